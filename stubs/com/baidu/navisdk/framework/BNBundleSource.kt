// Stand-in for the navigation SDK's host bundle source: engine-init listeners, the signed-in account (none), versions, and URLs opened through the system.
package com.baidu.navisdk.framework

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.BaseBundle
import com.baidu.navisdk.framework.interfaces.BNInitListener
import com.baidu.navisdk.module.init.InitModule

object BNBundleSource {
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
