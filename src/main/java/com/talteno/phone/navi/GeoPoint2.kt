package com.talteno.phone.navi

/**
 * A point on the map in the named coordinate system ("gcj02", "bd09ll", "wgs84").
 */
data class GeoPoint2(
    val latitude: Double,
    val longitude: Double,
    val coordType: String
)
