/*
 * Turns posted notifications into forwarded messages. forwardNotification reads the post time,
 * title and text, and calls forwardMsg only while logged in with a device connected. forwardMsg
 * runs on an IO coroutine. It forwards only packages marked forward in the saved app map. For
 * these, it fills in the app label from PackageManager, saves the map, logs the message, speaks
 * it, and sends NotificationData. Exceptions during extraction are printed and swallowed.
 */
package com.talteno.phone.notification

import android.service.notification.StatusBarNotification
import com.talteno.base.account.AccountManager
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.model.ForwardAppInfo
import com.talteno.base.speech.TtsManager
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.data.bluetooth.NotificationSender
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NotifyHelper {

    fun forwardNotification(sbn: StatusBarNotification) {
        try {
            val notification = sbn.notification
            val ticker = notification?.tickerText.toString()
            // postTime is in epoch milliseconds and is formatted in the device's default time
            // zone, to the second.
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
                .format(Date(sbn.postTime)) ?: ""
            val extras = sbn.notification.extras
            val packageName = sbn.packageName
            // These are the standard title and text extras keys; a missing key gives null, and
            // CharSequence values are flattened to plain text.
            val title = extras["android.title"]?.toString()
            val content = extras["android.text"]?.toString()
            // This is checked on the caller's thread before any coroutine starts, so nothing is
            // queued while logged out or disconnected.
            if (AccountManager.isLoggedIn() && LwkBlueClientHelper.instance.isDeviceConnected()) {
                forwardMsg(packageName, title, content, time)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun forwardMsg(packageName: String, title: String?, text: String?, time: String) {
        // Each notification gets its own new scope, and nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            val appMap = AccountManager.getForwardApps()
            // Packages missing from the map, or stored with forward false, are dropped silently.
            val appInfo: ForwardAppInfo? = appMap[packageName]
            appInfo?.let {
                if (it.forward) {
                    var appName = it.name
                    if (appName.isNullOrEmpty() || appName.startsWith("")) {
                        try {
                            val pm = LawkApplicationBase.getInstance().packageManager
                            // Throws if the package is not installed; the catch then keeps the
                            // stored name.
                            val appInformation = pm.getApplicationInfo(packageName, 0)
                            val name = pm.getApplicationLabel(appInformation)
                            // The label is written into the map entry, so the save below persists
                            // it.
                            it.name = name.toString()
                            appName = it.name
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    AccountManager.saveForwardApps(appMap)
                    LawkLogger.logDebug(
                        "" + appName
                                + "\ntime:" + time
                                + "\npackage:" + packageName
                                + "\ntitle:" + title
                                + "\ncontent:" + text
                    )
                    val emojiPattern = Regex("")
                    val sanitizedText = sanitizeText(text)
                    // Speech uses the sanitized text, while the message sent below carries the raw
                    // text.
                    TtsManager.instance.speak(appName + "" + title + "\n" + sanitizedText, System.currentTimeMillis().toString())
                    NotificationSender.instance.sendNotification(
                        NotificationData(appName, packageName, title, text, time), null
                    )
                }
            }
        }
    }

    fun handleRemoved(sbn: StatusBarNotification) {
        // Removal is ignored
    }

    fun sanitizeText(text: String?): String {
        // Null and empty input both give an empty string.
        if (text.isNullOrEmpty()) return ""
        return text.replace(Regex(""), "")
    }

}
