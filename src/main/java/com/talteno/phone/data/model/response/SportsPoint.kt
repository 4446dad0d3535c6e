package com.talteno.phone.data.model.response

/**
 * One point of a recorded track.
 */
data class SportsPoint(
    val lat: Double,
    val lng: Double,
)
