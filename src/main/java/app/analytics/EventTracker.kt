/*
 * Stamps each analytics event with a type code in "t" and, where one is given, a page, then
 * forwards it to AnalyticsManager.api.sendEvent. The codes are 1 for plain events, 2 for clicks, 3
 * for page shows and 4 for page events.
 */
package app.analytics

import android.content.Context
import com.talteno.base.analytics.AnalyticsManager

/**
 * 埋点事件上报
 */
object EventTracker {

    fun trackEvent(ctx: Context, eventId: String, pageName: String? = null, params: MutableMap<String, Any>? = null) {
        // Writes into the caller's map in place, so that map's "t" and "page" entries change after
        // the call; a null map gets a fresh one.
        val map = params ?: HashMap()
        map["t"] = "1"
        // A null or empty pageName leaves alone any page entry the caller already put in the map.
        if (pageName?.isNotEmpty() == true) {
            map["page"] = pageName
        }
        AnalyticsManager.api.sendEvent(ctx, eventId, "", map)
    }

    fun trackPageEvent(ctx: Context, eventId: String, pageName: String, params: MutableMap<String, Any>?) {
        val map = params ?: HashMap()
        map["t"] = "4"
        map["page"] = pageName
        AnalyticsManager.api.sendEvent(ctx, eventId, "", map)
    }

    /**
     * @param pageName 页面名称
     */
    fun trackPageShow(ctx: Context, pageName: String, params: MutableMap<String, Any>?) {
        val map = params ?: HashMap()
        map["t"] = "3"
        map["page"] = pageName
        AnalyticsManager.api.sendEvent(ctx, "page_show", "", map)
    }

    /**
     * @param pageName 页面名称
     */
    fun trackPageClick(ctx: Context, eventId: String, pageName: String, params: MutableMap<String, Any>?) {
        val map = params ?: HashMap()
        map["t"] = "2"
        map["page"] = pageName
        AnalyticsManager.api.sendEvent(ctx, eventId, "", map)
    }

}
