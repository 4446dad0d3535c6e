/*
 * A circular speed indicator made of stacked background layers plus speed and unit text, whose
 * look and animations are all driven by setCurSpeed. Each call takes one of three paths (normal,
 * green or over speed). The path stops or starts animations on a lazily created
 * BN3DSpeedAnimationHelper and then calls setViewStyle. setViewStyle asks the open get...Id
 * methods for drawables and colours, so a subclass can restyle the view by overriding them. Each
 * setter caches the last id it applied and skips repeated work, and private boolean latches keep
 * repeated calls in the same state from restarting an animation.
 */
package com.baidu.navisdk.pronavi.ui.speed

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.speed.helper.BN3DSpeedAnimationHelper
import com.baidu.navisdk.ui.routeguide.ace.AceSpeedChecker
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule

/**
 * 绘制圆形速度的控件，主要完成了3D视效
 */
open class RG3DSpeedView : FrameLayout {

    companion object {}

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        ResUtils.inflate(context, R.layout.bnav_layout_rg_3d_speed_view, this, true)
        mOutView = findViewById(R.id.bnav_rg_speed_out_circle_bg_layout)
        mInnerBgView = findViewById(R.id.bnav_rg_speed_inner_circle_bg_layout)
        mInnerextraFrontView = findViewById(R.id.bnav_rg_speed_inner_circle_extra_front_layout)
        mInnerView = findViewById(R.id.bnav_rg_speed_inner_circle_front_layout)
        mSpeedTxt = findViewById(R.id.bnav_rg_cp_cur_car_speed)
        mUnitTxt = findViewById(R.id.bnav_rg_cp_cur_car_speed_unit)
        // The listener returns true for every event, so touches on the speed view are consumed and
        // not passed on to views below it.
        setOnTouchListener { v, event -> consumeTouch(v, event) }
        // These layers are hidden up front because every cached resource id starts at 0. A later
        // request for id 0 returns early in its setter and would never set the view GONE.
        mInnerBgView?.visibility = View.GONE
        mInnerextraFrontView?.visibility = View.GONE
        mOutView?.visibility = View.GONE
    }

    /**
     * Set to true once setOverSpeed has started the plain over-speed animation.
     * setInnerBgViewBgRes also reads it to choose 0.4 alpha.
     */
    private var isInNormal = false

    /**
     * Holds the last isInGreen passed to setCurSpeed; setGreenSpeed starts the green animation
     * only while it is true.
     */
    private var isInGreen = false

    /**
     * setGreenSpeed sets this once the green animation has been requested, and stopGreenLightAnim
     * clears it. Its value is what setGreenSpeed passes to setViewStyle as isInGreen.
     */
    private var isInSuperOverSpeed = false
    /**
     * Set to true once setOverSpeed has started the super over-speed animation, and cleared when
     * that animation is ended.
     */
    private var isIngreenStatus = false

    private var mUnitTxt: TextView? = null
    private var mSpeedTxt: TextView? = null

    /**
     * Last applied colour and drawable ids. Each setter compares against these and returns early
     * on a match.
     */
    @ColorRes
    private var mCurColorId: Int = 0

    @ColorRes
    private var mCurUnitColorId: Int = 0

    @DrawableRes
    private var mCurBgId = 0

    @DrawableRes
    private var mCurInnerBgId = 0

    @DrawableRes
    private var mCurInnerBgViewBgId = 0

    @DrawableRes
    private var mCurInnerExtraFrontBgViewBgId = 0

    @DrawableRes
    private var mCurOuterBgId = 0

    open @DrawableRes
    /**
     * Both branches return the same drawable, so the frame background is the same in every state
     * unless a subclass overrides this.
     */
    fun getBgResId(isOverSpeed: Boolean, isInGreen: Boolean): Int {
        return if (isOverSpeed) {
            R.drawable.bnav_3d_speed_view_out_circle_bg
        } else R.drawable.bnav_3d_speed_view_out_circle_bg
    }

    open @DrawableRes
    fun getOuterViewBgResId(isOverSpeed: Boolean, isInGreen: Boolean): Int {
        // Returning 0 keeps the outer layer GONE; a subclass returns a drawable to show it.
        return 0
    }

    open @DrawableRes
    fun getInnerExtraBgViewResId(isOverSpeed: Boolean, isSuperOverSpeed: Boolean): Int {
        // Only the combined over and super-over state gets the extra layer; 0 makes
        // setInnerExtraFrontBgRes hide it.
        return if (isOverSpeed && isSuperOverSpeed) {
            R.drawable.bn_rg_ic_3d_speed_super_over
        } else 0
    }

    open @DrawableRes
    fun getInnerBgViewResId(isOverSpeed: Boolean, isInGreen: Boolean): Int {
        return if (isOverSpeed) {
            R.drawable.bn_rg_ic_3d_speed_over_inner
        } else R.drawable.bnav_3d_speed_view_inner_circle_bg
    }

    open @DrawableRes
    fun getInnerViewResId(isOverSpeed: Boolean, isInGreen: Boolean): Int {
        // Over speed takes precedence: when both flags are true, the over-speed drawable is used.
        return if (isOverSpeed) {
            R.drawable.bn_rg_ic_3d_speed_over_inner
        } else if (isInGreen) {
            R.drawable.bn_rg_ic_3d_speed_green_inner
        } else R.drawable.bn_rg_ic_3d_speed_normal_inner
    }

    /**
     * 处理所有的点击逻辑，全部消耗
     */
    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * 正常状态的时候
     */
    private fun setNormalSpeed() {
        // Clearing the latches lets the next green or over-speed call start its animation afresh.
        isInNormal = false
        isInSuperOverSpeed = false
        stopOverSpeedAnim()
        stopGreenLightAnim()
        setViewStyle(
            false,
            false
        )
    }

    private var isSupportNightMode = true

    /**
     * 绿波动画
     */

    private fun startGreenLightAnim() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e("BN3DSpeedView", "startGreenLightAnim: " + isSupportAnimator)
        }
        // When animations are disabled, callers still set their latches, so state styling is
        // applied without motion.
        if (!isSupportAnimator) {
            return
        }
        animationHelper.startGreenAnimation()
    }


    private var isSupportAnimator = true

    private fun startOverSpeedAnim() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e("BN3DSpeedView", "startOverSpeedAnim: " + isSupportAnimator)
        }
        if (!isSupportAnimator) {
            return
        }
        animationHelper.startOverSpeedAnimation()
    }

    private fun startSuperOverSpeedAnim() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e("BN3DSpeedView", "startSuperOverSpeedAnim: " + isSupportAnimator)
        }
        if (!isSupportAnimator) {
            return
        }

        animationHelper.startSuperOverSpeedAnimation()
    }

    /**
     * 根据这个速度值直接决定整个View的状态
     */
    fun setCurSpeed(
        speed: String,
        isOverSpeed: Boolean,
        isSuperOverSpeed: Boolean,
        isInGreen: Boolean,
        speedSize: Int,
        unit: String?,
        minSpeed: Int,
        maxSpeed: Int,
        overSpeed: Int
    ) {
        mSpeedTxt?.let { textView ->
            val distance = speed == "--"
            // "--" is shown with normal spacing; any other text is tightened by -0.05 em.
            textView.letterSpacing = if (distance) 0f else -0.05f
            textView.text = speed
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, speedSize.toFloat())
        }
        // AceSpeedChecker defines the state values. Here, 3 forces the over-speed path and 2 is
        // required for green.
        val currentSpeedState: Int =
            AceSpeedChecker.evaluateSpeedState(
                speed,
                minSpeed,
                maxSpeed,
                overSpeed
            )
        this.isInGreen = isInGreen
        /**
         * 不处于绿波状态时，就停止绿波的动画
         */
        if (!isInGreen) {
            stopGreenLightAnim()
        }
        // && binds tighter than ||, so overSpeed == -1 takes the non-over path even when
        // isOverSpeed is true. Example: isOverSpeed=false, state 2 and isInGreen=true reach
        // setGreenSpeed; isOverSpeed=true with overSpeed=80 reaches setOverSpeed.
        if ((!isOverSpeed && currentSpeedState != 3 || overSpeed == -1)) {
            if (isInGreen && currentSpeedState == 2) {
                setGreenSpeed()
            } else {
                setNormalSpeed()
            }
        } else {
            setOverSpeed(isSuperOverSpeed)
        }
        // A null unit is shown as km/h.
        mUnitTxt?.text = if (unit != null) unit else "km/h"
    }

    /**
     * 处于绿波状态
     */
    private fun setGreenSpeed() {
        isInNormal = false
        // This clears both over-speed latches, so a later return to over speed restarts those
        // animations.
        stopOverSpeedAnim()
        // The latch keeps the green animation from restarting on every speed update: the first
        // call starts it, and later calls only restyle.
        if (!isInSuperOverSpeed && isInGreen) {
            startGreenLightAnim()
            isInSuperOverSpeed = true
        }
        // Green styling follows the latch rather than the argument, so it appears only after the
        // animation has been requested.
        setViewStyle(
            isOverSpeed = false,
            isInGreen = isInSuperOverSpeed
        )

    }

    /**
     * Each layer goes through its overridable getter and its caching setter, so only layers whose
     * id changes are touched. isSuperOverSpeed defaults to false, which hides the extra front
     * layer in the normal and green states.
     */
    private fun setViewStyle(isOverSpeed: Boolean, isInGreen: Boolean, isSuperOverSpeed: Boolean = false) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e("BN3DSpeedView", "setViewStyle: " + isOverSpeed)
        }
        setBg(getBgResId(isOverSpeed, isInGreen))
        setOuterViewBgRes(getOuterViewBgResId(isOverSpeed, isInGreen))
        setInnerBgViewBgRes(getInnerBgViewResId(isOverSpeed, isInGreen))
        setInnerExtraFrontBgRes(getInnerExtraBgViewResId(isOverSpeed, isSuperOverSpeed))
        setInnerBgRes(getInnerViewResId(isOverSpeed, isInGreen))
        // The speed text and the unit share one colour id.
        val colorId = getTextColorId(isOverSpeed, isInGreen)
        setCurSpeedColor(colorId)
        setSpeedUnitColor(colorId)
    }

    open @ColorRes
    fun getTextColorId(isOverSpeed: Boolean, isInGreen: Boolean): Int {
        return if (isOverSpeed) {
            R.color.bnav_3d_speed_view_over_speed_text_color
        } else if (isInGreen) {
            R.color.bnav_3d_speed_view_green_speed_text_color
        } else R.color.bnav_3d_speed_view_normal_speed_text_color
    }

    /**
     * 停止所有的动画
     */
    fun stopAllAnim() {
        stopGreenLightAnim()
        // stopOverSpeedAnim also ends the super over-speed animation, so this call covers all
        // three animations.
        stopOverSpeedAnim()
    }

    /**
     * 停止绿波动画
     */
    private fun stopGreenLightAnim() {
        // Resetting the latch lets the next setGreenSpeed start the animation again.
        isInSuperOverSpeed = false
        animationHelper.endGreenAnimation()
    }

    /**
     * Created on first use, after the constructor has found the views. The !! throws if the layout
     * lacks either inner view.
     */
    private val animationHelper: BN3DSpeedAnimationHelper by lazy {
        BN3DSpeedAnimationHelper(
            this,
            mInnerBgView!!,
            mInnerextraFrontView!!
        )
    }

    /**
     * 停止超速的动画
     */
    private fun stopOverSpeedAnim() {
        // Both over-speed latches are cleared together with their animations.
        isInNormal = false
        isIngreenStatus = false
        animationHelper.endOverSpeedAnimation()
        animationHelper.endSuperOverSpeedAnimation()
    }

    /**
     * 停止严重超速的动画
     */
    private fun stopSuperOverSpeedAnim() {
        isIngreenStatus = false
        animationHelper.endSuperOverSpeedAnimation()
    }

    /**
     * 设置速度文字颜色
     *
     * @param colorId
     */
    private fun setCurSpeedColor(@ColorRes colorId: Int) {
        // The cache check avoids reapplying the same colour on every speed update.
        if (mCurColorId == colorId) {
            return
        }
        mCurColorId = colorId
        mSpeedTxt?.let { textView ->
            if (isSupportNightMode) {
                ResUtils.setTextColor(textView, colorId)
            } else {
                textView.setTextColor(ContextCompat.getColor(textView.context, colorId))
            }
        }
    }

    /**
     * 超速
     */
    private fun setOverSpeed(isSuperOverSpeed: Boolean) {
        // Green state is dropped first, so the style below is always the over-speed one.
        this.isInSuperOverSpeed = false
        stopGreenLightAnim()
        // Example: the first super-over call starts both animations and sets both latches, so the
        // plain start below is skipped. A later plain over-speed call ends only the super
        // animation; isInNormal stays true, so the plain animation keeps running.
        if (isSuperOverSpeed) {
            if (!isIngreenStatus) {
                startOverSpeedAnim()
                startSuperOverSpeedAnim()
                isIngreenStatus = true
                isInNormal = true
            }
        } else if (isIngreenStatus) {
            stopSuperOverSpeedAnim()
        }
        if (!isInNormal) {
            startOverSpeedAnim()
            isInNormal = true
        }
        // Passing isSuperOverSpeed shows the extra front layer only during super over speed.
        setViewStyle(true, this.isInSuperOverSpeed, isSuperOverSpeed)
    }

    /**
     * Layer views found in the constructor and open to subclasses. mInnerBgView and
     * mInnerextraFrontView are also the views handed to animationHelper.
     */
    protected var mOutView: View? = null
    protected var mInnerView: View? = null
    protected var mInnerBgView: View? = null
    protected var mInnerextraFrontView: View? = null

    /**
     * 设置速度单位颜色
     *
     * @param colorId
     */
    private fun setSpeedUnitColor(@ColorRes colorId: Int) {
        if (mCurUnitColorId == colorId) {
            return
        }
        mCurUnitColorId = colorId
        mUnitTxt?.let { textView ->
            if (isSupportNightMode) {
                ResUtils.setTextColor(textView, colorId)
            } else {
                textView.setTextColor(ContextCompat.getColor(textView.context, colorId))
            }
        }
    }

    /**
     * 设置背景
     *
     * @param bgId
     */
    fun setBg(@DrawableRes bgId: Int) {
        if (mCurBgId == bgId) {
            return
        }
        mCurBgId = bgId
        if (isSupportNightMode) {
            // For id 0, ResUtils.clearBackground runs first, then setBackgroundResource(0) removes
            // the drawable.
            if (bgId == 0) {
                ResUtils.clearBackground(this)
                setBackgroundResource(bgId)
            } else {
                ResUtils.setBackgroundResource(this, bgId)
            }
        } else {
            setBackgroundResource(bgId)
        }

    }

    fun setInnerBgRes(@DrawableRes innerBgId: Int) {
        if (mCurInnerBgId == innerBgId) {
            return
        }
        mCurInnerBgId = innerBgId
        mInnerView?.let { innerView ->
            if (isSupportNightMode) {
                if (innerBgId == 0) {
                    ResUtils.clearBackground(innerView)
                    innerView.setBackgroundResource(innerBgId)

                } else {
                    ResUtils.setBackgroundResource(innerView, innerBgId)
                }
            } else {
                innerView.setBackgroundResource(innerBgId)
            }
        }
    }

    fun setInnerBgViewBgRes(@DrawableRes innerBgViewBgRes: Int) {
        if (mCurInnerBgViewBgId == innerBgViewBgRes) {
            return
        }
        mCurInnerBgViewBgId = innerBgViewBgRes
        mInnerBgView?.let { innerBgView ->
            if (isSupportNightMode) {
                if (innerBgViewBgRes == 0) {
                    ResUtils.clearBackground(innerBgView)
                    innerBgView.setBackgroundResource(innerBgViewBgRes)
                } else {
                    ResUtils.setBackgroundResource(innerBgView, innerBgViewBgRes)
                }
            } else {
                innerBgView.setBackgroundResource(innerBgViewBgRes)
            }
            // Alpha is recomputed only when the drawable id changes. During over speed it is 0.4,
            // because setOverSpeed sets isInNormal before styling.
            innerBgView.alpha = if (isInNormal) 0.4f else 1f
            // An id of 0 hides the layer, and any other id shows it.
            innerBgView.visibility = if (innerBgViewBgRes == 0) GONE else VISIBLE
        }
    }

    fun setInnerExtraFrontBgRes(@DrawableRes innerExtraFrontBgRes: Int) {
        if (mCurInnerExtraFrontBgViewBgId == innerExtraFrontBgRes) {
            return
        }
        mCurInnerExtraFrontBgViewBgId = innerExtraFrontBgRes
        mInnerextraFrontView?.let { innerView ->
            if (isSupportNightMode) {
                if (innerExtraFrontBgRes == 0) {
                    ResUtils.clearBackground(innerView)
                    innerView.setBackgroundResource(innerExtraFrontBgRes)
                } else {
                    ResUtils.setBackgroundResource(innerView, innerExtraFrontBgRes)
                }
            } else {
                innerView.setBackgroundResource(innerExtraFrontBgRes)
            }
            innerView.visibility = if (innerExtraFrontBgRes == 0) GONE else VISIBLE
        }
    }

    fun setOuterViewBgRes(@DrawableRes outerViewBgRes: Int) {
        if (mCurOuterBgId == outerViewBgRes) {
            return
        }
        // Unlike the other setters, this one stores the cached id only when mOutView exists, so a
        // missing view is retried on every call.
        mOutView?.let { outerView ->
            mCurOuterBgId = outerViewBgRes
            if (isSupportNightMode) {
                if (outerViewBgRes == 0) {
                    ResUtils.clearBackground(outerView)
                    outerView.setBackgroundResource(outerViewBgRes)
                } else {
                    ResUtils.setBackgroundResource(outerView, outerViewBgRes)
                }
            } else {
                outerView.setBackgroundResource(outerViewBgRes)
            }
            outerView.visibility = if (outerViewBgRes == 0) GONE else VISIBLE
        }
    }


    fun setSupportAnimator(isSupportAnimator: Boolean) {
        // Any change stops all animations and clears their latches, so the next setCurSpeed
        // restarts whichever animations the new setting allows.
        val changed = this.isSupportAnimator != isSupportAnimator
        this.isSupportAnimator = isSupportAnimator
        if (changed) {
            stopGreenLightAnim()
            stopOverSpeedAnim()
        }
    }

}
