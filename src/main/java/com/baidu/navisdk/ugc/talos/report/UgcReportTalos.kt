/*
 * Gathers what an in-navigation event report needs and sends it: map coordinates, an optional
 * reverse-geocoded address, a screenshot file and the report fields. getCurrentLocationPoint
 * returns coordinates at once and can deliver an address later through GeoAddressCallback on the
 * main looper. getScreenShot stores the saved file path in mScreenShotPath. postToServer reads
 * that path at call time, so a capture still pending is not attached. The upload's
 * ReportUploadCallback deletes the file and clears callbacks when the upload ends, and onDestroy
 * releases the helper, the file and queued messages.
 */
package com.baidu.navisdk.ugc.talos.report

import android.graphics.Bitmap
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.baidu.navisdk.framework.AppContextHolder
import com.baidu.navisdk.model.modelfactory.ModelFactory
import com.baidu.navisdk.model.modelfactory.PoiSearchModel
import com.baidu.navisdk.poisearch.ReverseGeoCodeHelper
import com.baidu.navisdk.ugc.UgcCallbacks
import com.baidu.navisdk.ugc.https.UgcHttpClient
import com.baidu.navisdk.ugc.utils.ScreenCaptureHelper
import com.baidu.navisdk.ugc.utils.ScreenShot
import com.baidu.navisdk.util.common.BundleUtils
import com.baidu.navisdk.util.common.ConnectivityUtils
import com.baidu.navisdk.util.common.FileUtils
import com.baidu.navisdk.util.common.LogModule
import org.json.JSONObject
import java.io.File

/**
 * 该类负责导航中Ugc事件上报，包括截屏
 * 向外提供获取当前地点地址信息、上报事件等接口
 */
class UgcReportTalos {

    /**
     * 逆地理编码结果回调
     */
    private var geoAddressCallback: GeoAddressCallback? = null

    /**
     * 截图路径信息
     */
    private var mScreenShotPath: String? = null

    /**
     * 截图工具类
     */
    private val screenShotLazy = lazy { ScreenShot() }

    /**
     * 获取当前位置对应地址
     */
    private var positionHandler: Handler? = null

    /**
     * 获取获取当前位置
     */
    fun getCurrentLocationPoint(baiduMaker: Boolean, callback: GeoAddressCallback?): String {
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.log(TAG, "getCurrentLocationPoint: $baiduMaker, $callback")
        }
        // This replaces any earlier callback, so only the latest caller receives an address. A
        // null callback still lets the request go out.
        geoAddressCallback = callback
        // 获取当前参数
        val locationInfo = ScreenCaptureHelper.currentLocation
        // 当前位置坐标
        var locationPoint = ""
        // Without a current location, both the coordinates and the address request are skipped and
        // an empty string is returned.
        if (locationInfo != null) {
            val geoPoint = locationInfo.geoPoint
            val coDoorX: BaseBundle? =
                BundleUtils.getBundle(locationInfo.mapX, locationInfo.mapY)
            // The integer MCx and MCy values are joined by a comma, for example 12 and 34 give
            // "12,34". A null bundle leaves the string empty, but the address request below can
            // still run.
            if (coDoorX != null) {
                locationPoint = coDoorX.getInt("MCx").toString() + "," + coDoorX.getInt("MCy")
            }


            // The request needs both the flag and a geo point, and the handler is created first
            // because it receives the reply.
            if (baiduMaker && geoPoint != null) {
                initHandler()
                // 无网络时传0，否则传1；超时时间3000ms
                ReverseGeoCodeHelper.requestAddress(
                    geoPoint,
                    if (AppContextHolder.getInstance().context != null && !ConnectivityUtils.isNetworkConnected(
                            AppContextHolder.getInstance().context
                        )) {
                        0
                    } else {
                        1
                    }, 3000, positionHandler
                )
            }

        }
        return locationPoint
    }

    /**
     * The handler is created once and reused. It runs on the main looper, so the callback fires on
     * the main thread.
     */
    private fun initHandler() {
        if (positionHandler == null) {
            positionHandler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    // Only what 1003 is handled, and only arg1 0 reads the address from the
                    // PoiSearchModel detail. Any other arg1 leaves the name null, and no callback
                    // fires.
                    if (msg.what == 1003) {
                        var locationName: String? = null
                        if (msg.arg1 == 0) {
                            val model: PoiSearchModel = ModelFactory.getInstance().getModel("PoiSearchModel") as PoiSearchModel
                            val poiDetail = model.poiDetailInfo
                            if (poiDetail != null) {
                                locationName = poiDetail.address
                            }
                        }

                        // An empty address is turned into null, so the callback only ever receives
                        // non-empty text.
                        if (locationName != null) {
                            if (TextUtils.isEmpty(locationName)) {
                                locationName = null
                            }
                            if (locationName != null) {
                                geoAddressCallback?.onGeoAddressResult(locationName)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取导航地图截屏
     */
    fun getScreenShot(orientation: Int, mapViewList: ArrayList<View>?) {
        if (LogModule.UGC.isEnabled) LogModule.UGC.log(TAG, "getScreenShot: $orientation")
        // Any path from an earlier capture is dropped before the new capture starts.
        deleteScreenShotFile()
        // With map views given, those views are captured. Otherwise ScreenShot captures by
        // orientation, with 2000 passed through to requestScreenShot.
        if (mapViewList != null && mapViewList.isNotEmpty()) {
            val callback = object : UgcCallbacks.ScreenShotCallback {
                override fun onBitmapSaved(bitmapPath: String?, bitmap: Bitmap?) {
                    if (LogModule.PRO_NAV.isEnabled) LogModule.PRO_NAV.log(
                        "BNUgcReportTalos",
                        "getScreenShot bitmapPath:  $bitmapPath"
                    )
                    // Only the path is kept, and the bitmap is recycled right after unless it
                    // already is.
                    mScreenShotPath = bitmapPath
                    bitmap?.let {
                        if (!it.isRecycled) {
                            it.recycle()
                        }
                    }
                }
            }

            ScreenCaptureHelper.captureViews(mapViewList, 1, callback)
        } else {
            screenShotLazy.value.requestScreenShot(orientation, object : ScreenShot.ScreenShotCallbackListener {
                override fun onScreenShot(filePath: String?) {
                    onScreenShotSaved(filePath)
                }
            }, 2000)
        }
    }

    fun onDestroy() {
        // Reading screenShotLazy.value creates the ScreenShot if it was never used, just to clear
        // it.
        screenShotLazy.value.clear()
        deleteScreenShotFile()
        cancelPendingCallbacks()
    }

    /**
     * A delete that throws is printed and ignored. The path is cleared either way, so later posts
     * send no screenshot.
     */
    fun deleteScreenShotFile() {
        mScreenShotPath?.let {
            try {
                FileUtils.deleteFile(it)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        mScreenShotPath = null
    }

    fun postToServer(eventType: Int, reportContent: String, reportType: String, needSupplyDetail: Boolean, reportFrom: Int) {
        if (LogModule.UGC.isEnabled) LogModule.UGC.log(
            TAG,
            "postToServer: $eventType, $reportContent, $reportType, $needSupplyDetail, $reportContent, $mScreenShotPath"
        )
        var shotFiles: HashMap<String, File>? = null
        // A screenshot is attached under screenshot_pic only when a non-empty path exists.
        // Otherwise shotFiles stays null.
        if (mScreenShotPath != null && mScreenShotPath!!.isNotEmpty()) {
            shotFiles = HashMap()
            try {
                shotFiles["screenshot_pic"] = File(mScreenShotPath!!)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // The callback gets this instance so it can delete the screenshot and cancel address
        // messages once the upload finishes.
        UgcHttpClient.postReport(
            toReportParams(reportContent),
            shotFiles,
            true,
            needSupplyDetail,
            reportFrom,
            ReportUploadCallback(
                reportFrom,
                this,
                needSupplyDetail,
                eventType,
                reportContent
            )
        )
    }

    private fun onScreenShotSaved(text: String?) {
        if (LogModule.PRO_NAV.isEnabled) LogModule.PRO_NAV.log(
            "BNUgcReportTalos",
            "getScreenShot filePath:  $text"
        )
        // Stores whatever path the listener reports, including null.
        mScreenShotPath = text
    }

    /**
     * Copies each top-level JSON key with its value as a string, so nested values become their
     * JSON text. For example, {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}".
     */
    private fun toReportParams(mContent: String?): HashMap<String, String> {
        val params = HashMap<String, String>()

        // 按照json解析
        val subJsonObject = JSONObject(mContent)

        val iterator: Iterator<String> = subJsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = subJsonObject.optString(key, "")
            params[key] = value
        }
        return params
    }


    /**
     * A reverse-geocode reply that arrives after this is dropped. This runs after each upload and
     * from onDestroy.
     */
    internal fun cancelPendingCallbacks() {
        geoAddressCallback = null
        positionHandler?.removeCallbacksAndMessages(null)
    }

    interface GeoAddressCallback {
        fun onGeoAddressResult(geoAddress: String)
    }

    companion object {
        private const val TAG = "BNUgcReportTalos"
    }
}
