package com.baidu.navisdk.pronavi.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The J-mode speed view: the current speed and its unit, the speed in red while over the limit.
 */
class BNLottieSpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val speedText = TextView(context)
    private val unitText = TextView(context)

    init {
        orientation = VERTICAL
        addView(speedText)
        addView(unitText)
    }

    fun updateSpeed(speed: String?, overSpeed: Boolean, unit: String?) {
        speedText.text = speed
        speedText.setTextColor(if (overSpeed) Color.RED else Color.WHITE)
        unitText.text = unit
    }

    /** Shows nothing any more. */
    fun release() {
        speedText.text = null
        unitText.text = null
    }
}
