/*
 * Reads the phone's Android ID and IMEI, giving an empty string instead of null or an exception
 * when the context is missing or the value is unavailable.
 */
package com.talteno.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * The phone's own identifiers; each is "" when the phone does not give it (no permission, none).
 */
object DeviceIdUtils {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context?): String {
        if (context == null) {
            return ""
        }
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getImei(context: Context?): String {
        if (context == null) {
            return ""
        }
        // A refused permission raises SecurityException and a device without telephony may raise
        // UnsupportedOperationException; both give an empty string.
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            tm?.imei ?: ""
        } catch (e: SecurityException) {
            ""
        } catch (e: UnsupportedOperationException) {
            ""
        }
    }
}
