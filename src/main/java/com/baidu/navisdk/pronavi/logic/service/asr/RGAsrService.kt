/*
 * Runs voice-assistant logic during navigation and fetches wake-up recommendations over HTTP into
 * the virtual-human model. onCreate sends one recommendation request, sends another each time the
 * RGAsrM source emits, and starts watching the model's voice event. A REJECT event records
 * mRejectAt and schedules mRejectRunnable after the timeout. execute handles API calls by id: id 1
 * adds the UI listener and sends a framework message, and id 3 copies a payload into the model.
 */
package com.baidu.navisdk.pronavi.logic.service.asr

import android.os.SystemClock
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.asr.i.BNAsrUIEventListener
import com.baidu.navisdk.comapi.tts.TtsPlayer
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.framework.BNFrameworkCenter
import com.baidu.navisdk.model.asr.AsrPayload
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.bean.AsrRecommendResult
import com.baidu.navisdk.pronavi.data.model.RGAsrM
import com.baidu.navisdk.pronavi.data.model.RGVirutalHumanM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEvent
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEventType
import com.baidu.navisdk.util.common.DeviceUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.http.HttpConfigManager
import com.baidu.navisdk.util.http.center.HostDiscoverListeners
import com.baidu.navisdk.util.http.center.HttpCallback
import com.baidu.navisdk.util.http.center.HttpParamUtils
import com.baidu.navisdk.util.http.center.HttpRequestCenter
import com.baidu.navisdk.util.logic.LocationManager
import com.baidu.navisdk.util.logic.RouteNodeWrapper
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable
import com.baidu.nplatform.comapi.basestruct.GeoPoint
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date

/**
 * @Package: com.baidu.navisdk.pronavi.logic.service.asr
 * @Description: 语音功能
 */
class RGAsrService<C : RGBaseLogicContext>(context: C) :
    RGBaseLogicService<C>(context) {

    companion object {
        /**
         * Time in milliseconds before a REJECT falls back to RELISTEN; the same value sets the
         * postDelayed delay, converted to Long.
         */
        val wakeUpTimeoutMs = 3000
    }

    private val mHumanM = context.getModel(RGVirutalHumanM::class.java)
    private val mModel = context.getModel(RGAsrM::class.java)

    /**
     * Resets only if the event is still REJECT and the latest REJECT is at least wakeUpTimeoutMs
     * old when this runs, so any other event set in the
     * meantime turns it into a no-op. A REJECT at 0 ms becomes RELISTEN at 3000 ms unless a newer
     * event replaced it first.
     */
    private val mRejectRunnable = object : BNWorkerRunnable("BNWorkerCenter") {
        override fun run() {
            val value = mHumanM.voiceEvent.value
            if (value?.type == VoiceEventType.REJECT &&
                SystemClock.elapsedRealtime() - mRejectAt >= wakeUpTimeoutMs) {
                // 恢复到重新监听
                mHumanM.voiceEvent.setValue(VoiceEvent(VoiceEventType.RELISTEN))
            }
        }
    }

    /**
     * Written by the voiceEvent observer and read by mRejectRunnable. A newer REJECT moves the
     * stamp forward, so runs that were scheduled earlier fail the age check. For example, with
     * REJECTs at 0 and 1000 ms, the run at 3000 ms sees 2000 < 3000 and skips, and the run at 4000
     * ms resets.
     */
    @Volatile
    private var mRejectAt = 0L

    /**
     * Uses only the interface's default members; it is registered with AsrController when execute
     * gets id 1.
     */
    private val listener = object : BNAsrUIEventListener {}

    /**
     * Always returns null; id 2 and any unknown id do nothing.
     */
    override fun execute(api: Api): Result? {
        when (api.getId()) {
            1 -> {
                // 初始化并开启监听
                AsrController.getInstance().addUIEventListener(listener)
                BNFrameworkCenter.getInstance().sendMessage(15, 0x10)
            }
            2 -> {
            }
            3 -> {
                // A missing payload is stored as null, which clears the previous recommendation
                // result.
                val payload = api.get<AsrPayload?>("paramA")
                mHumanM.asrResultRecommend.value = payload
            }

        }
        return null
    }

    /**
     * Posts the device, location and mode parameters to the URL configured under
     * "xdRecommendPanel". A failure is only logged, so wakeUpRecommend keeps its previous value.
     */
    private fun requestWakeUpRecommend() {
        val url = HttpConfigManager.getInstance().getConfig("xdRecommendPanel")
        HttpRequestCenter.getInstance().request(url, getPostParams(), object: HttpCallback{
            override fun onFailure(code: Int, msg: String?, throwable: Throwable?) {
                val logModule = LogModule.PRO_NAV
                if (logModule.isEnabled()) {
                    logModule.e(
                        getFuncName(),
                        "onFailure, string = $msg cose = $code"
                    )
                }
            }

            override fun onSuccess(code: Int, responseString: String) {
                val logModule = LogModule.PRO_NAV
                if (logModule.isEnabled()) {
                    logModule.e(
                        getFuncName(),
                        "onSuccess, string = $responseString"
                    )
                }
                // If the response cannot be parsed, the null result leaves the current
                // recommendations in place.
                val result = AsrRecommendResult.parseFromJson(responseString)
                if (result != null) {
                    mHumanM.wakeUpRecommend.value = result.items
                }
            }

        }, null)
    }

    /**
     * Collects name/value pairs in order and converts them with HttpParamUtils.toMap. If an
     * encoding call throws, the catch keeps only the pairs added before it, so the map can be
     * partial.
     */
    private fun getPostParams(): HashMap<String?, String?>? {
        val params = ArrayList<HostDiscoverListeners>()
        try {
            params.add(HostDiscoverListeners("cuid", URLEncoder.encode(DeviceUtils.getCuid(), "utf-8")))
            params.add(HostDiscoverListeners("tm", (Date().time.toString() + "")))
            params.add(HostDiscoverListeners("os", "Android"))
            params.add(HostDiscoverListeners("sv", URLEncoder.encode(DeviceUtils.getSystemVersion(), "utf-8")))
            // Prefers the route location when it is present and valid, and otherwise uses the last
            // known location, which may also be null.
            var location = RouteNodeWrapper.getInstance().routeLocation
            if (location == null || !location.isValid) {
                location = LocationManager.getInstance().lastLocation
            }
            var geoPoint: GeoPoint? = null
            if (location != null) {
                geoPoint = location.point
            }
            // Sends longitude first, then latitude, both in E6 integers; for example longitudeE6 1
            // and latitudeE6 2 give "1,2". With no point the value is "0,0".
            params.add(HostDiscoverListeners("loc", when (geoPoint) {
                null -> {
                    "0,0"
                }
                else -> {
                    geoPoint.longitudeE6.toString() + "," + geoPoint.latitudeE6
                }
            }))
            // The same city id is sent under both city_id and map_cityid.
            params.add(HostDiscoverListeners("city_id", (BNBundleSource.getCityId().toString() + "")))
            params.add(HostDiscoverListeners("map_cityid", (BNBundleSource.getCityId().toString() + "")))
            params.add(HostDiscoverListeners("device", URLEncoder.encode(DeviceUtils.deviceName, "utf-8")))
            params.add(HostDiscoverListeners("phone_brand", URLEncoder.encode(DeviceUtils.getPhoneBrand(), "utf-8")))
            params.add(HostDiscoverListeners("pgtype", "NaviPage"))
            params.add(HostDiscoverListeners("qt", "wakeup"))
            // Both mode flags are sent as "1" or "0".
            params.add(HostDiscoverListeners("j_mode", if (TtsPlayer.getInstance().isJMode()) "1" else "0"))
            params.add(HostDiscoverListeners("duplex_mode", if (BNBundleSource.isDuplexMode()) "1" else "0"))

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return HttpParamUtils.toMap(params)
    }

    override fun onCreate() {
        super.onCreate()
        requestWakeUpRecommend()
        // Each emission from the RGAsrM source starts a new request. The model value itself
        // changes only when that request succeeds.
        mHumanM.wakeUpRecommend.addSource(mModel.getSource()) {
            requestWakeUpRecommend()
        }

        // Any non-REJECT event posts the runnable right away; its type check then fails, so a
        // REJECT that was replaced never resets later.
        mHumanM.voiceEvent.observeForever {
            if (it?.type == VoiceEventType.REJECT) {
                mRejectAt = SystemClock.elapsedRealtime()
                BNWorkerCenter.postDelayed(mRejectRunnable, wakeUpTimeoutMs.toLong())
            } else {
                BNWorkerCenter.post(mRejectRunnable)
            }
        }
    }

    override fun getFuncName(): String {
        return "RGAsrService"
    }

}
