/*
 * Implements ResponseCallback with empty handlers, so both replies and failures for a request are
 * discarded.
 */
package com.talteno.phone.data.bluetooth

import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback

class NoOpCallback : ResponseCallback {
    override fun onResponse(response: BleResponse) {
        // ignore

    }
    override fun onFail(code: Int, message: String?) {
        // ignore

    }
}
