/*
 * Asks the system to exempt this app from battery optimization and hands the resulting state to a
 * callback. The launcher is registered when the helper is constructed.
 * requestIgnoreBatteryOptimizations stores the callback and opens the system dialog, and
 * handleResult answers by querying PowerManager again.
 */
package com.talteno.phone.alive

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class BatteryOptimizationHelper(private val activity: ComponentActivity) {
    private lateinit var batteryOptimizationLauncher: ActivityResultLauncher<Intent>
    private var onResult: ((Boolean) -> Unit )? = null

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so the helper has to
     * be built during activity setup.
     */
    init {
        registerLauncher()
    }

    private fun registerLauncher() {
        batteryOptimizationLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            handleResult(it)
        }
    }

    /**
     * The result code is ignored; the callback gets the exemption state PowerManager actually
     * reports.
     */
    private fun handleResult(activityResult: ActivityResult) {
        val isWhiteListing = isAppIgnoringBatteryOptimizations()
        onResult?.invoke(isWhiteListing)
    }

    fun isAppIgnoringBatteryOptimizations(): Boolean {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // Reports false when no PowerManager is available.
        return powerManager?.isIgnoringBatteryOptimizations(activity.packageName) ?: false
    }

    fun unregisterLauncher() {
        batteryOptimizationLauncher.unregister()
    }

    fun Context.isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager?.isIgnoringBatteryOptimizations(packageName) ?: false
    }

    fun requestIgnoreBatteryOptimizations(onResult: (Boolean) -> Unit) {
        // Only the latest callback is kept; a pending earlier one is replaced.
        this@BatteryOptimizationHelper.onResult = onResult
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            data = Uri.parse("package:${activity.packageName}")
        }
        batteryOptimizationLauncher.launch(intent)
    }
}
