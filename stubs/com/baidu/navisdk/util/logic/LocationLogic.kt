// Stand-in for the navigation SDK's location logic: the device's latest fix from Android's location service (GPS, else network), as a LocationInfo with spherical Mercator map coordinates.
package com.baidu.navisdk.util.logic

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.baidu.navisdk.framework.AppContextHolder
import com.baidu.navisdk.model.datastruct.LocationInfo
import com.baidu.nplatform.comapi.basestruct.GeoPoint
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.tan

class LocationLogic private constructor() {

    @Volatile
    private var cached: LocationInfo? = null

    /** The latest fix of the location service, or null without one (or without the location permission). */
    fun getLocation(): LocationInfo? {
        val manager = AppContextHolder.getInstance().context
            ?.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        val fix = try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        } ?: return null
        return toInfo(fix).also { cached = it }
    }

    /** The fix [getLocation] last gave, or null. */
    fun getCachedLocation(): LocationInfo? = cached

    private fun toInfo(fix: Location): LocationInfo {
        val x = EARTH_RADIUS * fix.longitude * PI / 180
        val y = EARTH_RADIUS * ln(tan(PI / 4 + fix.latitude * PI / 360))
        return LocationInfo(
            GeoPoint((fix.longitude * 1e6).roundToInt(), (fix.latitude * 1e6).roundToInt()),
            x.roundToInt(), y.roundToInt(),
        )
    }

    companion object {
        private const val EARTH_RADIUS = 6_378_137.0
        private val instance = LocationLogic()

        @JvmStatic
        fun getInstance(): LocationLogic = instance
    }
}
