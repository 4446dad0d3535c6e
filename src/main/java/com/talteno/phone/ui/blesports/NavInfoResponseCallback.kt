/*
 * Logs the outcome of a BLE request with its elapsed time, measured from a start time held in a
 * shared Ref.LongRef.
 */
package com.talteno.phone.ui.blesports

import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import kotlin.jvm.internal.Ref

/**
 * NavInfo 响应回调类
 */
class NavInfoResponseCallback(private val fragment: BleSportsFragment, private val startTime: Ref.LongRef) : ResponseCallback {
    /**
     * Both callbacks only log. Elapsed time is the current wall-clock millis minus startTime.element.
     */
    override fun onResponse(response: BleResponse) {
        LawkLogger.logWarn(fragment.logTag, "ble_debug request onResponse run times:${System.currentTimeMillis() - startTime.element} response:$response")
    }

    /**
     * The ref's element is read when the callback fires, so any value written into it after
     * construction is the one subtracted.
     */
    override fun onFail(code: Int, message: String?) {
        LawkLogger.logError(fragment.logTag, "ble_debug request onFail run times:${System.currentTimeMillis() - startTime.element} code:$code message:$message")
    }
}
