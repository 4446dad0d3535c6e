/*
 * A speed view for the small screen that keeps BaseSpeedView's behaviour and changes only its
 * layout; @JvmOverloads makes the attribute set and style optional.
 */
package com.baidu.navisdk.pronavi.smallscreen.speed

import android.util.AttributeSet
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.speed.BaseSpeedView

/** The small screen's speed view: the 2D speed layout. */
open class RGSSCommonSpeedView @JvmOverloads constructor(
    uiContext: RGUiContext, set: AttributeSet? = null, i: Int = 0
) : BaseSpeedView(uiContext, set, i) {

    /**
     * The one override: all other behaviour is inherited from BaseSpeedView.
     */
    override fun getLayoutId(): Int = R.layout.bnav_layout_rg_2d_speed_view
}
