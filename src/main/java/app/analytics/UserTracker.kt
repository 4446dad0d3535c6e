/*
 * Reports the outcome of an account unbind as a page event tagged with the given page name.
 */
package app.analytics

import android.content.Context

object UserTracker {

    fun trackUserUnbind(context: Context, pageName: String, result: String) {
        val params = mutableMapOf<String, Any>()
        params["result"] = result

        EventTracker.trackPageEvent(context, "user_unbind", pageName, params)
    }

}
