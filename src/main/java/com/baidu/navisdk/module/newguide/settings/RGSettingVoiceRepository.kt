/*
 * Loads the navigation settings' voice list from a server and publishes it, along with the voice
 * now in use, through two live-data fields. start sends the request and then registers download
 * and switch listeners on the voice proxy. On success the response is parsed, the current voice is
 * marked, a default voice is inserted and the current voice is moved to the front, in that order,
 * before voiceListLD and currentVoiceLD are set. The companion builds the request parameters,
 * ending with a signature over the ones added before it.
 */
package com.baidu.navisdk.module.newguide.settings

import android.text.TextUtils
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.framework.interfaces.BNInterfaceManager
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl
import com.baidu.navisdk.module.cloudconfig.CloudConfigUtils
import com.baidu.navisdk.module.newguide.settings.voice.NavVoiceDataBean
import com.baidu.navisdk.module.vehiclemanager.VehicleManager
import com.baidu.navisdk.util.common.DeviceUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.http.HttpRequestBuilder
import com.baidu.navisdk.util.http.center.HttpCenter
import com.baidu.navisdk.util.http.center.HttpParam
import com.baidu.navisdk.util.http.center.HttpParamFormatter
import com.baidu.navisdk.util.http.center.HttpResponseCallback
import com.baidu.navisdk.vi.VDeviceAPI
import com.baidu.voicesquare.coupling.copy.apibase.VoiceDownloadListener
import com.baidu.voicesquare.coupling.copy.apibase.VoiceSwitchListener
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class RGSettingVoiceRepository {

    // 导航设置页面声音设置 - 所有声音列表
    val voiceListLD = SafeMutableLiveData<ArrayList<NavVoiceDataBean>?>()

    // 导航设置页面声音设置 - 当前声音
    val currentVoiceLD = SafeMutableLiveData<NavVoiceDataBean?>()

    // 下载进度更新回调
    private val downloadListener = object : VoiceDownloadListener {}

    // 切换监听
    private val switchListener = object : VoiceSwitchListener {}

    /**
     * The request uses parameters from buildRequestParams. onFail only logs, so neither live-data
     * field changes on failure.
     */
    fun fetchVoices() {
        HttpCenter.getInstance().request(
            HttpRequestBuilder.getInstance().getUrl("settingVoiceSquare"),
            buildRequestParams(),
            object : HttpResponseCallback {
                override fun onFail(statusCode: Int, responseString: String?, throwable: Throwable?) {
                    if (LogModule.PRO_NAV.isDebugEnabled()) {
                        LogModule.PRO_NAV.debug(
                            "RGSettingVoiceRepository", "onFail, statusCode = $statusCode" +
                                    ", responseString = $responseString"
                        )
                    }
                }

                override fun onSuccess(statusCode: Int, responseString: String) {
                    if (LogModule.PRO_NAV.isDebugEnabled()) {
                        LogModule.PRO_NAV.debug(
                            "RGSettingVoiceRepository", "onSuccess, statusCode = $statusCode" +
                                    ", responseString = $responseString"
                        )
                    }
                    // This is null when errno is nonzero, the JSON is malformed or data.top fails
                    // to parse. Each helper below does nothing with a null list, so voiceListLD is
                    // then set to null.
                    val list = parseVoiceList(statusCode, responseString)

                    // 标记正在使用的语音及其下载进度
                    markCurrentVoiceSelected(list)

                    // 语音档可能会没有默认的，强制插入
                    addDefaultVoice(list)

                    // 将正在使用的语音/特语放列表顶端
                    moveCurrentVoiceToTop(list)

                    voiceListLD.value = list // 可能为null

                    // 返回正在使用的语音的信息
                    val changedBean = NavVoiceDataBean.findById(
                        list,
                        BNInterfaceManager.getInstance().getVoiceProxy()?.currentVoice
                    )

                    // changedBean is the entry whose id matches the proxy's current voice, looked
                    // up after reordering, so it is the same object now at the front of the list.
                    if (LogModule.PRO_NAV.isDebugEnabled()) {
                        LogModule.PRO_NAV.debug("RGSettingVoiceRepository", "onSuccess list = $list")
                    }

                    currentVoiceLD.value = changedBean // 可能为null
                }
            }, null
        )
    }

    /**
     * Gives a bean for a voice missing from the server list. The id "putonghua99" yields a fresh
     * default bean with state 6. Any other id is parsed from the proxy's downloaded-voice JSON and
     * given state 6 and progress 100. The result is null when there is no proxy or fromJson
     * returns null.
     */
    private fun findDownloadedVoice(id: String?): NavVoiceDataBean? {
        BNInterfaceManager.getInstance().getVoiceProxy()?.let {

            if (TextUtils.equals(id, "putonghua99")) {
                return NavVoiceDataBean.createDefaultVoice().apply {
                    getDownloadInfo().setState(6)
                }
            }

            val downloadedVoiceInfoJson = it.getDownloadedVoiceInfoJson(id)
            val downloadedBean = NavVoiceDataBean.fromJson(downloadedVoiceInfoJson)

            if (downloadedBean != null) {
                downloadedBean.getDownloadInfo().setState(6)
                downloadedBean.getDownloadInfo().setProgress(100)
                return downloadedBean
            }
        }
        return null
    }

    /**
     * For example, with [a, b, c] and current voice c, the list becomes [c, a, b], marked with
     * state 6. Because of remove-then-add, only one copy stays. If c is absent, a downloaded local
     * bean is prepended instead, and with none the list is left as it is.
     */
    private fun moveCurrentVoiceToTop(list: ArrayList<NavVoiceDataBean>?) {
        list?.let {
            val currentVoice = BNInterfaceManager.getInstance().getVoiceProxy()?.currentVoice
            val current = NavVoiceDataBean.findById(
                it,
                currentVoice
            )

            if (current != null) {
                // 这个语音是服务器下发语音列表中的某一项
                // 已经使用或者已经下载过的声音
                current.getDownloadInfo().setState(6)
                list.remove(current)
                list.add(0, current)
            } else {
                // 这个语音可能是本地语音
                val localVoice = findDownloadedVoice(
                    currentVoice
                )
                if (localVoice != null) {
                    list.add(0, localVoice)
                }
            }
        }
    }

    /**
     * Sets state 6 and progress 100 on each entry whose id equals the current voice. With no
     * proxy, currentVoice is null, and TextUtils.equals then matches only entries with a null id.
     */
    private fun markCurrentVoiceSelected(list: ArrayList<NavVoiceDataBean>?) {
        val currentVoice = BNInterfaceManager.getInstance().getVoiceProxy()?.currentVoice

        list?.let {
            list.forEach { voice ->
                if (TextUtils.equals(currentVoice, voice.getId())) {
                    voice.getDownloadInfo().setState(6)
                    voice.getDownloadInfo().setProgress(100)
                }
            }
        }
    }

    /**
     * The insert index depends on the size at call time. [a, b, c, d] becomes [a, D, b, c, d],
     * while [a, b] becomes [a, b, D]. A voice prepended later by moveCurrentVoiceToTop then pushes
     * D one place further down.
     */
    private fun addDefaultVoice(list: ArrayList<NavVoiceDataBean>?) {
        list?.run {
            if (size >= 3) {
                add(1, NavVoiceDataBean.createDefaultVoice())
            } else {
                add(NavVoiceDataBean.createDefaultVoice())
            }
        }
    }

    /**
     * The two listeners are registered only when a voice proxy exists. With no proxy this does
     * nothing.
     */
    private fun registerListeners() {
        BNInterfaceManager.getInstance().getVoiceProxy()?.run {
            // 注册下载与切换监听
            addVoiceDownloadListener(downloadListener)
            addVoiceSwitchListener(switchListener)
        }
    }

    /**
     * The try catches anything thrown while the request is built or issued. The error is logged
     * and registerListeners still runs.
     */
    fun start() {
        try {
            fetchVoices()
        } catch (t: Throwable) {
            if (LogModule.PRO_NAV.isErrorEnabled()) {
                LogModule.PRO_NAV.error("start voice", t)
            }
        }
        registerListeners()
    }

    companion object {
        /**
         * Collects the parameters as an ordered list, then turns them into a map through
         * HttpParamFormatter. Most values are URL-encoded as UTF-8.
         */
        fun buildRequestParams(): HashMap<String, String> {
            val params = mutableListOf<HttpParam>()
            try {
                params.run {
                    // A null bduss is sent as an empty value, not left out.
                    add(HttpParam("bduss", BNBundleSource.getBduss() ?: ""))
                    add(HttpParam("cuid", URLEncoder.encode(DeviceUtils.getCuid(), "utf-8")))
                    add(HttpParam("os", "0"))
                    add(HttpParam("sv", URLEncoder.encode(DeviceUtils.getVersionName(), "utf-8")))
                    add(
                        HttpParam(
                            "engine_version",
                            String.format("%s", BNBundleSource.getEngineVersion())
                        )
                    )
                    add(
                        HttpParam(
                            "mb",
                            URLEncoder.encode("" + VDeviceAPI.getPhoneType(), "utf-8")
                        )
                    )
                    add(HttpParam("osv", URLEncoder.encode(VDeviceAPI.getOsVersion(), "utf-8")))

                    // The vehicle type maps to the source value like this: type 1 gives 2 if a
                    // vehicle is set and 1 if not, type 2 gives 3, type 3 gives 4, and any other
                    // type gives 1.
                    val vehicle = when (VehicleManager.getInstance().getVehicleType()) {
                        1 -> if (VehicleManager.getInstance().isVehicleSet()) 2 else 1
                        2 -> 3
                        3 -> 4
                        else -> 1
                    }

                    // The sign added next is computed from joinParams over every parameter added
                    // so far, so it must stay last. A parameter added after it would not be
                    // included in the signature.
                    add(HttpParam("source", vehicle.toString()))
                    // 对已拼接的参数签名
                    add(
                        HttpParam(
                            "sign",
                            JNITrajectoryControl.sInstance.getUrlParamsSign(CloudConfigUtils.joinParams(params))
                        )
                    )
                }
            } catch (e2: Exception) {
            }
            // If any step above throws, the parameters added before the throw are still formatted
            // and returned, without a sign.
            return HttpParamFormatter.formatParams(params)
        }

        private fun parseVoiceList(statusCode: Int, responseString: String): ArrayList<NavVoiceDataBean>? {
            if (LogModule.PRO_NAV.isDebugEnabled()) {
                LogModule.PRO_NAV.debug(
                    "RGSettingVoiceRepository",
                    "fetchBeans $responseString"
                )
            }

            try {
                // A missing or non-integer errno throws JSONException, which returns null, the
                // same as a nonzero errno.
                val errno = JSONObject(responseString).getInt("errno")
                if (errno != 0) {
                    return null
                }
            } catch (e: JSONException) {
                if (LogModule.PRO_NAV.isDebugEnabled()) {
                    LogModule.PRO_NAV.debug(
                        "RGSettingVoiceRepository",
                        "errno ! $e"
                    )
                    e.printStackTrace()
                }
                return null
            }

            try {
                // The response is parsed again here. data.top is read as a string and handed to
                // NavVoiceDataBean.parseList. A JSONException is logged and ends in null.
                val dataObj = JSONObject(responseString).getJSONObject("data")
                return NavVoiceDataBean.parseList(dataObj.getString("top"))
            } catch (e: JSONException) {
                LogModule.PRO_NAV.debug("RGSettingVoiceRepository", "e = $e")
            }
            return null
        }
    }
}
