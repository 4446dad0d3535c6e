package com.talteno.phone.ui.blesports.data

/**
 * One cell of the sports home list: type picks the cell, message and action make a text link, and
 * record is the latest activity shown by a record cell.
 */
data class BleZallaBexData(
    val type: Int = 0,
    val message: String? = null,
    val action: Action? = null,
    val record: Record = Record(),
) {
    /** Where a text link leads: a page of the Flutter UI, by its uri. */
    data class Action(
        val uri: String? = null,
    )

    /**
     * An activity: startTime in epoch milliseconds, distance in metres, calories in kcal;
     * sportType is a SportType name ("RIDE", "WALK").
     */
    data class Record(
        val id: Long = 0,
        val sportType: String? = null,
        val startTime: Long = 0,
        val distance: Float = 0f,
        val calories: Float = 0f,
        val isMetric: Boolean = true,
    )
}
