package com.talteno.phone.data.model.request

/**
 * dimension is "day", "week", "month" or "year"; type is the data kind ("ride", "step", "total").
 * Times are epoch milliseconds.
 */
data class SportsDataListRequest(
    val dimension: String,
    val type: String,
    val startTime: Long,
    val endTime: Long,
)
