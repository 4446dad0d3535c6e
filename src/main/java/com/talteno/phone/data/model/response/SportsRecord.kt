package com.talteno.phone.data.model.response

/**
 * One finished activity. distance is in metres; duration in seconds; sportLatLngs is the track as
 * a JSON array of SportsPoint.
 */
data class SportsRecord(
    val sportId: String? = null,
    val sportMode: String? = null,
    val distance: String? = null,
    val calorie: String? = null,
    val duration: Long = 0,
    val speed: String = "0",
    val maxSpeed: String? = null,
    val stepNumber: Int = 0,
    val altitudeRising: String? = null,
    val sportLatLngs: String? = null,
)
