package com.talteno.phone.notification

import org.json.JSONObject

/**
 * A phone notification as it is forwarded to the glasses (command 33/0): the app's label and
 * package, the notification's title and text, and when it was posted ("yyyy-MM-dd HH:mm:ss").
 */
class NotificationData(
    val appName: String?,
    val packageName: String,
    val title: String?,
    val text: String?,
    val time: String
) {
    fun toJson(): String {
        return JSONObject()
            .put("appName", appName ?: "")
            .put("packageName", packageName)
            .put("title", title ?: "")
            .put("text", text ?: "")
            .put("time", time)
            .toString()
    }
}
