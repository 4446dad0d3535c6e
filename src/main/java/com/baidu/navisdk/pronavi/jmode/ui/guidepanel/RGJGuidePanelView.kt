/*
 * Shows the turn-guidance panel and keeps its content and progress bar placed to match incoming
 * guide data. onCreateView must run first: it inflates the layout, looks up the child views and
 * computes contentTotalWidth, which every later update reads. Each guide update flows through
 * updatePanelData. That method refreshes each visible child, adds up their widths (margins and
 * padding included) and passes the sum to updateMarginLeft, which sets the left Space.
 * updateEnlargeProgress then sizes the progress view from the same contentTotalWidth. Device-state
 * updates are handled separately and only adjust the right Space.
 */
package com.baidu.navisdk.pronavi.jmode.ui.guidepanel

import android.content.res.Configuration
import android.graphics.Typeface
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGVDRViewData
import com.baidu.navisdk.pronavi.jmode.vm.RGJDeviceStateViewVM
import com.baidu.navisdk.pronavi.jmode.vm.RGJGuideViewVM
import com.baidu.navisdk.pronavi.jmode.vm.RGJGuideViewVM.RGJGuideViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.v2.LifecycleBaseView
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.ui.util.ViewUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.ScreenUtil
import com.baidu.navisdk.util.jar.JarUtils

/**
 * vehicleType defaults to portrait orientation and lis to null; both are passed unchanged to
 * LifecycleBaseView.
 */
class RGJGuidePanelView @JvmOverloads
constructor(
    lifecycleOwner: LifecycleOwner,
    c: RGUiContext,
    vehicleType: Int = Configuration.ORIENTATION_PORTRAIT,
    lis: OnRGSubViewListener? = null
) : LifecycleBaseView<RGJGuideViewVM>(lifecycleOwner, c, vehicleType, lis) {
    /**
     * 面板主布局
     */
    private var mPanelLayout: View? = null

    /**
     * 空白占位的View
     */
    private var mSpace: Space? = null

    /**
     * 右侧空白占位的Space
     */
    private var mRightSpace: Space? = null

    /**
     * 转向图标
     */
    private var mTurnIcon: ImageView? = null

    /**
     * 距离文字TextView
     */
    private var mDistanceTxt: TextView? = null

    /**
     * 距离单位文字TextView
     */
    private var mDistanceUnitTxt: TextView? = null

    /**
     * 下个路线的文字TextView
     */
    private var mNextRoadTxt: TextView? = null

    /**
     * 加载中旋转的animation
     */
    private var mLoadingAnim: Animation? = null

    /**
     * 然后的文字TextView
     */
    private var mGoToTxt: TextView? = null

    /**
     * 方向文字TextView
     */
    private var mDirectionTxt: TextView? = null

    // 承载设备状态view的父容器
    private var mDeviceStateContainer: FrameLayout? = null

    // Half of the screen width that remains after removing the panel's horizontal margins and one
    // speed-view width. It stays 0 until onCreateView, and it is both the centering reference for
    // the left margin and the full length of the progress bar.
    private var contentTotalWidth = 0

    // 进度view
    private var mEnlargeProgressView: ImageFilterView? = null

    /**
     * sv占地半圆宽度
     */
    private val speedViewHalfWidth =
        JarUtils.getResources().getDimensionPixelSize(R.dimen.bnav_j_speed_view_size) / 2
    // Corner radius that the progress view gets only once progress passes 95.
    private val mProgressRound = JarUtils.getResources().getDimension(R.dimen.navi_dimens_8dp)

    // Returning true reports every touch as handled, so touches on the panel container go no
    // further.
    private fun consumeTouchEvent(view: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * 给Space设置右边距
     * @param rightMargin 右边距
     */
    private fun updateMarginRight(rightMargin: Int) {
        // Does nothing before inflation; the margin is written and layout requested only when the
        // value actually changes.
        mRightSpace?.let {
            val remainRightMargin = (it.layoutParams as MarginLayoutParams)
            if (remainRightMargin.rightMargin != rightMargin) {
                remainRightMargin.rightMargin = rightMargin
                it.requestLayout()
            }
        }
    }

    private fun initContentTotalWidth() {
        // 0 means "not computed yet", so the width is worked out once and then reused.
        if (contentTotalWidth == 0) {
            // For example, a 1080 px screen with 20 px margins on each side and a 200 px speed
            // view gives (1080 - 40 - 200) / 2 = 420.
            contentTotalWidth =
                (ScreenUtil.getInstance().widthPixels - ((mPanelLayout?.layoutParams as? MarginLayoutParams)?.leftMargin
                    ?: 0) - ((mPanelLayout?.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) - JarUtils.getResources().getDimensionPixelSize(
                    R.dimen.bnav_j_speed_view_size
                )) / 2
        }
    }

    // Returns the measured width of the "then" text, or 0 when it is hidden; gotoTextSize must be
    // non-null whenever gotoText is set, or the !! throws.
    private fun updateGotoText(guideViewModel: RGJGuideViewModel): Int {
        val totalWidth = 0
        if (mGoToTxt != null) {
            if (guideViewModel.gotoText.isNullOrEmpty()) {
                mGoToTxt?.visibility = View.GONE
            } else {
                mGoToTxt?.visibility = View.VISIBLE
                mGoToTxt?.text = guideViewModel.gotoText
                mGoToTxt?.setTextSize(COMPLEX_UNIT_PX, guideViewModel.gotoTextSize!!.toFloat())
                return measureTextWidth(mGoToTxt!!, guideViewModel.gotoText!!)
            }
        }
        return totalWidth
    }

    private fun updateIcon(guideViewModel: RGJGuideViewModel): Int {
        // Starts at turnIconSize, so the icon counts toward the width while loading or showing a
        // drawable, and counts as 0 only when it is hidden.
        var totalWidth = guideViewModel.turnIconSize
        mTurnIcon?.let { icon ->
            val layoutParams = icon.layoutParams
            // The icon is kept square at turnIconSize.
            if (layoutParams.width != totalWidth || layoutParams.height != totalWidth) {
                layoutParams.width = totalWidth
                layoutParams.height = totalWidth
                icon.requestLayout()
            }
            // While loading, handleLoadingAnim shows the drawable and spins it; otherwise any
            // running spin is cleared before the static drawable is set.
            if (guideViewModel.isLoading) {
                mTurnIcon?.let { handleLoadingAnim(it, guideViewModel) }
            } else {
                icon.clearAnimation()
                if (guideViewModel.turnIconDrawable != null) {
                    icon.visibility = View.VISIBLE
                    icon.setImageDrawable(guideViewModel.turnIconDrawable)
                } else {
                    totalWidth = 0
                    icon.visibility = View.GONE
                }
            }
        }
        return totalWidth
    }


    // The new left margin is stored in the layout params before measureTextWidth reads them, so
    // the returned width already includes nextRoadMarginLeft.
    private fun updateNextRoadText(guideViewModel: RGJGuideViewModel): Int {
        var totalWidth = 0
        mNextRoadTxt?.apply {
            if (guideViewModel.nextRoadText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = guideViewModel.nextRoadText
                this.setTextSize(COMPLEX_UNIT_PX, guideViewModel.nextRoadTextSize!!.toFloat())
                val layoutParam = this.layoutParams as MarginLayoutParams
                if (layoutParam.leftMargin != guideViewModel.nextRoadMarginLeft) {
                    layoutParam.leftMargin = guideViewModel.nextRoadMarginLeft
                    this.requestLayout()
                }
                totalWidth = measureTextWidth(mNextRoadTxt!!, guideViewModel.nextRoadText!!)
            }
        }
        return totalWidth

    }


    // Inflates the panel without attaching it to rootView and returns it; the bind methods should
    // only be called after this has run.
    override fun onCreateView(rootView: ViewGroup?, orientation: Int): View? {
        super.onCreateView(rootView, orientation)
        mPanelLayout = JarUtils.inflate(
            uiContext?.getContext(),
            R.layout.bnav_j_layout_rg_guide_panel,
            rootView,
            false
        )
        mPanelLayout?.also { layout ->
            //转向图标
            mTurnIcon = layout.findViewById(R.id.bnav_j_guide_turn_ic)
            //距离数字
            mDistanceTxt = layout.findViewById(R.id.bnav_j_guide_dist_text)
            //距离单位中文
            mDistanceUnitTxt = layout.findViewById(R.id.bnav_j_guide_dist_unit_text)
            //下一个路名
            mNextRoadTxt = layout.findViewById(R.id.bnav_j_guide_next_road_text)
            mSpace = layout.findViewById(R.id.bnav_j_guide_space)
            mRightSpace = layout.findViewById(R.id.bnav_j_guide_right_space)
            //然后
            mGoToTxt = layout.findViewById(R.id.bnav_j_guide_goto_text)
            //方向
            mDirectionTxt = layout.findViewById(R.id.bnav_j_guide_direction_text)

            mEnlargeProgressView = layout.findViewById(R.id.bnav_j_guide_enlarge_progress)
            // 设备状态父容器
            mDeviceStateContainer = layout.findViewById(R.id.bnav_j_guide_device_state_container)

            layout.findViewById<View>(R.id.bnav_j_guide_ly)?.setOnTouchListener(::consumeTouchEvent)

            // Called after inflation because it reads the panel's own layout margins.
            initContentTotalWidth()

        }
        return mPanelLayout
    }


    // Returns the distance text's measured width, or 0 when it is hidden; the bold flag switches
    // between the default typeface's bold and normal styles.
    private fun updateDistText(guideViewModel: RGJGuideViewModel): Int {
        var totalWidth = 0
        if (mDistanceTxt != null) {
            if (guideViewModel.distText.isNullOrEmpty()
                    || (guideViewModel.distText?.length ?: 0) == 0) {
                mDistanceTxt?.visibility = View.GONE
            } else {
                mDistanceTxt?.text = guideViewModel.distText
                mDistanceTxt?.setTextSize(
                        COMPLEX_UNIT_PX,
                        guideViewModel.distTextSize!!.toFloat()
                )
                if (guideViewModel.isDistTextBold) {
                    mDistanceTxt?.setTypeface(null, Typeface.BOLD)
                } else {
                    mDistanceTxt?.setTypeface(null, Typeface.NORMAL)
                }
                mDistanceTxt?.visibility = View.VISIBLE
                totalWidth = measureTextWidth(mDistanceTxt!!, guideViewModel.distText!!)

            }
        }
        return totalWidth
    }

    // The progress view grows from the left by shrinking its right margin; hiding it resets the
    // margin to the full contentTotalWidth.
    private fun updateEnlargeProgress(guideViewModel: RGJGuideViewModel) {
        if (LogModule.PRO_NAV.isLoggable()) LogModule.PRO_NAV.e("RGJGuidePanelView", "updateEnlargeProgress: $guideViewModel")
        mEnlargeProgressView?.let {
            var marginEnd = contentTotalWidth
            if (guideViewModel.isShowEnlargeProgress) {
                marginEnd = 0
                it.visibility = View.VISIBLE
                if (guideViewModel.enlargeProgress!=100) {
                    // With contentTotalWidth 420 and progress 40, the margin is 420 * 60 / 100 =
                    // 252. Integer division truncates, and progress 100 gives 0.
                    marginEnd = contentTotalWidth * (100 - guideViewModel.enlargeProgress) / 100
                }
                var mRound = 0f
                if (guideViewModel.enlargeProgress > 95){
                    mRound = mProgressRound
                }
                // The radius is written only when it changes, to avoid needless redraws.
                if (mRound != it.round){
                    it.round = mRound
                }
            } else {
                it.round = 0f
                it.visibility = View.GONE
            }
            val layoutParams = mEnlargeProgressView?.layoutParams as MarginLayoutParams
            if (LogModule.PRO_NAV.isLoggable()) {LogModule.PRO_NAV.e("RGJGuidePanelView", "updateEnlargeProgress marginEnd: $marginEnd, $guideViewModel")}
            // Layout is requested only when the margin differs from the current one.
            if (layoutParams.rightMargin != marginEnd) {
                layoutParams.rightMargin = marginEnd
                mEnlargeProgressView?.requestLayout()
            }
        }
    }

    fun bindViewModel(viewModel: RGJGuideViewVM?) {
        // A null viewModel registers nothing; lifecycleOwner must be non-null or the !! throws.
        viewModel?.guideLiveData?.observe(lifecycleOwner!!, ::onGuideViewModelChanged)
    }
    // Panel content is refreshed before the progress view.
    private fun onGuideViewModelChanged(guideViewModel: RGJGuideViewModel) {
        updatePanelData(guideViewModel)
        updateEnlargeProgress(guideViewModel)
    }



    fun bindDeviceStateViewModel(viewModel: RGJDeviceStateViewVM?) {
        viewModel?.deviceStateLiveData?.observe(lifecycleOwner!!, ::onDeviceStateChanged)
    }
    private fun onDeviceStateChanged(viewData: RGVDRViewData?) {
        // 一些保护逻辑
        if (viewData == null || viewData.isEmpty) {
            return
        }
        // Posting defers the measurement to a later main-thread turn, so measuredWidth reflects
        // the container after its pending layout.
        mDeviceStateContainer!!.post {
            relayoutDeviceState(this)
        }
    }
    private fun relayoutDeviceState(view: RGJGuidePanelView) {
        // For example, a container 120 px wide with a 16 px right margin and 8 px device padding
        // gives a right margin of 144.
        val targetMargin =
            view.mDeviceStateContainer!!.measuredWidth + (view.mDeviceStateContainer?.layoutParams as MarginLayoutParams).rightMargin + JarUtils.getResources()
                .getDimensionPixelSize(R.dimen.bnav_j_guide_device_padding)
        view.updateMarginRight(targetMargin)
    }


    /**
     * 给Space设置左边距
     * @param marginLeft 左边距
     */
    private fun updateMarginLeft(marginLeft: Int) {
        // Centers content of width marginLeft on contentTotalWidth, but never lets the margin fall
        // below half the speed view size. With 420 and content 500 the margin is 420 - 250 = 170;
        // with content 700 the result of 70 is raised to speedViewHalfWidth.
        val mLeftMargin = (contentTotalWidth - marginLeft / 2).let {
            if (it < speedViewHalfWidth) {
                speedViewHalfWidth
            } else{
                it
            }
        }
        mSpace?.let {
            val layoutParams = mSpace?.layoutParams as MarginLayoutParams
            if (layoutParams.leftMargin != mLeftMargin) {
                layoutParams.leftMargin = mLeftMargin
                mSpace?.requestLayout()
            }
        }
    }

    // Returns the direction text's measured width, or 0 when it is hidden; directionTextSize must
    // be non-null whenever directionText is set.
    private fun updateDirectionText(guideViewModel: RGJGuideViewModel): Int {
        var totalwidth = 0
        if (mDirectionTxt != null) {
            if (guideViewModel.directionText.isNullOrEmpty()) {
                mDirectionTxt?.visibility = View.GONE
            } else{
                mDirectionTxt?.apply {
                    visibility = View.VISIBLE
                    text = guideViewModel.directionText
                    setTextSize(COMPLEX_UNIT_PX, guideViewModel.directionTextSize!!.toFloat())
                    totalwidth = measureTextWidth(mDirectionTxt!!, guideViewModel.directionText!!)
                }
            }
        }
        return totalwidth
    }

    // Returns the unit text's measured width, or 0 when it is hidden; distUnitTextSize must be
    // non-null whenever distUnitText is set.
    private fun updateDistUnitText(guideViewModel: RGJGuideViewModel): Int {
        var totalWidth = 0
        if (mDistanceUnitTxt != null) {
            if (guideViewModel.distUnitText.isNullOrEmpty()) {
                mDistanceUnitTxt?.visibility = View.GONE
            } else {
            mDistanceUnitTxt?.visibility = View.VISIBLE
                mDistanceUnitTxt?.text = guideViewModel.distUnitText
                mDistanceUnitTxt?.setTextSize(
                        COMPLEX_UNIT_PX,
                        guideViewModel.distUnitTextSize!!.toFloat()
                )
                totalWidth = measureTextWidth(mDistanceUnitTxt!!, guideViewModel.distUnitText!!)
            }
        }
        return totalWidth

    }

    /**
     * 处理加载中的转向图标动画
     * @param ic 转向图标
     * @param guideViewModel 诱导数据
     */
    private fun handleLoadingAnim(ic: ImageView, guideViewModel: RGJGuideViewModel) {
        // While a spin is still running, the drawable is left unchanged as well, so updates during
        // loading apply only after the animation ends.
        if (ic.animation != null && ic.animation.hasStarted() && !ic.animation.hasEnded()) {
            //动画未结束不再更新
            return
        }
        ic.setImageDrawable(guideViewModel.turnIconDrawable)
        // The animation is loaded once and reused; the linear interpolator keeps the rotation
        // speed constant.
        if (mLoadingAnim == null) {
            mLoadingAnim = ResUtils.loadAnimation(
                uiContext?.getContext(),
                R.anim.nsdk_anim_satellite_progress_wait
            )
            mLoadingAnim?.interpolator = LinearInterpolator()
        }
        mLoadingAnim?.let {
            ic.visibility = View.VISIBLE
            // Clearing before starting makes the spin restart from its beginning.
            ic.clearAnimation()
            ic.startAnimation(it)
        }
    }


    private fun updatePanelData(guideViewModel: RGJGuideViewModel) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e("RGJGuidePanelView", "updatePanelData: ${guideViewModel}")
        }
        // When the panel is hidden, no child is updated, so each child keeps its previous state
        // until the panel is shown again.
        if (guideViewModel.isShowPanel) {
            mPanelLayout?.visibility = View.VISIBLE
            var totalWidth = 0
            // The six widths are summed in the order the children appear; a hidden child adds 0.
            totalWidth += updateIcon(guideViewModel)
            totalWidth += updateGotoText(guideViewModel)
            totalWidth += updateDistText(guideViewModel)
            totalWidth += updateDistUnitText(guideViewModel)
            totalWidth += updateNextRoadText(guideViewModel)
            totalWidth += updateDirectionText(guideViewModel)
            updateMarginLeft(totalWidth)
        } else {
            mPanelLayout?.visibility = View.GONE
        }

    }

    /**
     * 测量文字宽度
     * @param textView 文字view
     * @param text 显示的文字内容
     */
    private fun measureTextWidth(textView: TextView, text: String) : Int{
        // Width = left margin + right margin + text width + left and right padding. For example, 8
        // + 0 + 100 + 4 + 4 = 116.
        var totalWidth = 0
        totalWidth += (textView.layoutParams as MarginLayoutParams).leftMargin
        totalWidth += (textView.layoutParams as MarginLayoutParams).rightMargin
        val textMeasureWidth = ViewUtils.getTextWidth(textView, text)
        totalWidth += textMeasureWidth
        totalWidth += textView.paddingRight
        totalWidth += textView.paddingLeft
        return totalWidth
    }

    override fun release() {
        super.release()
        // Stops any loading spin still running on the turn icon.
        mTurnIcon?.clearAnimation()
    }

    companion object
}
