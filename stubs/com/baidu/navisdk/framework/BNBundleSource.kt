// Stand-in for the navigation SDK's host bundle source: engine-init listeners, the host's HD service notices, the signed-in account (none), versions, and URLs opened through the system.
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
}
