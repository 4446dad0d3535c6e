package com.baidu.navisdk.pronavi.ui.buttoncollect.fixed

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.ui.widget.expandlayout.BNExpandConstraintLayout

/**
 * The fixed button collection's view model: whether the collection is expanded (OPEN) or closed
 * (no value until the collection sets one), its visibility and the multi-map selection bar's.
 */
class FixedButtonCollect : RGBaseVM() {
    private val state = SafeMutableLiveData<BNExpandConstraintLayout.State>()

    fun getState(): SafeMutableLiveData<BNExpandConstraintLayout.State> = state

    /** The collection's visibility (View.VISIBLE or GONE; no value until set). */
    val visibilityLD = SafeMutableLiveData<Int>()

    fun updateVisibility(visibility: Int) {
        updateLiveData(visibilityLD, visibility)
    }

    private val multiMapSelectVisibility = SafeMutableLiveData<Int>()

    /** The multi-map mode selection bar's visibility (View.VISIBLE or GONE; no value until set). */
    fun getMultiMapSelectVisibility(): SafeMutableLiveData<Int> = multiMapSelectVisibility
}
