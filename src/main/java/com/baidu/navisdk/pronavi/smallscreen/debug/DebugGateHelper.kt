package com.baidu.navisdk.pronavi.smallscreen.debug

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * The small screen's debug gate: a small view (tagged "RGSSDebugGate") put into the given parent
 * at the given index, once per parent.
 */
object DebugGateHelper {

    const val GATE_TAG = "RGSSDebugGate"

    @JvmStatic
    fun attachDebugGate(activity: Activity?, parent: ViewGroup?, index: Int) {
        if (activity == null || parent == null || parent.findViewWithTag<View>(GATE_TAG) != null) {
            return
        }
        val gate = View(activity)
        gate.tag = GATE_TAG
        val size = (24 * activity.resources.displayMetrics.density).toInt()
        parent.addView(gate, minOf(index, parent.childCount), ViewGroup.LayoutParams(size, size))
    }
}
