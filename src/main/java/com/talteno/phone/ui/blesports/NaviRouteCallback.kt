/*
 * Listens to route planning and sends navigation updates to a BLE device. On failure it clears the
 * fragment's navigation state and shows a toast. On success it wires the mode and guidance
 * listeners and TTS, builds the navigation view at index 1 of rootLayout, starts navigation, and
 * mocks locations along the first planned route. The companion builds JSON payloads for direction
 * icons and text and sends them with request 0x23/0x02. It shares fragment state with the rest of
 * the class: last hashes, per-icon counts and timestamps, and naviInfoObject, which mirrors the
 * latest fields.
 */
package com.talteno.phone.ui.blesports

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.tts.WNTTSManager
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError
import com.obraria.ainex.R
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.navi.GeoPoint2
import com.talteno.phone.navi.MockLocationUtils
import com.talteno.phone.navi.NaviRoutePlanListener
import java.io.ByteArrayOutputStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * 导航路线规划回调
 */
class NaviRouteCallback(
    private val fragment: BleSportsFragment,
    private val destination: GeoPoint2
) : NaviRoutePlanListener {

    override fun onRoutePlanStart() {
        LawkLogger.logWarn(fragment.logTag, "lwk_navi onRoutePlanStart")
    }

    /**
     * Both failure overloads do the same three things: log the error, reset the fragment's
     * navigation state, and show the navi_fail string.
     */
    override fun onRoutePlanFail(e: BikeRoutePlanError) {
        LawkLogger.logError(fragment.logTag, "lwk_navi onRoutePlanFail $e")
        fragment.clearNaviState()
        fragment.showToast(fragment.getString(R.string.navi_fail))
    }

    override fun onRoutePlanFail(e: WalkRoutePlanError) {
        LawkLogger.logError(fragment.logTag, "lwk_navi onRoutePlanFail $e")
        fragment.clearNaviState()
        fragment.showToast(fragment.getString(R.string.navi_fail))
    }

    override fun onRoutePlanSuccess() {
        LawkLogger.logWarn(fragment.logTag, "lwk_navi onRoutePlanSuccess main.childCount:${fragment.binding.rootLayout.childCount}")

        fragment.setDestinationPoint(destination.latitude, destination.longitude)

        // 设置模式监听器
        fragment.navigateHelper?.setStatusListener(NaviModeListener(fragment))

        WNTTSManager.getInstance().initTTS(fragment.naviContext())

        fragment.navigateHelper?.setGuidanceListener(fragment.activity, NaviEventListener(fragment))

        // naviView is null when navigateHelper is null, and the later steps use safe calls on it.
        val naviView = fragment.navigateHelper?.createView(fragment.activity)

        // Zoom controls are hidden only when the created view's first child is a MapView. Any
        // other layout is left untouched.
        if (naviView is ViewGroup) {
            val viewGroup = naviView
            if (viewGroup.childCount > 0 && viewGroup.getChildAt(0) is MapView) {
                val child = viewGroup.getChildAt(0) as MapView
                child.showZoomControls(false)
            }
        }

        fragment.navigateHelper?.startNavi(fragment.activity)
        fragment.navigateHelper?.resume2()

        // In mode 0 the bike_navi_ui_container view is hidden, and in mode 1 the
        // bnav_rg_ui_container view is hidden. Any other mode leaves both visible.
        if (fragment.getNaviMode() == 0) {
            val bike = naviView?.findViewById<View>(R.id.bike_navi_ui_container)
            bike?.visibility = View.GONE
        } else if (fragment.getNaviMode() == 1) {
            val walk = naviView?.findViewById<View>(R.id.bnav_rg_ui_container)
            walk?.visibility = View.GONE
        }

        // The navi_map id lets a later successful plan recognise this view at index 1.
        naviView?.id = R.id.navi_map

        // 替换地图视图
        if (fragment.binding.rootLayout.getChildAt(1).id == R.id.navi_map) {
            fragment.binding.rootLayout.removeViewAt(1)
        }
        fragment.binding.rootLayout.addView(naviView, 1)

        // The navigation view takes the mapView's layout params, so it fills the same area. The
        // fragment's layout runnable then runs 100 ms later on the mapView's queue.
        val lp = fragment.binding.mapView.layoutParams
        naviView?.layoutParams = lp
        fragment.binding.mapView.postDelayed(fragment.getLayoutRunnable(), 100)

        // 模拟路线
        if (fragment.naviState.routeLineList != null && fragment.naviState.routeLineList!!.size > 0) {
            val routeLine: RouteLine<*> = fragment.naviState.routeLineList!![0]
            val locationList = java.util.ArrayList<GeoPoint2>()
            for (step in routeLine.allStep) {
                for (latLng in step.wayPoints) {
                    locationList.add(GeoPoint2(latLng.latitude, latLng.longitude, "gcj02"))
                }
            }
            locationList.add(GeoPoint2(destination.latitude, destination.longitude, "gcj02"))
            // Any running mock is stopped before a new one starts with the fresh point list.
            MockLocationUtils.getInstance().stopMock()
            MockLocationUtils.getInstance().startMock(fragment.activity, 0, locationList, 15, null)
        }
    }

    companion object {
        /**
         * These public entry points only forward to the private senders below.
         */
        fun sendDirection(fragment: BleSportsFragment, direction: String, drawable: android.graphics.drawable.Drawable) {
            sendDirectionWithIcon(fragment, direction, drawable)
        }

        fun sendNaviInfo(fragment: BleSportsFragment, mainInfo: String?, subInfo: String?) {
            sendNaviInfoText(fragment, mainInfo, subInfo)
        }

        @Suppress("DEPRECATION")
        private fun sendDirectionWithIcon(fragment: BleSportsFragment, direction: String, drawable: android.graphics.drawable.Drawable) {
            // Nothing is sent, and no shared state changes, while navigation is disabled on the
            // fragment.
            if (!fragment.isNaviEnabled) return
            val json = JSONObject()
            // The icon name is the direction up to its first dot. For example, "turn_left.png"
            // gives "turn_left" and navDrawable "sb_turn_left.gif".
            val bleIconName = direction.substring(0, if (direction.indexOf(".") != -1) direction.indexOf(".") else direction.length)
            val navDrawable = "sb_$bleIconName.gif"
            json.put("is_navi", 1)
            json.put("direction", navDrawable)
            // The key is the text after the last "_rg_ic_" (7 characters) with ".png" removed, so
            // "x_rg_ic_left.png" gives "left". Without that marker the whole direction is the key.
            val index = direction.lastIndexOf("_rg_ic_")
            val key = if (index != -1) {
                val substring = direction.substring(index + 7)
                substring.replace(".png", "")
            } else direction
            // A key found in transparentImageMap replaces the direction with the mapped name and
            // marks the payload local, so no bitmap is attached.
            if (fragment.transparentImageMap.containsKey(key)) {
                json.put("direction", fragment.transparentImageMap[key]!!)
                json.put("is_local", 1)
            }
            if (json.has("is_local") && json.getInt("is_local") == 1) {
                LawkLogger.logWarn(fragment.logTag, "bleSendDirection use local icon: $key")
            } else {
                // The first time a navDrawable is seen, the drawable is scaled to 48x48,
                // PNG-encoded, and added as a JSON byte array together with its length. Later
                // calls only increase its count.
                if (!fragment.directionCounts.containsKey(navDrawable)) {
                    val bitmap = drawable.toBitmap()
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 48, 48, true)
                    val baos = ByteArrayOutputStream()
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    val raw = baos.toByteArray()
                    json.put("bitmap", JSONArray(raw))
                    json.put("directionHexLength", raw.size)
                    // The count is stored only when no direction is pending. While one is pending,
                    // the next call for the same icon attaches the bitmap again.
                    if (!fragment.isDirectionPending) {
                        fragment.directionCounts.put(navDrawable, 1)
                    }
                } else {
                    fragment.directionCounts[navDrawable] = (fragment.directionCounts[navDrawable] ?: 0) + 1
                }
            }
            var startTime = System.currentTimeMillis()
            val navInfoStr = json.toString()
            val hashCode: Int
            // Bitmap payloads are throttled per icon. The first one stores an uptime stamp and
            // uses a hash of the wall clock. A repeat within 5000 ms is dropped. A later repeat
            // clears the stamp and count and uses hash 0.
            if (json.has("bitmap")) {
                if (!fragment.directionTimestamps.containsKey(navDrawable)) {
                    hashCode = System.currentTimeMillis().hashCode()
                    fragment.directionTimestamps.put(navDrawable, SystemClock.uptimeMillis())
                } else {
                    if (SystemClock.uptimeMillis() - (fragment.directionTimestamps[navDrawable] as Long) < 5000L) {
                        LawkLogger.logError(fragment.logTag, "ble_debug request 0x23 0x02 navinfo so fast ignore:$json")
                        return
                    }
                    LawkLogger.logError(fragment.logTag, "ble_debug request 0x23 0x02 navinfo reset")
                    fragment.directionTimestamps.remove(navDrawable)
                    fragment.directionCounts.remove(navDrawable)
                    hashCode = 0
                }
            } else {
                hashCode = navInfoStr.hashCode()
            }
            // A payload whose hash matches the last direction sent is skipped. Text-only payloads
            // hash their JSON, so identical consecutive messages go out once.
            if (hashCode == fragment.lastDirectionHash) return
            LawkLogger.logWarn(fragment.logTag, "ble_debug request 0x23 0x02 navinfo:$json")
            fragment.lastDirectionHash = hashCode
            // is_local is removed first and then set only for a local payload, so the mirrored
            // object never keeps a stale local flag.
            if (fragment.naviInfoObject == null) fragment.naviInfoObject = JSONObject()
            fragment.naviInfoObject?.put("is_navi", 1)
            if (json.has("direction")) fragment.naviInfoObject?.put("direction", json.getString("direction"))
            if (fragment.naviInfoObject?.has("is_local") == true) fragment.naviInfoObject?.remove("is_local")
            if (json.has("is_local") && json.getInt("is_local") == 1) fragment.naviInfoObject?.put("is_local", 1)
            // Requests carrying a bitmap get a 2000 ms timeout and all others get 1000 ms. The
            // callbacks only log the elapsed time.
            BleCommunicationsManager.instance.sendRequest(0x23, 0x02, navInfoStr,
                object : ResponseCallback {
                    override fun onResponse(response: BleResponse) {
                        LawkLogger.logWarn(fragment.logTag, "ble_debug request onResponse run times:${System.currentTimeMillis() - startTime} response:$response")
                    }
                    override fun onFail(code: Int, message: String?) {
                        LawkLogger.logError(fragment.logTag, "ble_debug request onFail run times:${System.currentTimeMillis() - startTime} code:$code message:$message")
                    }
                }, if (json.has("bitmap")) 2000L else 1000L)
        }

        private fun sendNaviInfoText(fragment: BleSportsFragment, mainInfo: String?, subInfo: String?) {
            if (!fragment.isNaviEnabled) return
            val json = JSONObject()
            json.put("is_navi", 1)
            if (mainInfo != null) json.put("info_main", mainInfo)
            if (subInfo != null) json.put("info_sub", subInfo)
            // Remaining distance and time are added only when the fragment has a route, and a null
            // value becomes an empty string.
            if (fragment.hasRoute) {
                val remainDistance = fragment.naviState.naviRemainDistance
                json.put("rd", remainDistance ?: "")
                val remainTime = fragment.naviState.naviRemainTime
                json.put("rt", remainTime ?: "")
            }
            val jsonString = json.toString()
            val currentHashCode = jsonString.hashCode()
            // Text payloads use lastInfoHash, separate from lastDirectionHash, so direction and
            // text updates never suppress each other.
            if (currentHashCode == fragment.lastInfoHash) return
            LawkLogger.logWarn(fragment.logTag, "ble_debug request 0x23 0x02 navinfo:$json")
            fragment.lastInfoHash = currentHashCode
            var startTime = System.currentTimeMillis()
            // Only keys present in this payload are copied into naviInfoObject, so earlier values
            // for absent keys stay in place.
            if (fragment.naviInfoObject == null) fragment.naviInfoObject = JSONObject()
            fragment.naviInfoObject?.put("is_navi", 1)
            if (json.has("info_main")) fragment.naviInfoObject?.put("info_main", json.getString("info_main"))
            if (json.has("info_sub")) fragment.naviInfoObject?.put("info_sub", json.getString("info_sub"))
            if (json.has("rd")) fragment.naviInfoObject?.put("rd", json.getString("rd"))
            if (json.has("rt")) fragment.naviInfoObject?.put("rt", json.getString("rt"))
            BleCommunicationsManager.instance.sendRequest(0x23, 0x02, jsonString,
                object : ResponseCallback {
                    override fun onResponse(response: BleResponse) {
                        LawkLogger.logWarn(fragment.logTag, "ble_debug request onResponse run times:${System.currentTimeMillis() - startTime} response:$response")
                    }
                    override fun onFail(code: Int, message: String?) {
                        LawkLogger.logError(fragment.logTag, "ble_debug request onFail run times:${System.currentTimeMillis() - startTime} code:$code message:$message")
                    }
                }, 1000L)
        }
    }
}
