/*
 * Controls sports mode on the glasses over Bluetooth. requestStatus sends (9, 0) with no payload,
 * and startSports sends (9, 1) with a JSON object naming the virtual human. Both handle replies
 * the same way: a success code is passed to the caller as the result, and any other code becomes
 * an onFail with the BLE_SERVER_ERROR message.
 */
package com.talteno.phone.data.bluetooth

import ble.error.BleErrorCode
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import org.json.JSONObject

class SportsController {

    fun requestStatus(callback: Callback<Int>) {
        BleCommunicationsManager.instance.sendRequest(9, 0, null, object : ResponseCallback {
            override fun onResponse(response: BleResponse) {
                logMessage(response.toString())
                if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                    // The result is the success code and not a status parsed from response.data,
                    // so it tells only that the device answered with success.
                    callback.onSuccess(response.code)
                } else {
                    onFail(response.code, BleErrorCode.BLE_SERVER_ERROR.message)
                }
            }

            override fun onFail(code: Int, message: String?) {
                callback.onFail(code, message)
            }
        })
    }

    fun startSports(virtualHumanName: String, callback: Callback<Int>) {
        LawkLogger.logWarn("startSports virtualHumanName=$virtualHumanName")
        val json = JSONObject()
        // Builds {"name": virtualHumanName}, and JSONObject escapes the string, so quotes in the
        // name do not break the payload.
        json.put("name", virtualHumanName)
        BleCommunicationsManager.instance.sendRequest(9, 1, json.toString(), object : ResponseCallback {
            override fun onResponse(response: BleResponse) {
                logMessage(response.toString())
                if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                    callback.onSuccess(response.code)
                } else {
                    onFail(response.code, BleErrorCode.BLE_SERVER_ERROR.message)
                }
            }

            override fun onFail(code: Int, message: String?) {
                callback.onFail(code, message)
            }
        })
    }

    private fun logMessage(message: String) {
        LawkLogger.logWarn(SportsController::class.java.simpleName + "," + message)
    }

    companion object {

        /**
         * InstanceHolder sits at class level here rather than inside the companion, but callers
         * still share a single SportsController.
         */
        @JvmStatic
        val instance: SportsController = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance: SportsController = SportsController()
    }
}
