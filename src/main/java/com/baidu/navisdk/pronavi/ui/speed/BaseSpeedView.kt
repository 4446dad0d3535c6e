/*
 * updateSpeed repaints the texts, colours, background and layers on every call, each picked by the
 * open get*Res hooks that subclasses override. The animation helper is made on the first update
 * and reused after that. setSupportAnimator stops a running over-speed animation at once.
 * attachLayout runs from the constructor, so any override of it or of getLayoutId runs before a
 * subclass's own properties are set and must not read them.
 */
package com.baidu.navisdk.pronavi.ui.speed

import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.speed.base.BNSpeedView
import com.baidu.navisdk.pronavi.ui.speed.helper.RealAnimationHelper
import com.baidu.navisdk.pronavi.ui.speed.helper.SpeedAnimationHelper
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.util.jar.JarUtils

/**
 * The round speed view: inflates getLayoutId() into itself (attachLayout) and shows the speed
 * (bnav_rg_cp_cur_car_speed) and its unit in getSpeedColorRes, on getSpeedBackgroundRes, with the
 * inner circle getSpeedIconRes, the over-speed layer getOverSpeedIconRes and the outer layer
 * getAuxIconRes (a layer with 0 hides); over speed runs getRealAnimationHelper()'s over-speed
 * animation while animations are supported.
 */
open class BaseSpeedView @JvmOverloads constructor(
    uiContext: RGUiContext, set: AttributeSet? = null, defStyle: Int = 0
) : BNSpeedView(uiContext.getActivityContext(), set, defStyle) {

    /**
     * Null when the layout has no such id; updateSpeed then skips the animation.
     */
    protected var mInnerView: View? = null

    private var mSpeedTxt: TextView? = null
    private var mUnitTxt: TextView? = null
    private var mOverView: View? = null
    private var mOutView: View? = null
    private var isSupportAnimator = true
    /**
     * Made lazily by updateSpeed and then reused.
     */
    private var animationHelper: RealAnimationHelper? = null

    init {
        attachLayout(uiContext)
        mInnerView = findViewById(R.id.bnav_rg_speed_inner_circle_front_layout)
        mOverView = findViewById(R.id.bnav_rg_speed_inner_circle_extra_front_layout)
        mOutView = findViewById(R.id.bnav_rg_speed_out_circle_bg_layout)
        mSpeedTxt = findViewById(R.id.bnav_rg_cp_cur_car_speed)
        mUnitTxt = findViewById(R.id.bnav_rg_cp_cur_car_speed_unit)
    }

    /** Inflates the layout into this view. */
    protected open fun attachLayout(uiContext: RGUiContext) {
        // With attachToRoot true, the inflated children go straight under this view.
        JarUtils.inflate(context, getLayoutId(), this, true)
    }

    open fun getSpeedBackgroundRes(isOverSpeed: Boolean): Int = R.drawable.bnav_common_speed_bg

    /**
     * Returns 0 when not over speed, so setLayer hides this layer.
     */
    open fun getOverSpeedIconRes(isOverSpeed: Boolean): Int =
        if (isOverSpeed) R.drawable.bn_rg_ic_2d_speed_over_inner else 0

    open fun getSpeedIconRes(isOverSpeed: Boolean): Int =
        if (isOverSpeed) R.drawable.bn_rg_ic_2d_speed_over_inner else R.drawable.bn_rg_ic_2d_speed_normal_inner

    /**
     * 0 keeps the outer layer hidden unless a subclass gives a drawable.
     */
    open fun getAuxIconRes(isOverSpeed: Boolean): Int = 0

    open fun getSpeedColorRes(isOverSpeed: Boolean): Int =
        if (isOverSpeed) R.color.bnav_3d_speed_view_over_speed_text_color else R.color.bnav_3d_speed_view_normal_speed_text_color

    open fun getLayoutId(): Int =
        if (MultiMapSizeUtil.isICarMode()) R.layout.bnav_layout_rg_icar_speed_view else R.layout.bnav_layout_rg_2d_speed_view

    /**
     * The !! would throw without an inner view, but updateSpeed returns before this call when
     * mInnerView is null.
     */
    open fun getRealAnimationHelper(): RealAnimationHelper = SpeedAnimationHelper(this, mInnerView!!)

    open fun getSpeedUnitStyle(): Typeface = Typeface.DEFAULT

    override fun updateSpeed(speed: String, isOverSpeed: Boolean, textSize: Int, unit: String) {
        mSpeedTxt?.text = speed
        // A textSize of 0 or less keeps the current size; a positive value is in pixels.
        if (textSize > 0) {
            mSpeedTxt?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        mUnitTxt?.text = unit
        mUnitTxt?.typeface = getSpeedUnitStyle()
        // The colour is resolved once and given to both the speed and the unit text.
        val color = ContextCompat.getColor(context, getSpeedColorRes(isOverSpeed))
        mSpeedTxt?.setTextColor(color)
        mUnitTxt?.setTextColor(color)
        setBackgroundResource(getSpeedBackgroundRes(isOverSpeed))
        mInnerView?.setBackgroundResource(getSpeedIconRes(isOverSpeed))
        setLayer(mOverView, getOverSpeedIconRes(isOverSpeed))
        setLayer(mOutView, getAuxIconRes(isOverSpeed))
        // This comes after the layers, so the layers still update when there is no inner view.
        if (mInnerView == null) {
            return
        }
        // Example: the first update builds the helper and stores it, and every later update uses
        // the stored one.
        val helper = animationHelper ?: getRealAnimationHelper().also { animationHelper = it }
        // An over-speed update while animations are off takes the else branch and ends the
        // animation.
        if (isOverSpeed && isSupportAnimator) {
            helper.startOverSpeedAnimation()
        } else {
            helper.endOverSpeedAnimation()
        }
    }

    private fun setLayer(view: View?, res: Int) {
        view ?: return
        // A resource of 0 means no drawable, so the layer is hidden instead of being given a
        // background.
        if (res == 0) {
            view.visibility = View.GONE
        } else {
            view.setBackgroundResource(res)
            view.visibility = View.VISIBLE
        }
    }

    override fun setSupportAnimator(isSupportAnimator: Boolean) {
        this.isSupportAnimator = isSupportAnimator
        // Turning animations back on starts nothing by itself; the next over-speed updateSpeed
        // starts the animation.
        if (!isSupportAnimator) {
            animationHelper?.endOverSpeedAnimation()
        }
    }

    /** One layout serves both orientations. */
    override fun onOrientationChanged() {
    }
}
