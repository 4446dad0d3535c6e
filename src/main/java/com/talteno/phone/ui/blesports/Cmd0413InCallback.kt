/*
 * Logs how long a BLE request took once the device answers or the request fails. The time is
 * measured from a start time that the caller stores in a shared LongRef. The caller must set
 * timer.element before sending, because the callback only reads it.
 */
package com.talteno.phone.ui.blesports

import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import kotlin.jvm.internal.Ref

class Cmd0413InCallback(
        private val fragment: BleSportsFragment,
        private val timer: Ref.LongRef
) : ResponseCallback{
    override fun onResponse(response: BleResponse) {
        // The result is elapsed milliseconds. If timer.element was never set, it is still 0, so
        // the result is the full wall-clock time.
        val costTime: Long =  System.currentTimeMillis() - timer.element
        LawkLogger.logWarn(
            fragment.logTag,
            "ble_debug request onResponse 0x04 0x13 in run times:$costTime response:$response"
        )
    }

    override fun onFail(code: Int, message: String?) {
        val costTime: Long = System.currentTimeMillis() - timer.element
        LawkLogger.logError(
            fragment.logTag,
            "ble_debug request onFail 0x04 0x13 in run times:$costTime code:$code message:$message"
        )
    }
}
