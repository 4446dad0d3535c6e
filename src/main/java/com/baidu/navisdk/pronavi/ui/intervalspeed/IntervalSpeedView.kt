/*
 * Fills in the resource hooks of BaseSpeedView for a speed readout: background, icons, text color,
 * layout, animation helper and a bold unit typeface. The isOverSpeed argument switches the inner
 * icon and text color to their over-speed forms, while the background and the empty auxiliary icon
 * stay fixed. Which layout is inflated depends on MultiMapSizeUtil.isICarMode().
 */
package com.baidu.navisdk.pronavi.ui.intervalspeed

import android.graphics.Typeface
import android.util.AttributeSet

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.speed.BaseSpeedView
import com.baidu.navisdk.pronavi.ui.speed.helper.RealAnimationHelper
import com.baidu.navisdk.pronavi.ui.speed.helper.SpeedAnimationHelper
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil

import androidx.annotation.Keep

/**
 * 区间测速速度模块
 */
class IntervalSpeedView @Keep constructor(uiContext: RGUiContext, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseSpeedView(uiContext, attrs, defStyleAttr) {

    override fun getSpeedBackgroundRes(isOverSpeed: Boolean): Int {
        return R.drawable.bnav_common_speed_bg
    }

    override fun getOverSpeedIconRes(isOverSpeed: Boolean): Int {
        // A result of 0 is Android's null resource id, meaning no over-speed icon outside
        // over-speed.
        return if (isOverSpeed) R.drawable.bn_rg_ic_2d_speed_over_inner else 0
    }

    override fun getSpeedIconRes(isOverSpeed: Boolean): Int {
        return if (isOverSpeed) R.drawable.bn_rg_ic_2d_speed_over_inner else R.drawable.bn_rg_ic_2d_speed_normal_inner
    }

    override fun getAuxIconRes(isOverSpeed: Boolean): Int {
        return 0
    }

    override fun getSpeedColorRes(isOverSpeed: Boolean): Int {
        return if (isOverSpeed) R.color.nsdk_interval_cur_over_speed_color else R.color.nsdk_interval_cur_speed_color
    }

    override fun getLayoutId(): Int {
        return if (MultiMapSizeUtil.isICarMode()) R.layout.bnav_layout_rg_icar_speed_view else R.layout.bnav_layout_rg_2d_speed_view
    }

    override fun getRealAnimationHelper(): RealAnimationHelper {
        // The non-null assertion requires mInnerView to be set before the helper is requested;
        // otherwise it throws.
        return SpeedAnimationHelper(this, mInnerView!!)
    }

    override fun getSpeedUnitStyle(): Typeface {
        return Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
