/*
 * Sends a NotificationData to the glasses as JSON and reports the outcome through an optional
 * callback. A non-success response code is routed into onFail with the BLE_SERVER_ERROR message.
 * As a result, callers see transport failures and device rejections through the same path.
 */
package com.talteno.phone.data.bluetooth

import ble.error.BleErrorCode
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.notification.NotificationData

class NotificationSender {

    /**
     * callback may be null, and every use of it goes through ?., so with null the request is still
     * sent and the reply logged but nobody is told.
     */
    fun sendNotification(notificationData: NotificationData, callback: Callback<Int>?) {
        BleCommunicationsManager.instance.sendRequest(33, 0, notificationData.toJson(), object : ResponseCallback {
            override fun onResponse(response: BleResponse) {
                logMessage(response.toString())
                if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                    // On success the caller receives the success code itself and no payload.
                    callback?.onSuccess(response.code)
                } else {
                    onFail(response.code, BleErrorCode.BLE_SERVER_ERROR.message)
                }
            }

            override fun onFail(code: Int, message: String?) {
                callback?.onFail(code, message)
            }
        })
    }

    private fun logMessage(message: String) {
        LawkLogger.logWarn(NotificationSender::class.java.simpleName + "," + message)
    }

    companion object {

        @JvmStatic
        val instance: NotificationSender = InstanceHolder.getInstance()

        private object InstanceHolder {
            private val instance: NotificationSender = NotificationSender()
            fun getInstance(): NotificationSender = InstanceHolder.instance
        }
    }
}
