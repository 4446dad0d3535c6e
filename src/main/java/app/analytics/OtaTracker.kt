/*
 * Reports OTA update steps. The three button clicks go out as bare events. Access-point connection
 * and transfer go out as page events with an empty page. Download result goes out as a plain
 * event. Each timed event carries a formatted duration along with the result.
 */
package app.analytics

import android.content.Context
import com.talteno.phone.utils.DateUtils
import java.util.concurrent.TimeUnit

object OtaTracker {

    fun trackDownloadClick(ctx: Context) {
        // Passes no params, so EventTracker creates the map and only "t" is sent.
        EventTracker.trackEvent(ctx, "ota_click_download")
    }

    fun trackStartUpdateClick(ctx: Context) {
        EventTracker.trackEvent(ctx, "ota_click_start_update")
    }

    fun trackUpdateLaterClick(ctx: Context) {
        EventTracker.trackEvent(ctx, "ota_click_update_later")
    }

    fun trackConnectAp(ctx: Context, time: Long, result: String) {
        val params = mutableMapOf<String, Any>()
        params["time"] = DateUtils.formatTimeInterval(time, 10000, TimeUnit.SECONDS)
        params["result"] = result

        // Passing "" still sets "page" to an empty string, unlike trackEvent, which drops empty
        // pages.
        EventTracker.trackPageEvent(ctx, "ota_connect_ap", "", params)
    }

    fun trackTransfer(ctx: Context, time: Long, result: String) {
        val params = mutableMapOf<String, Any>()
        params["time"] = DateUtils.formatTimeInterval(time, 10000, TimeUnit.SECONDS)
        params["result"] = result

        EventTracker.trackPageEvent(ctx, "ota_transfer", "", params)
    }

    fun trackDownloadResult(ctx: Context, time: Long, result: String) {
        val params = mutableMapOf<String, Any>()
        params["time"] = DateUtils.formatTimeInterval(time, 10000, TimeUnit.SECONDS)
        params["result"] = result

        EventTracker.trackEvent(ctx, "ota_download_result", params = params)
    }

}
