package com.baidu.navisdk.pronavi.util

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.util.jar.JarUtils

/**
 * Layout sizes of the guidance page.
 */
object RGLayoutUtil {

    /** The default width of a bucket's panel (the landscape left panel's width). */
    @JvmStatic
    fun getDefaultPanelWidth(): Int =
        JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_land_left_panel_width_new)
}
