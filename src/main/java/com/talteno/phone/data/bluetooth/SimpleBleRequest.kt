/*
 * Sends a device state request over Bluetooth without waiting for a result.
 */
package com.talteno.phone.data.bluetooth

import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.utils.LawkLogger

class SimpleBleRequest {

    /**
     * 发送指令 3_0，响应不做处理
     */
    fun requestDeviceState() {
        // requestDeviceState returns at once, and because NoOpCallback drops everything, failures
        // reported for command (3, 0) never reach callers either.
        BleCommunicationsManager.instance.sendRequest(3, 0, null, NoOpCallback())
    }

    private fun logMessage(message: String) {
        LawkLogger.logWarn(SimpleBleRequest::class.java.simpleName + "," + message)
    }

    companion object {

        @JvmStatic
        val instance: SimpleBleRequest = InstanceHolder.instance

        private object InstanceHolder {
            val instance: SimpleBleRequest = SimpleBleRequest()
        }
    }
}
