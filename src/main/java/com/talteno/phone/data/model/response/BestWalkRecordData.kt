package com.talteno.phone.data.model.response

/**
 * The longest, most-stepping and longest-lasting walks, each with the record it comes from.
 */
data class BestWalkRecordData(
    val bestDistance: Record? = null,
    val bestStep: Record? = null,
    val bestTime: Record? = null,
) {
    data class Record(
        val sportId: String? = null,
        val distance: String? = null,
        val stepNumber: String? = null,
        val duration: Long? = null,
    )
}
