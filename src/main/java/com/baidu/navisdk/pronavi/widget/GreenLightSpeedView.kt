package com.baidu.navisdk.pronavi.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.navisdk.pronavi.data.vm.TrafficLightVM

/**
 * The ACE green-light speed view: the speed range that catches the green wave, as "min-max" text.
 */
class GreenLightSpeedView(context: Context, private val orientation: Int) : FrameLayout(context) {

    private val rangeText = TextView(context).also { addView(it) }

    private var panelData: TrafficLightVM.TrafficLightModel? = null

    fun setPanelData(data: TrafficLightVM.TrafficLightModel) {
        panelData = data
    }

    fun setSpeedRange(maxSpeed: Int, minSpeed: Int) {
        rangeText.text = "$minSpeed-$maxSpeed"
    }
}
