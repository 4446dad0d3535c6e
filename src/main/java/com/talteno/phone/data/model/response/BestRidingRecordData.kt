package com.talteno.phone.data.model.response

/**
 * The longest, most-climbing and longest-lasting rides, each with the record it comes from.
 */
data class BestRidingRecordData(
    val bestDistance: Record? = null,
    val bestClimbing: Record? = null,
    val bestTime: Record? = null,
) {
    data class Record(
        val sportId: String? = null,
        val distance: String? = null,
        val altitudeRising: String? = null,
        val duration: Long? = null,
    )
}
