package com.talteno.phone.data.model.request

/**
 * Chart points of one record, picked by sportId or, without one, by its start time; interval is
 * the sampling step.
 */
data class SportsResultChartRequest(
    val dimension: String,
    val sportId: String?,
    val startTime: String?,
    val interval: Long,
)
