/*
 * Requests glasses information over Bluetooth and decodes the JSON reply into model objects for
 * the caller. Each fetch method first checks the connection and fails at once with
 * BLE_NOT_CONNECTED, sending nothing. Otherwise it sends a request with no payload and an
 * anonymous ResponseCallback. On a success code that callback parses response.data with Gson and
 * treats a null result as a protocol error. Any other code is forwarded with the BLE_SERVER_ERROR
 * message. All three fetch methods share this flow and differ only in command pair, target model
 * and whether the Flutter plugin is notified first.
 */
package com.talteno.phone.data.bluetooth

import ble.error.BleErrorCode
import com.google.gson.Gson
import com.obraria.phone.flutter.LwkPluginRegistrant
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.model.GlassesInfo
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.bluetooth.model.GlassesAlbumUnSycInfo

class GlassesInfoRequester {

    fun fetchGlassesInfo(callback: Callback<GlassesInfo>) {
        if (!LwkBlueClientHelper.instance.isDeviceConnected()) {
            val errorCode = BleErrorCode.BLE_NOT_CONNECTED
            callback.onFail(errorCode.code, errorCode.message)
            return
        }
        // Only this method notifies the Flutter plugin, and the ?. call skips it when
        // flutterBluePlugin is null.
        LwkPluginRegistrant.flutterBluePlugin?.notifyBindGlasses()
        BleCommunicationsManager.instance.sendRequest(1, 0, null, object : ResponseCallback {
            override fun onResponse(response: BleResponse) {
                logMessage(response.toString())
                if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                    // Gson.fromJson yields null when response.data is null or empty, and that case
                    // falls into the protocol-error branch below instead of reaching onSuccess.
                    var info = Gson().fromJson(response.data, GlassesInfo::class.java)
                    if (null != info) {
                        callback.onSuccess(info)
                    } else {
                        val errorCode = BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR
                        LawkLogger.logError(errorCode.toString())
                        // This calls the anonymous callback's own onFail override, so a protocol
                        // error reaches the caller by the same path as a transport failure.
                        onFail(errorCode.code, errorCode.message)
                    }
                } else {
                    // The caller gets the device's own response code paired with the generic
                    // BLE_SERVER_ERROR message, not a message that matches that code.
                    callback.onFail(response.code, BleErrorCode.BLE_SERVER_ERROR.message)
                }
            }

            override fun onFail(code: Int, message: String?) {
                callback.onFail(code, message)
            }
        })
    }

    /**
     * Follows the same flow as fetchGlassesInfo but sends command (1, 1), decodes into
     * GlassesAlbumUnSycInfo and does not notify the Flutter plugin.
     */
    fun fetchAlbumUnsyncInfo(callback: Callback<GlassesAlbumUnSycInfo>) {
        if (!LwkBlueClientHelper.instance.isDeviceConnected()) {
            val errorCode = BleErrorCode.BLE_NOT_CONNECTED
            callback.onFail(errorCode.code, errorCode.message)
            return
        }
        BleCommunicationsManager.instance.sendRequest(1, 1, null, object : ResponseCallback {
            override fun onResponse(response: BleResponse) {
                logMessage(response.toString())
                if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                    var info = Gson().fromJson(response.data, GlassesAlbumUnSycInfo::class.java)
                    if (null != info) {
                        callback.onSuccess(info)
                    } else {
                        val errorCode = BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR
                        LawkLogger.logError(errorCode.toString())
                        onFail(errorCode.code, errorCode.message)
                    }
                } else {
                    callback.onFail(response.code, BleErrorCode.BLE_SERVER_ERROR.message)
                }
            }

            override fun onFail(code: Int, message: String?) {
                callback.onFail(code, message)
            }
        })
    }

    /**
     * Sends the same (1, 0) request and parses the reply the same way as fetchGlassesInfo, but
     * without notifying the Flutter plugin first.
     */
    fun fetchGlassesDetails(callback: Callback<GlassesInfo>) {
        // 检查设备是否已连接
        if (!LwkBlueClientHelper.instance.isDeviceConnected()) {
            val errorCode = BleErrorCode.BLE_NOT_CONNECTED
            callback.onFail(errorCode.code, errorCode.message)
            return
        }
        val bleCommManager = BleCommunicationsManager.instance

        // 请求眼镜详细信息
        bleCommManager.sendRequest(1, 0, null, object : ResponseCallback {
            override fun onResponse(response: BleResponse) {
                logMessage(response.toString())
                if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                    val info = Gson().fromJson(response.data, GlassesInfo::class.java)
                    if (null != info) {
                        callback.onSuccess(info)
                    } else {
                        val errorCode = BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR
                        LawkLogger.logError(errorCode.toString())
                        onFail(errorCode.code, errorCode.message)
                    }
                } else {
                    callback.onFail(response.code, BleErrorCode.BLE_SERVER_ERROR.message)
                }
            }

            override fun onFail(code: Int, message: String?) {
                callback.onFail(code, message)
            }
        })
    }

    /**
     * Prefixes each message with the simple class name and logs it at warn level.
     */
    private fun logMessage(message: String) {
        LawkLogger.logWarn(GlassesInfoRequester::class.java.simpleName + "," + message)
    }

    companion object {

        @JvmStatic
        val instance: GlassesInfoRequester = InstanceHolder.getInstance()

        private object InstanceHolder {
            private val instance: GlassesInfoRequester = GlassesInfoRequester()

            fun getInstance(): GlassesInfoRequester = InstanceHolder.instance
        }
    }
}
