/*
 * Drives the speed indicator's looping animations on two views, tracked by three flags. Green and
 * over-speed modes exclude each other and share turnCircleView: starting one clears the other's
 * flag, cancels any pending countdown task and replaces the view's animation. Green mode loops on
 * its own: a single rotation ends, its listener posts a delayed worker task, and that task
 * restarts the rotation if green is still flagged. Super-over-speed runs separately on
 * frontCircleView. Detaching parentView from the window ends all three modes.
 */
package com.baidu.navisdk.pronavi.ui.speed.helper

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.BNWorkerCenter
import com.baidu.navisdk.util.worker.BNWorkerNormalTask
import com.baidu.navisdk.util.worker.BNWorkerConfig

/**
 * 3D车速动画帮助类
 * [parentView] 父容器View
 * [turnCircleView] 播放绿色及超速动画的View
 * [frontCircleView] 大超速时播放动画的View
 */
class BN3DSpeedAnimationHelper(
    private val parentView: View, private val turnCircleView: View, private val frontCircleView: View
) {

    /**
     * 是否正在播放绿色的动画，包括转圈动画以及后续的倒数动画
     */
    private var isStartGreenAnimation = false

    /**
     * 是否正在播放超速动画
     */
    private var isStartOverAnimation = false

    /**
     * 是否正在播放大超速动画
     */
    private var isStartSuperOverAnimation = false

    private val commonTurnCircleAnimator: Animation by lazy {
        RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            repeatCount = 2
            duration = 1000
            interpolator = LinearInterpolator()
        }
    }

    /**
     * 绿色转圈动画
     * 结束回调之后若仍处于绿色状态，则开始倒数，倒数结束后再次播放
     */
    private val greenTurnCircleAnimator: Animation by lazy {
        // One full turn about the view's center in 2000 ms with no repeat, so onAnimationEnd fires
        // after every turn and the countdown fills the gap.
        RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            repeatCount = 0
            duration = 2000
            interpolator = LinearInterpolator()
        }
    }

    private val overSpeedScaleAnimation: ScaleAnimation by lazy {
        // Shrinks to 88% about the center in 500 ms and grows back on the reversed pass, so one
        // pulse takes 1000 ms; it repeats until the view's animation is cleared or replaced.
        ScaleAnimation(
            1.0f, 0.88f,
            1.0f, 0.88f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    private val superOverSpeedAlphaAnimation: AlphaAnimation by lazy {
        // Fades from transparent to opaque and back, 500 ms each way, repeating without end.
        AlphaAnimation(0.0f, 1.0f).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    private val animationListener: Animation.AnimationListener by lazy {
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        }
    }

    private val greenAnimationListener: Animation.AnimationListener by lazy {
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // The flag is cleared before the view's animation is cleared or replaced, so an
                // end callback that arrives after green mode stopped does not start a countdown.
                if (isStartGreenAnimation) {
                    startGreenCountDown()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        }
    }

    private val overAnimationListener: Animation.AnimationListener by lazy {
        object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        }
    }

    private val superOverAnimationListener: Animation.AnimationListener by lazy {
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        }
    }

    /**
     * 倒数结束后重新播放绿色转圈动画
     */
    private val autoHideRunnable: BNWorkerNormalTask<String, String> by lazy {
        object : BNWorkerNormalTask<String, String>("BN3DSpeedAnimation", null) {
            /**
             * Runs after the 1 s delay and rechecks the flag, since green mode may have ended
             * while the task waited.
             */
            override fun execute(): String? {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e("BNWorkerCenter", "mAutoHideRunnable: ")
                }
                if (isStartGreenAnimation) {
                    innerStartAnimation(greenTurnCircleAnimator)
                }
                return null
            }
        }
    }

    /**
     * 布局移除监听
     */
    private val onAttachStateChangeListener: View.OnAttachStateChangeListener by lazy {
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
            }

            /**
             * Ends every mode when the parent leaves the window, so no repeating animation or
             * delayed restart outlives the layout; each end call returns early if its mode is off.
             */
            override fun onViewDetachedFromWindow(view: View) {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, ":onViewDetachedFromWindow ")
                }
                endOverSpeedAnimation()
                endGreenAnimation()
                endSuperOverSpeedAnimation()
            }

        }
    }

    init {
        // Registers the detach cleanup at construction, so the owner needs no extra call for it.
        addLottieViewAttachStateChangeListener()
    }


    /**
     * 添加布局移除的监听
     */
    private fun addLottieViewAttachStateChangeListener() {
        parentView.addOnAttachStateChangeListener(onAttachStateChangeListener)
    }


    /**
     * 取消倒数动画
     */
    private fun cancelAutoHide() {
        // Called before each new start, each countdown and each green or over-speed end, so at
        // most one restart task waits at a time.
        BNWorkerCenter.getInstance().cancelTask(autoHideRunnable, true)
    }

    /**
     * 结束超速动画
     */
    fun endOverSpeedAnimation() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "endOverSpeedAnimation: ")
        }
        // The early return keeps this from clearing a green rotation that shares turnCircleView.
        if (!isStartOverAnimation) {
            return
        }
        isStartOverAnimation = false
        cancelAutoHide()
        turnCircleView.clearAnimation()
    }

    /**
     * 结束大超速动画
     */
    fun endSuperOverSpeedAnimation() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "endSuperOverSpeedAnimation: ")
        }
        if (!isStartSuperOverAnimation) {
            return
        }
        isStartSuperOverAnimation = false
        // Only frontCircleView is cleared; any green or over-speed animation on turnCircleView
        // keeps running.
        frontCircleView.clearAnimation()
    }

    /**
     * 结束绿色动画(转圈以及倒数字)
     */
    fun endGreenAnimation() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "endGreenAnimation: ")
        }
        if (!isStartGreenAnimation) {
            return
        }
        // Clearing the flag before clearAnimation makes the green end callback skip the countdown.
        isStartGreenAnimation = false
        cancelAutoHide()
        turnCircleView.clearAnimation()
    }


    /**
     * 开启额外的动画
     */
    private fun startExtraAnimation(animation: Animation) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "startExtraAnimation: ")
        }
        if (isStartSuperOverAnimation) {
            // The caller sets the super-over-speed flag first, so this normally plays.
            frontCircleView.startAnimation(animation)
        }
    }


    /**
     * 开始动画
     */
    private fun innerStartAnimation(animation: Animation) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "innerStartAnimation: ${isStartGreenAnimation || isStartOverAnimation}")
        }
        // Does nothing once both modes are off, so a late restart from the worker task is
        // harmless; otherwise startAnimation replaces whatever turnCircleView was playing.
        if (isStartGreenAnimation || isStartOverAnimation) {
            turnCircleView.startAnimation(animation)
        }
    }


    /**
     * 倒数开始
     */
    private fun startGreenCountDown() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "startGreenCountDown: ")
        }
        cancelAutoHide()
        // Restarts the rotation 1000 ms later, so one green cycle is 2 s of turning plus a 1 s
        // pause, 3 s in all.
        BNWorkerCenter.getInstance().submitNormalTaskDelay(autoHideRunnable, BNWorkerConfig(2, 0), 1000)
    }


    /**
     * 开始播放顺时针转圈动画
     */
    fun startGreenAnimation() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "startGreenAnimation: ")
        }
        // Repeat calls while green runs are ignored, so the rotation is not restarted mid-turn.
        if (isStartGreenAnimation) {
            return
        }
        cancelAutoHide()
        isStartGreenAnimation = true
        // Clearing the over-speed flag hands turnCircleView to the green rotation, which then
        // replaces the pulsing scale.
        isStartOverAnimation = false
        greenTurnCircleAnimator.setAnimationListener(greenAnimationListener)
        innerStartAnimation(greenTurnCircleAnimator)
    }

    /**
     * 开始超速缩放动画
     */
    fun startOverSpeedAnimation() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "startOverSpeedAnimation: ")
        }
        if (isStartOverAnimation) {
            return
        }
        cancelAutoHide()
        // Green is switched off after its pending countdown was cancelled above, so neither a
        // waiting task nor a later end callback can restart the rotation.
        isStartGreenAnimation = false
        isStartOverAnimation = true
        overSpeedScaleAnimation.setAnimationListener(overAnimationListener)
        innerStartAnimation(overSpeedScaleAnimation)
    }

    /**
     * 开始大超速动画
     */
    fun startSuperOverSpeedAnimation() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "startSuperOverSpeedAnimation: ")
        }
        if (isStartSuperOverAnimation) {
            return
        }
        // Must be set before startExtraAnimation, which only plays while this flag is on.
        isStartSuperOverAnimation = true
        superOverSpeedAlphaAnimation.setAnimationListener(superOverAnimationListener)
        startExtraAnimation(superOverSpeedAlphaAnimation)
    }

    companion object {
        private const val TAG = "BN3DSpeedAnimationHelper"
    }

}
