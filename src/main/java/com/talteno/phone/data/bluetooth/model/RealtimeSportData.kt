package com.talteno.phone.data.bluetooth.model

/**
 * Sport data the glasses report for the running session (command 4, child 3 or 4), parsed with
 * Gson from the answer's data; a point of the route is a [LatLng].
 */
class RealtimeSportData {

    data class LatLng(
        val latitude: Double,
        val longitude: Double
    )

    override fun toString(): String {
        return "RealtimeSportData()"
    }
}
