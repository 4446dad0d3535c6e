package com.talteno.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Durations and times as display text; a missing value is "--".
 */
object TimeFormatter {

    /** Seconds as minutes and seconds, "mm:ss" (75 gives "01:15", 3700 gives "61:40"). */
    @JvmStatic
    fun formatMinutesSeconds(seconds: Long): String {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** Seconds as "HH:mm:ss" (3725 gives "01:02:05"). */
    @JvmStatic
    fun formatHms(seconds: Long?): String {
        if (seconds == null) return "--"
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** A time in milliseconds in the given date pattern. */
    @JvmStatic
    fun formatDate(timeMillis: Long?, pattern: String): String {
        if (timeMillis == null) return "--"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
    }
}
