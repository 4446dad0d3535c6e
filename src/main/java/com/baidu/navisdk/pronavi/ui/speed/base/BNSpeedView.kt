package com.baidu.navisdk.pronavi.ui.speed.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A speed view of the guidance page: shows the current speed as text with its unit, in the over-speed style when
 * the speed is over the limit.
 */
abstract class BNSpeedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** Shows speed (textSize in pixels, 0 keeps the layout's size) with its unit. */
    abstract fun updateSpeed(speed: String, isOverSpeed: Boolean, textSize: Int, unit: String)

    /** Whether the speed states may animate. */
    abstract fun setSupportAnimator(isSupportAnimator: Boolean)

    abstract fun onOrientationChanged()
}
