/*
 * Default speed view for the high-speed slot of the small-screen interval widget. It keeps
 * RGSSCommonSpeedView behaviour but inflates its layout through the UI adapter under the
 * interval_speed tag and attaches it to itself.
 */
package com.baidu.navisdk.pronavi.smallscreen.intervalSpeed

import android.util.AttributeSet

import com.baidu.navisdk.pronavi.smallscreen.speed.RGSSCommonSpeedView
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.speed.helper.RealAnimationHelper
import com.baidu.navisdk.pronavi.ui.speed.helper.SpeedAnimationHelper

class SmallScreenIntervalSpeedDefaultView @JvmOverloads constructor(
    uiContext: RGUiContext,
    set: AttributeSet? = null,
    i: Int = 0
) : RGSSCommonSpeedView(uiContext, set, i) {
    override fun attachLayout(uiContext: RGUiContext) {
        val widgetName = "interval_speed"
        uiContext.getUiAdapter().inflate(uiContext.getApplicationContext(), getLayoutId(), this,true,widgetName)
    }

    override fun getRealAnimationHelper(): RealAnimationHelper {
        // mInnerView must already be set when this runs, or it throws.
        return SpeedAnimationHelper(this, mInnerView!!)
    }
}
