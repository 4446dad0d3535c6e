/*
 * Each list's element type implements SportsChartData with the same three fields, so chart code
 * can take any of them through the interface. They stay distinct data classes, so a RideData never
 * equals a WalkData that has equal values. Elements of totalList, unlike those of the other lists,
 * may be null.
 */
package com.talteno.phone.data.model.response

/**
 * Statistics for one dimension (day, week, month, year); the list of the requested type is set.
 */
data class SportsData(
    val rideList: List<RideData>? = null,
    val walkList: List<WalkData>? = null,
    val stepList: List<StepData>? = null,
    val totalList: List<TotalData?>? = null,
) {
    data class RideData(
        override val xStartTime: Long,
        override val xEndTime: Long,
        override val yMaxValue: Float,
    ) : SportsChartData

    data class WalkData(
        override val xStartTime: Long,
        override val xEndTime: Long,
        override val yMaxValue: Float,
    ) : SportsChartData

    data class StepData(
        override val xStartTime: Long,
        override val xEndTime: Long,
        override val yMaxValue: Float,
    ) : SportsChartData

    data class TotalData(
        override val xStartTime: Long,
        override val xEndTime: Long,
        override val yMaxValue: Float,
    ) : SportsChartData
}
