/*
 * Times a map-navigation request over BLE. It subtracts a start timestamp held in a shared
 * Ref.LongRef from the current time and logs the result on success or failure.
 */
package com.talteno.phone.ui.blesports

import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import kotlin.jvm.internal.Ref

class NavMapRequestTimingCallback(
        private val fragment: BleSportsFragment,
        private val timer: Ref.LongRef
) : ResponseCallback{
    override fun onResponse(response: BleResponse) {
        // The start time is read at answer time, not at construction. The sender must write
        // timer.element before the request goes out, or the value is wrong.
        val costTime: Long =  System.currentTimeMillis() - timer.element
        LawkLogger.logWarn(
            fragment.logTag,
            "ble_debug request onResponse nav_map run times:$costTime response:$response"
        )
    }

    override fun onFail(code: Int, message: String?) {
        val costTime: Long = System.currentTimeMillis() - timer.element
        LawkLogger.logError(
            fragment.logTag,
            "ble_debug request onFail nav_map run times:$costTime code:$code message:$message"
        )
    }
}
