/*
 * Shows the current car speed as a navigation bucket item inside a square FrameLayout built by
 * onCreateView. A style LiveData picks one of two lazily built speed views, which replaces
 * whatever the container holds and then receives the latest speed. Speed values arrive from the
 * speed view model and are drawn only while the item is visible. A separate show flag from that
 * model feeds into visibility(). onVisibleChange and orientation changes re-push the last stored
 * speed, because updates are dropped while the item is hidden.
 */
package com.baidu.navisdk.pronavi.ui.bucket.item.concrete.speed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.pronavi.model.CurCarSpeedModel
import com.baidu.navisdk.pronavi.data.vm.RGMultiMapStateViewVM
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel as RGSpeedViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.pronavi.ui.speed.BaseSpeedView
import com.baidu.navisdk.pronavi.ui.speed.BaseSpeedViewAlt
import com.baidu.navisdk.pronavi.ui.speed.base.BNSpeedView
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

open class RGSpeedItem(
    uiContext: RGUiContext,
    itemData: RGBucketItemData,
    owner: LifecycleOwner,
) : RGBucketBaseItem(uiContext, itemData, owner) {

    /**
     * 常规主页面速度视图
     */
    protected open val mCommonSpeedView: BNSpeedView by lazy {
        // Built on first access only, through getSpeedView or onDisableAnimation. The view is
        // square, so getSpeedViewWidth sets both the width and the height.
        BaseSpeedView(uiContext).apply {
            layoutParams = FrameLayout.LayoutParams(
                getSpeedViewWidth(),
                getSpeedViewWidth()
            )
        }
    }

    /**
     * I高精速度视图
     */
    protected open val mIHighSpeedView: BNSpeedView by lazy {
        BaseSpeedViewAlt(uiContext).apply {
            layoutParams = FrameLayout.LayoutParams(
                getSpeedViewWidth(),
                getSpeedViewWidth()
            )
        }
    }

    /**
     * 当前显示的速度视图
     */
    protected var mCurShowedSpeedView: BNSpeedView? = null

    /**
     * 是否展示的总开关
     */
    private var isShow: Boolean = true

    init {
        // Observers are registered only when a lifecycle owner exists. Without one, style, speed
        // and show changes never reach this item, and only the first push from onCreateView
        // happens.
        lifecycleOwner?.let { theOwner ->
            uiContext.getViewModel(RGSpeedStyleVModel::class.java)?.getStyleLiveData()?.observe(theOwner) { style ->
                onChangeSpeedStyle(style, getView() as? ViewGroup)
            }
            uiContext.getViewModel(RGSpeedViewVM::class.java)?.let { speedViewModel ->
                speedViewModel.speedShowLiveData.observe(theOwner) { speedShowModel ->
                    onChangeSpeed(speedShowModel)
                }
                // The lambda parameter shadows the isShow field. onChangeIsShow compares the two
                // values.
                speedViewModel.isShowLiveData.observe(theOwner) { isShow ->
                    onChangeIsShow(isShow)
                }
            }
        }
    }

    private fun onChangeIsShow(isShow: Boolean) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.info(TAG, "onChangeIsShow: ${this.isShow} -> $isShow")
        }
        // A repeated value returns early, so refreshVisible does not run again for the same state.
        if (isShow == this.isShow) {
            return
        }
        this.isShow = isShow
        refreshVisible()
    }

    private fun onChangeSpeed(speedShowModel: RGSpeedViewVM.SpeedShowModel) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.info(TAG, "onChangeSpeed: $speedShowModel, isVisible: ${isVisible()}")
        }
        // Speeds that arrive while the item is hidden are dropped. onVisibleChange reads the
        // LiveData's current value once the item becomes visible again.
        if (isVisible()) {
            updateCurCarSpeed(speedShowModel)
        }
    }

    /**
     * Uses getDimensionPixelOffset, which truncates, while getParentViewSize uses
     * getDimensionPixelSize. In iCar mode both read the same dimension, so the child fills its
     * container.
     */
    protected open fun getSpeedViewWidth(): Int {
        return if (uiContext.isICarMode) {
            JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_icar_speed_view_size)
        } else {
            JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_2d_speed_view_size)
        }
    }

    private fun onChangeSpeedStyle(speedStyle: RGSpeedStyleVModel.SpeedStyle, viewGroup: ViewGroup?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.info(TAG, "onChangeSpeedStyle: $speedStyle")
        }

        val speedView = getSpeedView(speedStyle)
        // The view is re-added to the container even when the style did not change, because
        // addSpeedView always clears and re-adds it.
        if (mCurShowedSpeedView != speedView) {
            mCurShowedSpeedView = speedView
        }
        addSpeedView(viewGroup)
        val speed = uiContext.getViewModel(RGSpeedViewVM::class.java)
            ?.speedShowLiveData?.value
        // Pushes the latest stored speed so a newly attached view does not stay blank until the
        // next emission.
        updateCurCarSpeed(speed)
    }

    /**
     * The checks run in order, and the first one that fails returns GONE.
     */
    override fun visibility(orientation: Int): Int {
        if (!BNCommSettingManager.getInstance().isShowSpeedClock) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.info(TAG, "show user setting not show")
            }
            return View.GONE
        }
        if (RouteGuideManager.getInstance().hasCalcRouteOk() != true) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.info(TAG, "visibility: not hasCalcRouteOk")
            }
            return View.GONE
        }
        if (RouteGuideModel.getInstance().isYawing()) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.info(TAG, "visibility: isYawing")
            }
            return View.GONE
        }
        // Hides the item when the model reports the speed as not visible, unless all of these
        // hold: iCar mode, not special mode, and the multi-map view model reports a 3D state. For
        // example, in iCar mode with 3D on and special mode off, the item passes this check even
        // when the model flag is false.
        if (!CurCarSpeedModel.getInstance().isCurCarSpeedVisiable &&
            (!uiContext.isICarMode || uiContext.isSpecialMode() ||
                uiContext.getViewModel(RGMultiMapStateViewVM::class.java)?.is3DMapState() != true)
        ) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.info(TAG, "visibility: not isCurCarSpeedVisiable")
            }
            return View.GONE
        }
        if (!isShow) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.info(TAG, "visibility: hasIntervalCamera")
            }
            return View.GONE
        }
        // Even after every check passes, the item shows only in one of the listed app states.
        return if (uiContext.isAppState("SimpleGuide", "EnlargeRoadmap", "Voice")) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getItemMarginLeftOrRight(orientation: Int, inBucket: Int): Int {
        // Landscape returns no side margin. Every other orientation uses the 5dp resource.
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            0
        } else {
            JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_5dp)
        }
    }

    fun onDisableAnimation(isDisable: Boolean) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.debug(TAG, "onDisableAnimation: $isDisable")
        }
        // Applies to both views, not only the one shown, so this call forces both lazy views to be
        // created.
        mCommonSpeedView.setSupportAnimator(!isDisable)
        mIHighSpeedView.setSupportAnimator(!isDisable)
    }

    private fun addSpeedView(container: ViewGroup?) {
        container?.apply {
            // Clears the container before adding the view, so a view already in it is never added
            // twice.
            if (mCurShowedSpeedView != null) {
                removeAllViews()
                addView(mCurShowedSpeedView)
            }
        }
    }

    override fun onCreateView(parentView: ViewGroup, orientation: Int, context: Context, isMiniView: Boolean): View {
        // The local parentView shadows the parameter, which is not used. The container is sized by
        // getParentViewSize rather than by the speed view's own size.
        val size = getParentViewSize()
        val parentView = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                size,
                size
            )
        }
        val value = uiContext.getViewModel(RGSpeedStyleVModel::class.java)?.getCurSpeedStyle()
            ?: RGSpeedStyleVModel.SpeedStyle.COMMON
        onChangeSpeedStyle(value, parentView)
        return parentView
    }

    /**
     * 刷新当前车速
     * @param speedShowModel 当前车速
     */
    protected open fun updateCurCarSpeed(speedShowModel: RGSpeedViewVM.SpeedShowModel?) {
        val visible = isVisible()
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.info(TAG, "updateCurCarSpeed: $visible, $speedShowModel")
        }
        // The view is updated only when a model exists, the item is visible, and a view has been
        // chosen. A null model, such as before the first emission, leaves the view as it is.
        if (speedShowModel != null && visible && mCurShowedSpeedView != null) {
            mCurShowedSpeedView?.updateSpeed(
                speedShowModel.speedContent,
                speedShowModel.isOverSpeed,
                speedShowModel.textSize,
                speedShowModel.speedUnit
            )
        }
    }

    private fun getSpeedView(speedStyle: RGSpeedStyleVModel.SpeedStyle): BNSpeedView {
        // Every style other than I_HIGH_SPEED maps to the common view.
        return if (speedStyle == RGSpeedStyleVModel.SpeedStyle.I_HIGH_SPEED) {
            mIHighSpeedView
        } else {
            mCommonSpeedView
        }
    }

    /** 默认状态下基础view的大小 */
    protected open fun getParentViewSize(): Int {
        return if (uiContext.isICarMode) {
            JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_icar_speed_view_size)
        } else {
            JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_new_speed_view_size)
        }
    }

    companion object {
        private const val TAG = "RGSpeedItem"
    }

    override fun isShowInARNavi(): Boolean {
        return true
    }

    override fun onOrientationChangePre(orientation: Int) {
        super.onOrientationChangePre(orientation)
        // The current view is told about the change first, and then the last stored speed is
        // pushed to it again.
        mCurShowedSpeedView?.onOrientationChanged()
        val speedShowModel = uiContext?.getViewModel(RGSpeedViewVM::class.java)
            ?.speedShowLiveData?.value
        speedShowModel?.let {
            updateCurCarSpeed(speedShowModel)
        }
    }

    override fun onVisibleChange(visibility: Int) {
        super.onVisibleChange(visibility)
        // Only a change to VISIBLE re-pushes the stored speed, to make up for updates dropped
        // while hidden.
        if (visibility == View.VISIBLE) {
            val speedShowModel = uiContext.getViewModel(RGSpeedViewVM::class.java)
                ?.speedShowLiveData?.value
            updateCurCarSpeed(speedShowModel)
        }
    }
}
