// Stand-in for the navigation SDK's host bundle source: engine-init listeners, the host's HD service notices, city (unknown), duplex mode (off) and digital-human appearance (none until set), the signed-in account (none), versions, URLs and schemes opened through the system, the pages handed to the host (kept), and the host's permissions (the overlay one by Settings.canDrawOverlays, others as granted to the app).
package com.baidu.navisdk.framework

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.BaseBundle
import com.baidu.navisdk.framework.interfaces.BNInitListener
import com.baidu.navisdk.module.init.InitModule

object BNBundleSource {
    /** What the host's HD (high-precision map) service has been told, in order: (code, data); 0 start, 1 stop, 2 data. */
    @JvmStatic
    val hdServiceNotices: MutableList<Pair<Int, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    /** The host's current city; -1 (unknown) as the host sets none. */
    @JvmStatic
    fun getCityId(): Int = -1

    /** No duplex voice session runs in the host. */
    @JvmStatic
    fun isDuplexMode(): Boolean = false

    /** The digital human's appearance the host chose; none until set. */
    @Volatile
    private var appearanceInfo: Any? = null

    @JvmStatic
    fun getAppearanceInfo(): Any? = appearanceInfo

    @JvmStatic
    fun setAppearanceInfo(info: Any?) {
        appearanceInfo = info
    }

    @JvmStatic
    fun notifyHDService(code: Int, data: Any?) {
        hdServiceNotices.add(code to data)
    }

    /** The listener hears initStart, then initSuccess once InitModule is initialised (at once if it is already). */
    @JvmStatic
    fun addInitListener(bundleContext: Any?, listener: BNInitListener) {
        listener.initStart()
        InitModule.whenInitialized(listener)
    }

    /** Whether the guidance was opened from a host bundle source of its own; not here. */
    @JvmStatic
    fun isSourceValid(): Boolean = false

    /** No account is signed in here. */
    @JvmStatic
    fun getBduss(): String? = null

    @JvmStatic
    fun getEngineVersion(): String = "0"

    @JvmStatic
    fun getZid(): String = ""

    /** The host hands no digital-man bundle here. */
    @JvmStatic
    fun getDigitalManBundle(): BaseBundle? = null

    @JvmStatic
    fun openUrl(url: String?) {
        val context = AppContextHolder.getInstance().getContext() ?: return
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** Whether the host holds the permission; "android.settings.action.MANAGE_OVERLAY_PERMISSION" asks for drawing over other apps. */
    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        val context = AppContextHolder.getInstance().getContext() ?: return false
        return if (permission == "android.settings.action.MANAGE_OVERLAY_PERMISSION") {
            android.provider.Settings.canDrawOverlays(context)
        } else {
            context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
    }

    /** What the SDK handed the host to show, in order: (page type, arguments); 15 an iCar fragment page. */
    @JvmStatic
    val dispatched: MutableList<Pair<Int, android.os.Bundle?>> = java.util.Collections.synchronizedList(ArrayList())

    /** Hands the host a page to show: kept in dispatched. */
    @JvmStatic
    fun dispatch(type: Int, arguments: android.os.Bundle?) {
        dispatched.add(type to arguments)
    }

    /** Opens a scheme (a URL) through the system, as openUrl. */
    @JvmStatic
    fun openScheme(scheme: String?) {
        openUrl(scheme)
    }
}
