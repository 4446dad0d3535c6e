package com.talteno.phone.data.model.response

/**
 * The best day by steps: its step count and the day (epoch milliseconds).
 */
data class MaxStepNumber(
    val stepNumber: Int = 0,
    val dateTime: Long = 0,
)
