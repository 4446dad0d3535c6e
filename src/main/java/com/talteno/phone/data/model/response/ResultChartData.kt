package com.talteno.phone.data.model.response

/**
 * One sample of a record's charts: pace (distribution_speed, seconds per km), speed, altitude,
 * heart rate, cadence, and the time since the start in seconds.
 */
data class ResultChartData(
    val distribution_speed: Long = 0,
    val speed: Double? = null,
    val altitude: Double = 0.0,
    val heart: Int? = null,
    val cadence: Int = 0,
    val duration: Long = 0,
)
