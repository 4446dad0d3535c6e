package com.baidu.navisdk.pronavi.ui.guidepanel.lottie

import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.pronavi.data.vm.RGGuidePanelLottieViewVM

/**
 * The guide panel's animation view, found by its id in the panel's container: shown while an
 * animation plays.
 */
class RGGuidePanelLottieHolder(container: ViewGroup?, private val viewId: Int, private val isSSGuide: Boolean = false) {

    private var animView: View? = container?.findViewById(viewId)

    fun updateLayout(container: ViewGroup?, orientation: Int) {
        animView = container?.findViewById(viewId)
    }

    fun showAnimator(data: RGGuidePanelLottieViewVM.LottieAnimatorData) {
        animView?.visibility = View.VISIBLE
    }

    fun hideAnimator() {
        animView?.visibility = View.GONE
    }
}
