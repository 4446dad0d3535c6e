/*
 * Decides whether to show the route-guidance floating view, and hides it on the matching lifecycle
 * and navigation-state events. onForeground runs a chain of guard checks and shows the view only
 * if every check passes. onBackground, onResume, arrival or indoor-park state changes, and
 * onDestroy all hide it. The view is created on first show and then reused until onDestroy clears
 * the reference. Whether it may show also depends on shared flags held by RGControlFlags,
 * RouteNodeWrapper and the settings manager.
 */
package com.baidu.navisdk.pronavi.ui.floatguide

import android.os.Bundle
import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.function.NavFunction
import com.baidu.navisdk.module.pronavi.model.RouteNodeWrapper
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGControlFlags
import com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMRouteGuideFloatView
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class RGFloatViewComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {
    private var routeGuideFloatView // 导航悬浮窗
            : RGMMRouteGuideFloatView? = null

    private fun showRGFloatViewIfNeeded() {
        if (RGControlFlags.instance.isBlocked()) {
            return
        }
        // A navi mode of 0 stops the show here, before any later check runs.
        if (RouteGuideUtils.getNaviMode() == 0) {
            return
        }
        if (!RouteGuideManager.isNaviRunning()) {
            return
        }

        // 当前FSM状态为到达目的地状态时，不做任何处理
        if (uiContext.isIn("ArriveDest")) {
            return
        }
        if (IndoorParkController.getInstance().isActive()) {
            return
        }
        // A disabled function flag only stops the show when NavFeatureSwitch is enabled. When that
        // switch is off, this check is skipped.
        if (!NavFunction.FUNC_FLOAT_SETTING.isEnabled()) {
            if (NavFeatureSwitch.isEnabled()) {
                LogUtil.e(tag, "FUNC_FLOAT_SETTING = false!")
                return
            }
        }
        // 如果关闭过导航悬浮窗，不显示导航悬浮窗
        if (RouteNodeWrapper.hasClosedFloatView) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(tag, "showRGFloatViewIfNeeded: hasClosedFoatView")
            }
            return
        }
        if (!RouteGuideManager.getInstance().canShowFloatView()) {
            return
        }
        // Like the function-flag check, the missing overlay permission only blocks the show when
        // NavFeatureSwitch is enabled. Blocking records a statistics event first.
        if (!BNBundleSource.hasPermission("android.settings.action.MANAGE_OVERLAY_PERMISSION") &&
            NavFeatureSwitch.isEnabled()
        ) {
            UserOpStatistics.getInstance().onEvent("3.x.6")
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(tag, "showRGFloatView success has no permission")
            }
            return
        }
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(tag, "showRGFloatView success has permission")
        }
        // The user's float preference is likewise ignored when NavFeatureSwitch is off.
        if (!BNCommSettingManager.getInstance().getPrefFloatSwitch() &&
            NavFeatureSwitch.isEnabled()
        ) {
            // 如果没有开启悬浮窗开关，不显示悬浮窗
            return
        }
        // The view is created on the first show that passes all checks and reused afterwards, so
        // repeated foregrounding does not build a new one.
        if (routeGuideFloatView == null) {
            routeGuideFloatView = RGMMRouteGuideFloatView()
        }
        routeGuideFloatView?.show()
    }

    private fun hideRGFloatView() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(tag, "hideRGFloatView : " + (routeGuideFloatView == null))
        }
        // Does nothing if the view was never created, and calls hide only while it is showing, so
        // repeated hides are harmless.
        routeGuideFloatView?.let {
            if (it.isShowing()) {
                it.hide()
            }
        }
    }

    override fun onForeground() {
        super.onForeground()
        if (RouteGuideManager.isNaviRunning()) {
            showRGFloatViewIfNeeded()
        }
    }

    override fun onBackground() {
        super.onBackground()
        hideRGFloatView()
    }

    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
        if ("ArriveDest" == destState || "IndoorPark" == destState) {
            hideRGFloatView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If hiding throws, the exception is only logged, and the assignment that clears the
        // reference is skipped.
        try {
            hideRGFloatView()
            routeGuideFloatView = null
        } catch (e: Exception) {
            LogUtil.e(tag, "reset hideRGFloatView e:" + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        hideRGFloatView()
    }

    override fun getFuncName(): String {
        return "RGFloatViewComponent"
    }
}
