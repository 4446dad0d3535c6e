package com.baidu.navisdk.pronavi.ui.speed

import android.util.AttributeSet
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The speed view of the I-high-speed style (RGSpeedStyleVModel.SpeedStyle.I_HIGH_SPEED): the tree gives it no
 * members of its own, so it is the round speed view.
 */
open class BaseSpeedViewAlt @JvmOverloads constructor(
    uiContext: RGUiContext, set: AttributeSet? = null, defStyle: Int = 0
) : BaseSpeedView(uiContext, set, defStyle)
