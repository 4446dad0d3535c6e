/*
 * Handles a route-guidance button. A click that is not rejected as too fast records a
 * user-operation statistic, then sends the route-guide state machine an event with a bundle
 * marking it as click-triggered and naming a view type. Visibility depends on the global
 * button-hidden mode and state, on whether the collect container is hidden or collapsed, and on
 * the enableShow flag that updateState writes.
 */
package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import android.os.Bundle
import android.view.View

import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.ui.util.ClickUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * 车位入口
 */
class RGParkBtnLogic : ARGBtnLogic() {

    companion object {
        private const val TAG = "RGParkBtnLogic"
    }

    private var enableShow = false

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean {
        // A rejected fast click returns false, so nothing is recorded and no state event is sent.
        if (ClickUtils.isFastClick()) return false
        UserOpStatistics.getInstance().add("38.0.21.1461")
        val bundle = Bundle()
        bundle.putBoolean("show_by_click", true)
        bundle.putInt("key_type_show_views", 9)
        RouteGuideFSM.getInstance().run("\u8fdb\u5165\u52a8\u6001\u56fe\u5c42\u72b6\u6001", bundle)
        return true
    }

    override fun onVisible(uiContext: RGUiContext?): Boolean {
        // Any hidden or collapsed condition overrides enableShow; when uiContext is null, only the
        // two global checks apply.
        if (RouteGuideModel.getInstance().isButtonHiddenMode() || RouteGuideModel.getInstance().isButtonHiddenState()
            || (uiContext?.isCollectHidden() == true)
            || (uiContext?.isCollectCollapsed() == true)
        ) {
            return false
        }
        return enableShow
    }

    /**
     * 目前该入口始终关闭，传入的值只用于日志
     */
    fun updateState(enable: Boolean) {
        // The guard skips building the interpolated message when this log module is disabled.
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "updateState: $enable")
        }
        enableShow = false
    }
}
