/*
 * Sends an album-edit analytics event carrying a formatted duration and the result, and picks
 * which event to send from the edit type.
 */
package app.analytics

import android.content.Context
import com.talteno.phone.utils.DateUtils
import java.util.concurrent.TimeUnit

object AlbumEditTracker {

    fun trackAlbumEdit(ctx: Context, type: String, time: Long, result: String) {

        val params = mutableMapOf<String, Any>()
        params["time"] = DateUtils.formatTimeInterval(time, 10000, TimeUnit.SECONDS)
        params["result"] = result

        // Only the exact string "pov" picks the pov event; any other type, including an empty
        // string, is reported as anti.
        if ("pov" == type) {
            EventTracker.trackEvent(ctx, "album_edit_pov", params = params)
        } else {
            EventTracker.trackEvent(ctx, "album_edit_anti", params = params)
        }
    }

}
