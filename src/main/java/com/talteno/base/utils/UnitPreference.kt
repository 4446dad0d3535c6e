package com.talteno.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.talteno.base.AppEnv

/**
 * Small app settings (the measurement unit, the speech settings) in the app's shared preferences.
 * A value is read as the type asked for, whatever type it was stored as, so values that arrive from
 * remote config as numbers or strings read either way.
 */
object UnitPreference {

    private const val PREFS_NAME = "unit_preference"
    private const val KEY_MEASUREMENT_UNIT = "measurement_unit"
    /** The ids of PickerUtil.UnitSystem.METRIC and BRITISH. */
    private const val METRIC = "METRIC"
    private const val BRITISH = "BRITISH"

    private val prefs: SharedPreferences
        get() = AppGlobals.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored unit, or by default metric for China builds and British otherwise. */
    @JvmStatic
    fun isMetric(): Boolean {
        val default = if (AppEnv.instance.isChinaBuild()) METRIC else BRITISH
        return getString(KEY_MEASUREMENT_UNIT, default) == METRIC
    }

    @JvmStatic
    fun getString(key: String, default: String): String {
        return prefs.all[key]?.toString() ?: default
    }

    @JvmStatic
    fun getInt(key: String, default: Int): Int {
        return when (val value = prefs.all[key]) {
            is Number -> value.toInt()
            is String -> value.toDoubleOrNull()?.toInt() ?: default
            is Boolean -> if (value) 1 else 0
            else -> default
        }
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean {
        return when (val value = prefs.all[key]) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> value == "1" || value.equals("true", ignoreCase = true)
            else -> default
        }
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** Stores a value under its own type; other types are stored as their text. */
    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
