/*
 * Logs how long a generic BLE request took. On response or failure it subtracts a start time from
 * a Ref.LongRef, which the sender shares and sets, and logs the difference.
 */
package com.talteno.phone.ui.blesports

import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import kotlin.jvm.internal.Ref

class RequestTimingCallback(
        private val fragment: BleSportsFragment,
        private val timer: Ref.LongRef
) : ResponseCallback{
    override fun onResponse(response: BleResponse) {
        // Elapsed milliseconds are computed when the answer arrives. If the sender never set the
        // ref, its value is 0.
        val costTime: Long =  System.currentTimeMillis() - timer.element
        LawkLogger.logWarn(
            fragment.logTag,
            "ble_debug request onResponse run times:$costTime response:$response"
        )
    }

    override fun onFail(code: Int, message: String?) {
        val costTime: Long = System.currentTimeMillis() - timer.element
        LawkLogger.logError(
            fragment.logTag,
            "ble_debug request onFail run times:$costTime code:$code message:$message"
        )
    }
}
