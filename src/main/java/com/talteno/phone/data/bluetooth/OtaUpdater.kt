/*
 * Drives an over-the-air update on the glasses with two requests, each carrying the JSON of an
 * OtaBleInfo. startOtaUpdate sends command (8, 0) and startOtaTransfer sends (8, 1). Both route
 * non-success codes into their own onFail, where OtaError.fromCode converts the code and message
 * before the caller sees them. After a successful transfer the Bluetooth connection is dropped.
 */
package com.talteno.phone.data.bluetooth

import ble.error.BleErrorCode
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.utils.LawkLogger

class OtaUpdater {

    fun startOtaUpdate(otaInfo: OtaBleInfo, callback: Callback<Int>) {
        BleCommunicationsManager.instance.sendRequest(8, 0, otaInfo.toJson(), object : ResponseCallback {
            override fun onResponse(response: BleResponse) {
                logMessage(response.toString())
                if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                    // Success reports the numeric success code, and the reply data is not used.
                    callback.onSuccess(response.code)
                } else {
                    onFail(response.code, BleErrorCode.BLE_SERVER_ERROR.message)
                }
            }

            // Every failure, including non-success responses routed here from onResponse, is
            // translated by OtaError.fromCode before it reaches the caller.
            override fun onFail(code: Int, message: String?) {
                val error = OtaError.fromCode(code, message)
                callback.onFail(error.code, error.message)
            }
        })
    }

    fun startOtaTransfer(otaInfo: OtaBleInfo, callback: Callback<String>) {
        // Passes a timeout argument of 30 * 1000L (30000), whereas startOtaUpdate passes none.
        BleCommunicationsManager.instance.sendRequest(8, 1, otaInfo.toJson(), object : ResponseCallback {
            override fun onResponse(response: BleResponse) {
                logMessage(response.toString())
                if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                    // The caller receives the raw response.data string before disconnect runs, so
                    // any work deferred from onSuccess may find the link already closed.
                    callback.onSuccess(response.data)
                    // 断开设备连接
                    LwkBlueClientHelper.instance.disconnect()
                } else {
                    onFail(response.code, BleErrorCode.BLE_SERVER_ERROR.message)
                }
            }

            override fun onFail(code: Int, message: String?) {
                val error = OtaError.fromCode(code, message)
                callback.onFail(error.code, error.message)
            }
        }, 30 * 1000L)
    }

    private fun logMessage(message: String) {
        LawkLogger.logWarn(OtaUpdater::class.java.simpleName + "," + message)
    }

    companion object {

        @JvmStatic
        val instance: OtaUpdater = InstanceHolder.getInstance()

        private object InstanceHolder {
            private val instance: OtaUpdater = OtaUpdater()
            fun getInstance(): OtaUpdater = InstanceHolder.instance
        }
    }
}
