/*
 * Context helpers for logging, reading the app's label and version, showing short toasts, and
 * checking or switching the component state of LwkNotificationListenerService. Lookups that can
 * fail return an empty string instead of throwing.
 */
package com.talteno.phone.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.notification.LwkNotificationListenerService

/**
 * Logs a message prefixed with the simple class name of this context.
 *
 * @receiver Context The context from which the log was triggered.
 * @param message The message to be logged.
 */
fun Context.logWithContextName(message: String?) {
    LawkLogger.logWarn(
        this.javaClass.simpleName.plus(",")
            .plus(message)
    )
}

fun Context.getAppName(): String {
    return try {
        // Flags 0 requests no extra package data. A label given as plain text has labelRes 0, so
        // getString fails and the catch returns an empty string.
        packageManager.getPackageInfo(packageName, /* flags= */ 0).applicationInfo?.labelRes?.let {
            getString(it)
        } ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun Context.getAppVersion(): String {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: java.lang.Exception) {
        ""
    }
}

fun Context.showToast(message: String?) {
    Toast.makeText(
        this,
        message,
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * True only when this package is listed among the enabled notification listener packages; the
 * logging leaves the result unchanged.
 */
fun Context.isNotificationListenerEnabled() = NotificationManagerCompat.getEnabledListenerPackages(this).contains(this.packageName).also {
    logWithContextName("package = ${this.packageName}")
}

/**
 * Disabling and then re-enabling the component makes the system drop and rebind the listener, and
 * DONT_KILL_APP keeps the app process alive across both changes.
 */
fun Context.toggleNotificationListenerService() {
    val pm = this.packageManager
    pm?.setComponentEnabledSetting(
        ComponentName(this, LwkNotificationListenerService::class.java),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
    )
    pm?.setComponentEnabledSetting(
        ComponentName(this, LwkNotificationListenerService::class.java),
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
    )
}

fun Context.disableNotificationListenerService() {
    val pm = this.packageManager
    pm?.setComponentEnabledSetting(
        ComponentName(this, LwkNotificationListenerService::class.java),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
    )
}
