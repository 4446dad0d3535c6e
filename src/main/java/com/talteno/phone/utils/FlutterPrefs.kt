/*
 * Reads settings from the shared-preferences file that Flutter-side code writes, using its
 * "flutter."-prefixed keys. Each helper opens the file in private mode and reads one key. Numeric
 * flags become booleans by comparing against a fixed value, so a missing key falls back to the
 * default passed to the getter.
 */
package com.talteno.phone.utils

import android.content.Context

class FlutterPrefs {
    companion object {
        const val PREFS_NAME = "FlutterSharedPreferences"

        const val KEY_SYNC_HEALTH = "flutter.sync_health"
        const val KEY_NAVI_VOICE = "flutter.navi_voice"
        const val KEY_IS_METRIC = "flutter.is_metric"
        const val KEY_SPORTS_PAGE_TYPE = "flutter.sports_page_type"
        const val KEY_NAVI_ICON_DEBUG = "flutter.navi_icon_debug"
        const val KEY_NAVI_ICON_NOTIFY_DEBUG = "flutter.navi_icon_notify_debug"
        const val KEY_MOCK_SPORTS_NAVI_DEBUG = "flutter.mock_sports_navi_debug"
        const val KEY_GEO_FENCE_DEBUG = "flutter.geo_fence_debug"

        fun getGeoFenceDebug(context: Context): Long {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_GEO_FENCE_DEBUG, 0L)
        }

        fun isMetric(context: Context): Boolean {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getBoolean(KEY_IS_METRIC, true)
        }

        /**
         * The flag is stored as a Long, not a Boolean. Only exactly 1 counts as enabled, so 0, 2
         * or a missing key give false.
         */
        fun isMockSportsNaviDebug(context: Context): Boolean {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_MOCK_SPORTS_NAVI_DEBUG, 0L) == 1L
        }

        /**
         * Returns true for a missing key or a stored 0, and false for any other page type.
         */
        fun isSportsPageTypeDefault(context: Context): Boolean {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_SPORTS_PAGE_TYPE, 0L) == 0L
        }

        fun isNaviIconDebug(context: Context): Boolean {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_NAVI_ICON_DEBUG, 0L) == 1L
        }

        /**
         * The default is 1, so this flag reads true until some other number is stored.
         */
        fun isNaviIconNotifyDebug(context: Context): Boolean {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_NAVI_ICON_NOTIFY_DEBUG, 1L) == 1L
        }
    }
}
