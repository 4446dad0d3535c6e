package com.baidu.navisdk.pronavi.util

import com.baidu.navisdk.embed.R

/**
 * Dimensions of the iCar (car machine screen) side panel.
 */
object IcarPanelDimens {

    /** The landscape side panel's width: the landscape left panel's. */
    fun getPanelWidthRes(): Int = R.dimen.nsdk_rg_land_left_panel_width_new
}
