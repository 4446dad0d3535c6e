package com.talteno.phone.ui.blesports.data

/**
 * One row of the sports home list: [type] picks the row (0 empty, 1 the record row whose "more" opens the
 * record list, 2 the banner, 3 a text link), [record] is the record a record row shows, [message] and [action] the text and the
 * Flutter page (by its uri) of a text-link row.
 */
data class BleZallaBexData(
    val type: Int = 0,
    val record: Record = Record(),
    val message: String? = null,
    val action: Action? = null,
) {
    /**
     * A record as the home rows show it: distance in metres, calories in kcal, startTime in epoch
     * milliseconds; sportType is a sport mode name such as RIDE or WALK.
     */
    data class Record(
        val id: String? = null,
        val sportType: String? = null,
        val startTime: Long = 0,
        val distance: Float = 0f,
        val calories: Float = 0f,
        val isMetric: Boolean = true,
    )

    /** The page a text-link row opens. */
    data class Action(val uri: String? = null)
}
