/*
 * Reports how long a BLE request ran, logging a warning on response and an error on failure. The
 * time is measured against a start timestamp kept in a Ref.LongRef that the sender shares with
 * this callback and fills in.
 */
package com.talteno.phone.ui.blesports

import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import kotlin.jvm.internal.Ref

class Cmd0413OutCallback(
        private val fragment: BleSportsFragment,
        private val timer: Ref.LongRef
) : ResponseCallback{
    override fun onResponse(response: BleResponse) {
        // The result is the current time minus the shared start time. The ref is read when the
        // answer arrives, so any later reassignment by the sender changes the result.
        val costTime: Long =  System.currentTimeMillis() - timer.element
        LawkLogger.logWarn(
            fragment.logTag,
            "ble_debug request onResponse 0x04 0x13 out run times:$costTime response:$response"
        )
    }

    override fun onFail(code: Int, message: String?) {
        val costTime: Long = System.currentTimeMillis() - timer.element
        LawkLogger.logError(
            fragment.logTag,
            "ble_debug request onFail 0x04 0x13  out run times:$costTime code:$code message:$message"
        )
    }
}
