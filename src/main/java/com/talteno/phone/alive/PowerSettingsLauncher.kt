package com.talteno.phone.alive

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.talteno.base.utils.LawkLogger

/**
 * Opens the system's battery-optimisation list, where the user can let the app run in the
 * background; where the system has no such screen, the top-level settings open instead.
 */
object PowerSettingsLauncher {

    private const val TAG = "PowerSettingsLauncher"

    /**
     * NEW_TASK lets the call work from a context that is not an Activity. Returns false when
     * neither screen could be started.
     */
    fun openPowerSettings(context: Context): Boolean {
        for (action in listOf(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, Settings.ACTION_SETTINGS)) {
            try {
                context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return true
            } catch (e: Exception) {
                LawkLogger.logWarn(TAG, "openPowerSettings $action failed: ${e.message}")
            }
        }
        return false
    }
}
