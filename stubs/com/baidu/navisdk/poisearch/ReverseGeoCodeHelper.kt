// Stand-in for the navigation SDK's reverse geocoder: looks the point up with Android's Geocoder on a worker thread, puts the address into the PoiSearchModel and answers the handler with message 1003 (arg1 0 found, 1 not).
package com.baidu.navisdk.poisearch

import android.location.Geocoder
import android.os.Handler
import com.baidu.navisdk.framework.AppContextHolder
import com.baidu.navisdk.model.modelfactory.ModelFactory
import com.baidu.navisdk.model.modelfactory.PoiSearchModel
import com.baidu.nplatform.comapi.basestruct.GeoPoint
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object ReverseGeoCodeHelper {

    /** The message a request answers with. */
    const val MSG_REVERSE_GEOCODE = 1003

    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "BNReverseGeoCode").apply { isDaemon = true } }

    /**
     * Looks up the address of [point]. With [netMode] 0 (offline) no lookup is made and the answer is
     * "not found"; the lookup gives up after [timeoutMs].
     */
    @JvmStatic
    fun requestAddress(point: GeoPoint, netMode: Int, timeoutMs: Int, handler: Handler?) {
        val context = AppContextHolder.getInstance().context
        executor.execute {
            var address: String? = null
            if (netMode != 0 && context != null && Geocoder.isPresent()) {
                val lookup = executor.submit<String?> {
                    @Suppress("DEPRECATION")
                    Geocoder(context).getFromLocation(point.latitudeE6 / 1e6, point.longitudeE6 / 1e6, 1)
                        ?.firstOrNull()?.getAddressLine(0)
                }
                address = try {
                    lookup.get(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
                } catch (e: Exception) {
                    lookup.cancel(true)
                    null
                }
            }
            if (address != null) {
                (ModelFactory.getInstance().getModel("PoiSearchModel") as PoiSearchModel).poiDetailInfo =
                    PoiSearchModel.PoiDetailInfo(address)
            }
            handler?.obtainMessage(MSG_REVERSE_GEOCODE, if (address != null) 0 else 1, 0)?.sendToTarget()
        }
    }
}
