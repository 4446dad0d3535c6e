/*
 * Slides an extra bottom strip of a guide panel in or out by animating an integer offset between 0
 * and bottomViewHeight, applying each value as animView's top margin and as parentView's height.
 * updateAnimatorHelper builds both 500 ms animators for the current top panel height and runs from
 * init, so showBottom and hideBottom can be called right after construction. Every step is
 * forwarded to weakly held IGuidePanelAnimatorListener objects. The HostInfo view model is told
 * the new total panel height before each transition starts.
 */
package com.baidu.navisdk.pronavi.ui.guidepanel.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.vm.routeguide.HostInfo
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils
import java.lang.ref.WeakReference

/**
 * guidePanelHeight only seeds topPanelHeight, while bottomContainerHeight and bottomViewHeight
 * stay fixed for the helper's whole life.
 */
class RGGuidePanelICarBottomAnimatorHelper(
    private val parentView: View,
    private val animView: View,
    private val guidePanelHeight: Int,
    private val bottomContainerHeight: Int,
    private val bottomViewHeight: Int,
) {
    companion object {}

    /**
     * Set as soon as showBottom or hideBottom passes its guard, before any animation finishes;
     * updateAnimatorHelper with isUpdate reads it to reapply the current state.
     */
    private var isShow = false
    private var bottomShowAnimator: ValueAnimator? = null
    private var bottomHideAnimator: ValueAnimator? = null
    /**
     * Height of the panel without the bottom strip; listeners receive this value and this value
     * plus bottomViewHeight as the from/to pair.
     */
    private var topPanelHeight :Int = 0

    /**
     * Weak references let listeners be collected without unregistering; cleared entries stay in
     * the list and are skipped when dispatching.
     */
    private var animatorListenerList: ArrayList<WeakReference<IGuidePanelAnimatorListener>> =
        ArrayList(4)

    private val onAttachStateChangeListener by lazy {
        AttachStateChangeListener()
    }

    private val onHideAnimatorListener by lazy {
        HideAnimatorListener()
    }
    private val onShowAnimatorListener by lazy {
        ShowAnimatorListener()
    }
    /**
     * Turns an animated value into a top margin: with guidePanelHeight 300 and
     * bottomContainerHeight 100 it is 200, so value 80 gives margin 280. Recomputed whenever the
     * top height changes.
     */
    private var diffValue = guidePanelHeight - bottomContainerHeight
    private val animatorFrom = 0
    private val animatorTo = bottomViewHeight

    /**
     * Runs after the property initializers above, so diffValue and animatorTo are already set when
     * the animators are built; isUpdate is false here, so no layout is touched yet.
     */
    init {
        addAttachStateListener()
        updateAnimatorHelper(guidePanelHeight)
    }

    private fun onShowAnimationUpdate(valueAnimator: ValueAnimator) {
        val intValue = valueAnimator.animatedValue as Int
        changeBottomMarginTop(intValue + diffValue)

        // Listeners get the fixed start and end heights plus the raw animated value, not the
        // margin.
        dispatchPanelUpdate(topPanelHeight, topPanelHeight + bottomViewHeight, intValue, true)
    }

    /**
     * Same layout step as the show update, but reports the heights in reverse order and false as
     * the direction.
     */
    private fun onHideAnimationUpdate(valueAnimator: ValueAnimator) {
        val intValue = valueAnimator.animatedValue as Int
        changeBottomMarginTop(intValue + diffValue)
        dispatchPanelUpdate(topPanelHeight + bottomViewHeight, topPanelHeight, intValue, false)

    }

    /**
     * Maps the hide animator's lifecycle onto listener callbacks with false as the flag; the show
     * listener mirrors it with true.
     */
    private inner class HideAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","hideBottom onAnimationStart")
            }
            dispatchAnimationStart(false)
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","hideBottom onAnimationEnd")
            }
            dispatchAnimationEnd(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","hideBottom onAnimationCancel")
            }
            dispatchAnimationCancel(false)
        }

    }


    private inner class ShowAnimatorListener : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","showBottom onAnimationStart")
            }
            dispatchAnimationStart(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","showBottom onAnimationEnd")
            }
            dispatchAnimationEnd(true)
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","showBottom onAnimationCancel")
            }
            dispatchAnimationCancel(true)
        }
    }

    private fun addAttachStateListener() {
        parentView.addOnAttachStateChangeListener(onAttachStateChangeListener)
    }

    /**
     * Registered once in init and never removed; it only logs on detach and leaves the animators
     * running.
     */
    private class AttachStateChangeListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper",":onViewDetachedFromWindow ")
            }
        }

    }

    /**
     * Rebuilds both animators from scratch for a new top panel height. Cancelling the old ones
     * first means a running transition reports cancel and end to its listeners before being
     * replaced. Listeners added through addBottomShowAnimListener or addBottomHideAnimListener
     * belong to the discarded animators and must be added again.
     */
    fun updateAnimatorHelper(height: Int, isUpdate: Boolean = false) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","updateAnimatorHelper height to $height")
        }
        topPanelHeight = height
        diffValue = height - bottomContainerHeight
        bottomShowAnimator?.cancel()
        bottomShowAnimator = null
        bottomShowAnimator = ValueAnimator.ofInt(animatorFrom, animatorTo)
        bottomShowAnimator?.duration = 500
        bottomShowAnimator?.addUpdateListener {
            onShowAnimationUpdate(it)
        }
        bottomShowAnimator?.addListener(onShowAnimatorListener)

        bottomHideAnimator?.cancel()
        bottomHideAnimator = null
        // Hide runs from bottomViewHeight down to 2dp below zero, so its last frame leaves the top
        // margin 2dp under diffValue, whereas the non-animated hide stops exactly at diffValue.
        bottomHideAnimator = ValueAnimator.ofInt(
            animatorTo,
            animatorFrom - JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_2dp)
        )
        bottomHideAnimator?.duration = 500
        bottomHideAnimator?.addUpdateListener {
            onHideAnimationUpdate(it)
        }
        bottomHideAnimator?.addListener(onHideAnimatorListener)

        // Without isUpdate only the animators change; with it, the stored state is reapplied at
        // once at the new height, forced past the isShow guard.
        if (!isUpdate) {
            return
        }
        if (isShow) {
            showBottom(isAnimator = false, isForce = true)
        } else {
            hideBottom(isAnimator = false, isForce = true)
        }
    }

    fun showBottom(isAnimator: Boolean = true, isForce: Boolean = false) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","showBottom isAnimator = $isAnimator, isForce = $isForce, isShow = $isShow\"")
        }
        // Repeated calls while already shown are ignored unless forced, so a running show
        // animation is not restarted.
        if (!isShow || isForce) {

            val hostInfo = RouteGuideManager.getInstance().getPageContext().getViewModel(
                HostInfo::class.java
            )
            // The view model gets the final height before the animation starts, not at its end.
            hostInfo?.updatePanelHeight(topPanelHeight+bottomViewHeight)
            if (isAnimator) {
                bottomShowAnimator?.start()
            } else {
                // The non-animated path jumps to the final frame and fires start, one update and
                // end synchronously, so listeners see the same sequence as an animated run;
                // cancelling first keeps a running show animator from overwriting the margin
                // afterwards.
                bottomShowAnimator?.cancel()
                dispatchAnimationStart(true)
                changeBottomMarginTop(bottomViewHeight + diffValue)
                dispatchPanelUpdate(topPanelHeight, topPanelHeight+bottomViewHeight, bottomViewHeight, true)
                dispatchAnimationEnd(true)
            }
            isShow = true
        }
    }

    fun hideBottom(isAnimator: Boolean = true, isForce: Boolean = false) {

        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","hideBottom isAnimator = $isAnimator, isForce = $isForce, isShow = $isShow")
        }

        if (isShow || isForce) {
            val hostInfo = RouteGuideManager.getInstance().getPageContext()?.getViewModel(
                HostInfo::class.java
            )
            hostInfo?.updatePanelHeight(topPanelHeight)
            if (isAnimator) {
                bottomHideAnimator?.start()
            } else {
                bottomHideAnimator?.cancel()
                dispatchAnimationStart(false)
                // Value 0 leaves only diffValue: with the numbers above the margin returns to 200.
                changeBottomMarginTop(diffValue)
                dispatchPanelUpdate(bottomViewHeight+topPanelHeight, topPanelHeight, 0, false)
                dispatchAnimationEnd(false)
            }

            isShow = false
        }
    }

    /**
     * Since diffValue is topPanelHeight minus bottomContainerHeight, the parent height works out
     * to topPanelHeight plus the shadow dimension plus the animated value, e.g. top 300 and value
     * 80 give 380 plus shadow. The margin is only set when animView uses margin layout params.
     */
    private fun changeBottomMarginTop(value: Int) {

        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e("RGGuidePanelICarBottomAnimatorHelper","changeBottomMarginTop value = $value")
        }
        animView.layoutParams.run {
            if (this is ViewGroup.MarginLayoutParams) {
                topMargin = value
                animView.layoutParams = this
            }
        }
        parentView.layoutParams?.apply {
            height = bottomContainerHeight + JarUtils.getResources()
                .getDimensionPixelOffset(R.dimen.nsdk_rg_guide_panel_icar_l_shadow_bottom) + value
            parentView.layoutParams = this
        }
    }

    /**
     * Attaches to the current show animator only; a later rebuild in updateAnimatorHelper drops
     * it.
     */
    fun addBottomShowAnimListener(listener: Animator.AnimatorListener) {
        bottomShowAnimator?.addListener(listener)
    }

    fun addBottomHideAnimListener(listener: Animator.AnimatorListener) {
        bottomHideAnimator?.addListener(listener)
    }

    /**
     * Null and already-registered listeners are ignored; the check compares live referents with
     * equals.
     */
    fun addAnimatorListener(listener: IGuidePanelAnimatorListener?) {
        if (listener != null && !isContainerListener(listener)) {
            animatorListenerList.add(WeakReference(listener))
        }
    }

    /**
     * clearAnimation only affects view Animation objects; the two ValueAnimators are stopped by
     * cancel, which reports cancel to listeners if they were running.
     */
    fun cancelAllAnimator() {
        bottomShowAnimator?.cancel()
        bottomHideAnimator?.cancel()
        animView.clearAnimation()
    }

    private fun isContainerListener(listener: IGuidePanelAnimatorListener): Boolean {
        return animatorListenerList.any { it.get() == listener }
    }

    /**
     * The Boolean passed here is the direction, true for show and false for hide, whether or not
     * an animator is running.
     */
    private fun dispatchAnimationStart(isAnimator: Boolean) {
        animatorListenerList.forEach {
            it.get()?.onAnimatorStart(isAnimator)
        }
    }

    private fun dispatchAnimationEnd(isAnimator: Boolean) {
        animatorListenerList.forEach {
            it.get()?.onAnimatorEnd(isAnimator)
        }
    }

    private fun dispatchAnimationCancel(isAnimator: Boolean) {
        animatorListenerList.forEach {
            it.get()?.onAnimatorCancel(isAnimator)
        }
    }

    /**
     * from and to are panel heights; value is the animated offset, normally between 0 and
     * bottomViewHeight.
     */
    private fun dispatchPanelUpdate(from: Int, to: Int, value: Int, isShow: Boolean) {
        animatorListenerList.forEach {
            it.get()?.onUpdateValue(from, to, value, isShow)
        }
    }

}
