/*
 * Manages a device-state overlay view that lives directly inside the parent module's content view.
 * onCreate builds the view through NewGuideManager, execute maps api ids to show, hide, query or
 * re-show, configuration changes re-lay it out, and onDestroy releases it. Every operation goes
 * through one nullable field, so before onCreate or after onDestroy showing and hiding do nothing
 * and the query answers false. Showing also requires that navigation has begun and that the
 * follow-view check allows it.
 */
package com.baidu.navisdk.pronavi.ui.devicestate

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.module.newguide.NewGuideManager
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMDeviceStateView
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil

/**
 * @描述: 设备状态蒙层
 */
class RGDeviceStateComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {
    private var mDeviceStateView: RGMMDeviceStateView? = null

    override fun onContainerViewCreate(
        orientation: Int,
        parentModuleContentView: View?
    ): ViewGroup? {
        super.onContainerViewCreate(orientation, parentModuleContentView)
        // No container of its own is inflated; the parent content view is reused when it is a
        // ViewGroup, otherwise null is returned.
        return parentModuleContentView as? ViewGroup
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The layout is rebuilt for the current container and orientation, then the updated view
        // config is passed on.
        mDeviceStateView?.reInitLayout(containerView, orientation)
        mDeviceStateView?.onConfigurationChanged(uiContext.getViewConfig())
    }

    override fun execute(api: Api): Result? {
        when (api.getId()) {
            // These ids only re-run the show path, and only when the view exists and the context
            // is not destroyed.
            1000001, 1000002 -> {
                delayRefreshViewAfterInit()
            }
            10001 -> {
                showDeviceStateView()
            }
            10002 -> {
                hideDeviceStateView()
            }
            10003 -> {
                // The query is the only id here that returns data; it wraps the showing state,
                // which is false when no view exists.
                return Result.obtain().setData(isDeviceStateViewShowing())
            }
            else -> {
                return super.execute(api)
            }
        }
        // Show, hide and refresh ids reach this point and return no result.
        return null
    }

    /**
     * road map 初始化后，再次刷新一次view
     */
    private fun delayRefreshViewAfterInit() {
        if (mDeviceStateView != null && !uiContext.isDestroyed()) {
            showDeviceStateView()
        }
    }

    /**
     * 隐藏设备遮罩
     */
    private fun hideDeviceStateView() {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(tag, "hideDeviceStateView: ")
        }
        mDeviceStateView?.hide()
    }

    /**
     * 是否显示
     */
    private fun isDeviceStateViewShowing():Boolean{
        return mDeviceStateView?.isShowed()?:false
    }

    /**
     * 显示设备遮罩
     */
    private fun showDeviceStateView() {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(tag, "showDeviceStateView ")
        }
        // Show requests made before navigation begins are dropped, not queued.
        if (!RouteGuideManager.getInstance().isNaviBegin()) {
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e(tag, "showDeviceStateView(), !isNaviBegin() return")
            }
            return
        }

        // When the follow view is displayed, the overlay is shown only if RouteGuideUtils reports
        // that both can appear together.
        if (RouteGuideModel.getInstance().isShowFollowView() && !RouteGuideUtils.canShowWithFollowView()) {
            LogUtil.e(tag, "showDeviceStateView(),isShowFollowView() return")
            return
        }
        mDeviceStateView?.show()
    }

    override fun onCreate() {
        super.onCreate()
        mDeviceStateView = NewGuideManager.getInstance().createDeviceStateView(
            uiContext.getActivity(),
            containerView,
            uiContext.getViewConfig()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mDeviceStateView?.onDestroy()
        // Clearing the field turns later execute calls into no-ops.
        mDeviceStateView = null
    }

    override fun getFuncName(): String {
        return "RGDeviceStateComponent"
    }
}
