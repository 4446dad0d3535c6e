/*
 * Builds parameter maps for Bluetooth connect, scan and command outcomes and hands them to
 * EventTracker as page events. Each report therefore also gets the page-event type marker and a
 * page entry.
 */
package app.analytics

import android.content.Context
import com.talteno.phone.utils.DateUtils
import java.util.concurrent.TimeUnit

object BleTracker {

    /**
     * Sends the same parameter set as trackBleScan, and only the event ID differs. pageName is
     * sent twice, once as "from" and once as the page.
     */
    fun trackBleConnect(
        ctx: Context,
        pageName: String,
        isBound: Boolean,
        time: Long,
        result: String
    ) {
        val params = mutableMapOf<String, Any>()
        params["is_bound"] = if (isBound) "0" else "1"
        params["from"] = pageName
        params["result"] = result
        params["time"] = DateUtils.formatTimeInterval(time, 5000, TimeUnit.SECONDS)

        report(ctx, "ble_connect", pageName, params)
    }

    fun trackBleScan(
        ctx: Context,
        pageName: String,
        isBound: Boolean,
        time: Long,
        result: String
    ) {
        val params = mutableMapOf<String, Any>()
        params["is_bound"] = if (isBound) "0" else "1"
        params["from"] = pageName
        params["result"] = result
        params["time"] = DateUtils.formatTimeInterval(time, 5000, TimeUnit.SECONDS)

        report(ctx, "ble_scan", pageName, params)
    }

    /**
     * Has no page, so the page entry is sent as an empty string.
     */
    fun trackBleCommand(ctx: Context, command: String, result: String) {
        val params = mutableMapOf<String, Any>()
        params["command"] = command
        params["result"] = result

        report(ctx, "ble_command", "", params)
    }

    private fun report(
        ctx: Context,
        eventId: String,
        pageName: String,
        params: MutableMap<String, Any>?
    ) {
        // Every caller in this object passes a non-null map, so the empty-map fallback is never
        // reached from here.
        EventTracker.trackPageEvent(ctx, eventId, pageName, params ?: HashMap())
    }

}
