package com.baidu.navisdk.pronavi.smallscreen.speed

import android.util.AttributeSet
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMACEGreenLightSpeedView

/** The small screen's green-wave speed view. */
open class RGSSSpeedView @JvmOverloads constructor(
    uiContext: RGUiContext, set: AttributeSet? = null, i: Int = 0
) : RGMMACEGreenLightSpeedView(uiContext, set, i)
