/*
 * Handles the reply to an unbind request. On a success code it reports that code to the caller and
 * then disconnects the Bluetooth device. Any other code goes to onFail with a fixed "ble server
 * error" message, and onFail logs it before notifying the caller.
 */
package com.talteno.phone.data.bluetooth

import ble.error.BleErrorCode
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.utils.LawkLogger

class UnbindCallback(private val callback: Callback<Int>) : ResponseCallback {

    override fun onResponse(response: BleResponse) {
        if (BleErrorCode.BLE_SUCCESS.code == response.code) {
            callback.onSuccess(response.code)
            // 断开设备连接
            LwkBlueClientHelper.instance.disconnect()
        } else {
            onFail(response.code, "ble server error")
        }
    }

    override fun onFail(code: Int, message: String?) {
        LawkLogger.logWarn("unbind > onFail:code=$code")
        callback.onFail(code, message)
    }
}
