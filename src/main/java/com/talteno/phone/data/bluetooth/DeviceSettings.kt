/*
 * Sends setting commands to the connected device through the shared BleCommunicationsManager and
 * reports each outcome to a Callback<Int>. Every setter follows one path: log the input, build a
 * small JSON body (or a Gson serialization of a CommonCommandRequest), send it with a fixed
 * integer pair, then map the BleResponse onto the caller's callback. A response code equal to
 * BleErrorCode.BLE_SUCCESS.code goes to onSuccess. Any other code is routed through the response
 * object's own onFail with an empty message, so rejected commands and transport failures reach
 * callback.onFail the same way. The class keeps no state of its own, and callers reach it through
 * the companion's instance.
 */
package com.talteno.phone.data.bluetooth

import android.net.Uri
import ble.error.BleErrorCode
import com.google.gson.Gson
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.bluetooth.model.request.CommonCommandRequest
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备基础设置操作类，封装设备常用配置指令
 */
class DeviceSettings{

    /**
     * @param url api 地址
     * @param mode 场景模式
     * @param callback 回调函数
     */
    fun setApiHost(
        url: String,
        wsHost: String,
        mode: String,
        callback: Callback<Int>
    ) {
        // Only the host part of the url is sent; scheme, port and path are dropped. For a string
        // with no authority part, host is null, and Android's JSONObject.put with a null value
        // removes the key, so the body then has no url field at all.
        val host = Uri.parse(url).host
        LawkLogger.logWarn("setApiHost host= $host,  sceneMode =$mode")
        val requestJson = JSONObject().apply {
            put("url", host)
            // wsHost is parsed on its own and stripped to its host the same way, so a wsHost
            // without a host leaves ws_host out of the body even when url is valid.
            put("ws_host", Uri.parse(wsHost).host)
            put("mode", mode)
        }.toString()
        // Every setter here passes 2 as the first value. The second value (2 in this method)
        // differs between setters, so copying a setter without changing it would send the new body
        // under another command.
        BleCommunicationsManager.instance.sendRequest(
            2,
            2,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn(response.toString())
                    // Success is decided only by the code. The response payload is logged but
                    // never parsed, so onSuccess always receives the success code itself rather
                    // than any data from the device.
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        // Calling this object's own onFail, not callback.onFail directly, keeps
                        // one exit for failures. The message is an empty string, not null, so
                        // callers can tell a device rejection from a transport failure that passes
                        // null.
                        onFail(response.code, "")
                    }
                }

                // Reached both from the non-success branch above and directly by
                // BleCommunicationsManager, so the callback sees exactly one of onSuccess or
                // onFail per response.
                override fun onFail(code: Int, message: String?) {
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * @param value 自动亮度设置值
     * @param callback 通用回调接口
     */
    @Throws(JSONException::class)
    fun setAutoBrightness(value: Int, callback: Callback<Int>) {
        LawkLogger.logWarn("setAutoBrightness value=$value")
        val requestJson = JSONObject().apply {
            // The value is sent as given; no range check is done here, so any limits are enforced
            // only by the device's reply code.
            put("auto_brightness", value)
        }.toString()
        BleCommunicationsManager.instance.sendRequest(
            2,
            4,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * @param value 亮度值
     * @param callback 通用回调接口
     */
    @Throws(JSONException::class)
    fun setBrightness(value: Int, callback: Callback<Int>) {
        LawkLogger.logWarn("setBrightness value=$value")
        val requestJson = JSONObject().apply {
            // Manual brightness uses its own key, separate from auto_brightness, and the two are
            // sent as separate commands.
            put("brightness_value", value)
        }.toString()
        BleCommunicationsManager.instance.sendRequest(
            2,
            5,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * @param value 音量值
     * @param callback 通用回调接口
     */
    @Throws(JSONException::class)
    fun setVolume(value: Int, callback: Callback<Int>) {
        LawkLogger.logWarn("setVolume value=$value")
        val requestJson = JSONObject().apply {
            // Like the other numeric setters, volume_value carries the raw Int with no clamping.
            put("volume_value", value)
        }.toString()
        BleCommunicationsManager.instance.sendRequest(
            2,
            3,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * @param mode 场景模式
     * @param callback 通用回调接口
     */
    fun setSceneMode(mode: String, callback: Callback<Int>) {
        LawkLogger.logWarn("setSceneMode mode=$mode")
        val requestJson = JSONObject().apply {
            // setApiHost also sends a mode field, but only alongside the hosts; this command sends
            // mode by itself.
            put("mode", mode)
        }.toString()
        BleCommunicationsManager.instance.sendRequest(
            2,
            0,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * @param state 提示状态
     * @param callback 通用回调接口
     */
    fun setToastState(state: Int, callback: Callback<Int>) {
        LawkLogger.logWarn("setToastState state=$state")
        val requestJson = JSONObject().apply {
            // state is an Int passed through unchanged; the meaning of each value is left to the
            // device.
            put("state", state)
        }.toString()
        BleCommunicationsManager.instance.sendRequest(
            2,
            1,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * @param role 虚拟人角色
     * @param callback 通用回调接口
     */
    @Throws(JSONException::class)
    fun setVirtualHuman(role: String, callback: Callback<Int>) {
        LawkLogger.logWarn("setVirtualHuman role=$role")
        val requestJson = JSONObject().apply {
            // Passing null is impossible here since role is a non-null String, so the role key is
            // always present in the body.
            put("role", role)
        }.toString()
        BleCommunicationsManager.instance.sendRequest(
            2,
            6,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * @param lowPower 低功耗模式设置值
     * @param callback 通用回调接口
     */
    @Throws(JSONException::class)
    fun setLowPowerMode(lowPower: Int, callback: Callback<Int>) {
        LawkLogger.logWarn("setLowPowerMode lowPower=$lowPower")
        val requestJson = JSONObject().apply {
            put("low_power", lowPower)
        }.toString()
        BleCommunicationsManager.instance.sendRequest(
            2,
            9,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    // Unlike the earlier setters, the log line carries the method name, which
                    // matters when several commands are in flight and their logs interleave.
                    LawkLogger.logWarn("setLowPowerMode Response: $response")
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    // A device rejection is logged twice, once as the full response and once here
                    // with the empty message, because the non-success branch routes through this
                    // method.
                    LawkLogger.logWarn("setLowPowerMode onFail: code = $code, message = $message")
                    callback.onFail(code, message)
                }

            }
        )
    }


    /**
     * @param duration 录像时长设置值
     * @param callback 通用回调接口
     */
    @Throws(JSONException::class)
    fun setVideoDuration(duration: Int, callback: Callback<Int>) {
        LawkLogger.logWarn("setVideoDuration duration=$duration")
        val requestJson = JSONObject().apply {
            // The value is stored under camera_duration, not a key named after the method;
            // renaming it would break the device-side lookup.
            put("camera_duration", duration)
        }.toString()
        BleCommunicationsManager.instance.sendRequest(
            2,
            16,
            requestJson,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn("setVideoDuration Response: $response")
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    LawkLogger.logWarn("setVideoDuration onFail: code = $code, message = $message")
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * 设置常用设置命令
     */
    fun setCommonCommand(request: CommonCommandRequest, callback: Callback<Int>) {
        // A new Gson is built per call. With default settings Gson leaves null fields out, so
        // unset properties of the request are absent from the body rather than sent as null, and
        // key names follow the request class's field declarations.
        val jsonStr = Gson().toJson(request)
        LawkLogger.logWarn("setCommonCommand jsonStr=$jsonStr")

        BleCommunicationsManager.instance.sendRequest(
            2,
            8,
            jsonStr,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn("setCommonCommand Response: $response")
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "")
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    LawkLogger.logWarn("setCommonCommand onFail: code = $code, message = $message")
                    callback.onFail(code, message)
                }

            }
        )
    }

    /**
     * The holder is loaded by the JVM only on first access to its instance, and class
     * initialization is thread-safe, so concurrent first callers share one DeviceSettings.
     */
    private object InstanceHolder {
        val instance = DeviceSettings()
    }
    companion object {
        /**
         * 获取单例实例
         */
        @JvmStatic
        val instance: DeviceSettings = InstanceHolder.instance
    }

}
