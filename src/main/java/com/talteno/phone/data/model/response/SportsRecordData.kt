package com.talteno.phone.data.model.response

/**
 * A page of activity records. reportList starts empty, so records can be added to it.
 */
data class SportsRecordData(
    val total: Int? = null,
    val pageNum: Int? = null,
    val data_size: Int = 0,
) {
    var reportList: MutableList<SportsRecord>? = ArrayList()

    /**
     * One row of the record list. isDayFirst marks the first record of its day.
     */
    data class SportsRecord(
        val sportId: String? = null,
        val sportMode: String = "",
        val distance: String? = null,
        val calorie: String? = null,
        val speed: String? = null,
        val duration: Long = 0,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val stepNumber: Int = 0,
        val isMetric: Boolean = true,
        val isDayFirst: Boolean = false,
    )
}
