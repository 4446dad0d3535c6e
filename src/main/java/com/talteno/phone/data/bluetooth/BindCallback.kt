/*
 * Turns the reply to a bind request into a Callback<Int> result. A success code is reported as 0,
 * and any other code goes through BleErrorCode and then onFail, which logs it before passing it on
 * to the caller.
 */
package com.talteno.phone.data.bluetooth

import ble.error.BleErrorCode
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.GsonUtils
import com.talteno.base.utils.LawkLogger

class BindCallback(private val callback: Callback<Int>) : ResponseCallback {

    override fun onResponse(response: BleResponse) {
        LawkLogger.logWarn("requestGlassDeviceInfo response:" + GsonUtils.toJson2(response))
        LawkLogger.logWarn("requestGlassDeviceInfo response.data:" + response.data)
        if (BleErrorCode.BLE_SUCCESS.code == response.code) {
            callback.onSuccess(0)
        } else {
            // BleErrorCode.fromCode maps the raw response code to an enum, so the caller receives
            // that enum's code and message rather than the raw response values.
            val errorCode = BleErrorCode.fromCode(response.code)
            onFail(errorCode.code, errorCode.message)
        }
    }

    override fun onFail(code: Int, message: String?) {
        LawkLogger.logWarn("bindGlasses requestGlassDeviceId > onFail:code=$code")
        callback.onFail(code, message)
    }
}
