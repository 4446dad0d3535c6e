/*
 * Animates the speed indicator view turnCircleView in one of two exclusive modes: a green mode
 * that spins it and an overspeed mode that pulses its size. In green mode one 2000 ms turn plays,
 * its end listener schedules a delayed worker task, and that task starts the turn again, so the
 * view spins for 2 s, rests for 1 s, and repeats. The two flags decide which mode is live, and the
 * listener and task read them before continuing the loop. Starting either mode cancels any pending
 * restart. Detaching parentView ends both modes.
 */
package com.baidu.navisdk.pronavi.ui.speed.helper

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.BNWorkerCenter
import com.baidu.navisdk.util.worker.BNWorkerConfig
import com.baidu.navisdk.util.worker.BNWorkerNormalTask

// 速度相关动画工具类
class BNACESpeedAnimationHelper(
    private val parentView: View,
    private val turnCircleView: View
) {

    companion object {
        private const val TAG = "BN3DSpeedAnimationHelper"
        /**
         * Rest time in ms between the end of one green turn and the start of the next.
         */
        private const val AUTO_GREEN_COUNT_DOWN_TIME = 1000L
        private const val WORKER_KEY_HIDE_GREEN = "BN3DSpeedAnimation"
    }

    /**
     * True while the green spin loop should keep going; the end listener and the restart task both
     * check it, so clearing it breaks the loop.
     */
    private var isStartGreenAnimation = false
    /**
     * A repeatCount of 0 plays one 2000 ms turn and stops, so the looping comes from the
     * countdown, not from the animation itself.
     */
    private val greenTurnCircleAnimator: Animation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // 小于0永远不停
            repeatCount = 0
            // 一周动画的时间
            duration = 2000L
            interpolator = LinearInterpolator()
        }
    }
    private var isStartOverAnimation = false
    /**
     * Grows from 1.0 to 1.06 about the centre in 500 ms, then reverses; one pulse takes 1000 ms
     * and repeats until the view's animation is cleared.
     */
    private val overSpeedScaleAnimation: ScaleAnimation by lazy {
        ScaleAnimation(
            1.0f, 1.06f, 1.0f, 1.06f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // 时间
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }
    private val firstGreenTurnCircleAnimator: Animation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // 小于0永远不停
            repeatCount = 2
            // 一周动画的时间
            duration = 1000L
            interpolator = LinearInterpolator()
        }
    }
    private val animationListener: Animation.AnimationListener by lazy {
        NoopAnimationListener()
    }
    private val greenAnimationListener: Animation.AnimationListener by lazy {
        GreenAnimationListener(this)
    }
    private val overAnimationListener: Animation.AnimationListener by lazy {
        NoopOverAnimationListener()
    }

    /**
     * Built once and reused, so cancelTask and submitNormalTaskDelay always act on the same task
     * object.
     */
    private val autoHideRunnable: BNWorkerNormalTask<String, String> by lazy {
        AutoHideTask(this)
    }

    private val onAttachStateChangeListener: View.OnAttachStateChangeListener by lazy {
        AttachStateListener(this)
    }

    /**
     * Registered at construction so the view's detach can stop animations and pending restarts for
     * this helper.
     */
    init {
        addLottieViewAttachStateChangeListener()
    }

    /**
     * Does nothing unless overspeed is running; otherwise cancels any pending restart and clears
     * whatever animation the view holds.
     */
    fun endOverSpeedAnimation() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "endOverSpeedAnimation: ")
        }
        if (!isStartOverAnimation) {
            return
        }

        isStartOverAnimation = false
        endCountDown()
        turnCircleView.clearAnimation()
    }

    fun startGreenAnimation() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "startGreenAnimation: ")
        }
        // Returns early so repeated calls do not restart a turn that is already running.
        if (isStartGreenAnimation) {
            return
        }
        endCountDown()
        isStartGreenAnimation = true
        // Clears overspeed; startAnimation on the same view below replaces the running scale
        // animation.
        isStartOverAnimation = false
        // The listener must be attached before starting, or the turn's end would never schedule
        // the next one.
        greenTurnCircleAnimator.setAnimationListener(greenAnimationListener)
        innerStartAnimation(greenTurnCircleAnimator)
    }

    fun endGreenAnimation() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "endGreenAnimation: ")
        }
        if (!isStartGreenAnimation) {
            return
        }

        isStartGreenAnimation = false
        endCountDown()
        turnCircleView.clearAnimation()
    }

    /**
     * Starts only while a mode flag is set, so a late restart after both modes ended leaves the
     * view idle.
     */
    private fun innerStartAnimation(animation: Animation?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "innerStartAnimation: ${isStartGreenAnimation || isStartOverAnimation}")
        }
        if (isStartGreenAnimation || isStartOverAnimation) {
            turnCircleView.startAnimation(animation)
        }
    }

    private fun addLottieViewAttachStateChangeListener() {
        parentView.addOnAttachStateChangeListener(onAttachStateChangeListener)
    }

    /**
     * Removes the pending restart task, if any, so an old countdown cannot restart the spin after
     * a mode change.
     */
    private fun endCountDown() {
        BNWorkerCenter.getInstance().cancelTask(autoHideRunnable, true)
    }

    private fun startGreenCountDown() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "startGreenCountDown: ")
        }
        // Cancels first so at most one restart is pending at a time.
        endCountDown()
        BNWorkerCenter.getInstance().submitNormalTaskDelay(
            autoHideRunnable, BNWorkerConfig(2, 0), AUTO_GREEN_COUNT_DOWN_TIME
        )
    }

    fun startOverSpeedAnimation() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "startOverSpeedAnimation: ")
        }
        // Returns early so repeated calls do not reset the pulse mid-cycle.
        if (isStartOverAnimation) {
            return
        }
        endCountDown()
        isStartGreenAnimation = false
        isStartOverAnimation = true
        overSpeedScaleAnimation.setAnimationListener(overAnimationListener)
        innerStartAnimation(overSpeedScaleAnimation)
    }

    /**
     * Worker task that runs 1000 ms after a green turn ends; its null result is not used by this
     * class.
     */
    private class AutoHideTask(
        private val helper: BNACESpeedAnimationHelper
    ) : BNWorkerNormalTask<String, String>(WORKER_KEY_HIDE_GREEN, null) {
        override fun execute(): String? {
            if (LogModule.PRO_NAV.d()) {
                LogModule.PRO_NAV.e("BNWorkerCenter", "mAutoHideRunnable: ")
            }
            // 绿灯动画仍在进行时重新开始转圈
            if (helper.isStartGreenAnimation) {
                helper.innerStartAnimation(helper.greenTurnCircleAnimator)
            }
            return null
        }
    }

    private class NoopAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    private class NoopOverAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /**
     * Closes the green loop: turn ends, countdown is scheduled, the task starts a new turn, which
     * ends again.
     */
    private class GreenAnimationListener(
        private val helper: BNACESpeedAnimationHelper
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // 绿灯动画结束后开始倒计时
            if (helper.isStartGreenAnimation) {
                helper.startGreenCountDown()
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    private class AttachStateListener(
        private val helper: BNACESpeedAnimationHelper
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        /**
         * Ending both modes cancels the pending restart and clears the view's animation, so
         * nothing keeps running once parentView leaves the window.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (LogModule.PRO_NAV.d()) {
                LogModule.PRO_NAV.e(TAG, ":onViewDetachedFromWindow ")
            }
            helper.endOverSpeedAnimation()
            helper.endGreenAnimation()
        }
    }
}
