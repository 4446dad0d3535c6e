package com.talteno.phone.data.model.response

/**
 * A bar of a sports chart: the time span it covers (epoch milliseconds) and its value.
 */
interface SportsChartData {
    val xStartTime: Long
    val xEndTime: Long
    val yMaxValue: Float
}
