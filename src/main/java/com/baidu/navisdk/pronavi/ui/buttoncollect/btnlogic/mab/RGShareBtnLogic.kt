/*
 * Decides whether the route guidance share button is visible and handles its clicks. Visibility
 * passes several gates in turn: the travel-share function switch, international or bundle-source
 * state, and the context's roused flag. It then accepts the button data's show flag or the flag
 * set through updateShow, with hasLogged keeping the shown statistic to one entry per instance. A
 * click logs a statistic and closes any route share panel, and outside overseas contexts shares
 * the current route and dispatches a route-share event.
 */
package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.mab

import android.view.View
import com.baidu.navisdk.behavrules.event.MultiRouteSwitchEvent
import com.baidu.navisdk.behavrules.util.BehaviorRuleManager
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.function.NavFunction
import com.baidu.navisdk.module.ModuleManager
import com.baidu.navisdk.module.international.InternationalUtils
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.ARGBtnLogic
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

/**
 * 导航分享按钮
 */
class RGShareBtnLogic : ARGBtnLogic() {

    /**
     * Set only by updateShow, and used as the visibility answer when buttonData is null or not
     * marked shown.
     */
    private var showBtn = false
    /**
     * Never reset, so the shown statistic is recorded at most once per instance.
     */
    private var hasLogged = false

    fun updateShow(isShowShareBtn: Boolean) {
        this.showBtn = isShowShareBtn
    }

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean {
        UserOpStatistics.getInstance().add("11.0.2.1739", "2")
        uiContext.routeSharePanel?.dismiss()
        // Overseas returns false only after the click is counted and the panel is dismissed, so no
        // share starts.
        if (InternationalUtils.isOverseas(uiContext.getContext())) {
            return false
        }
        ModuleManager.getInstance().share(
            RouteGuideManager.getInstance().routeId,
            0,
            true
        )
        BehaviorRuleManager.getInstance().dispatchEvent(
            MultiRouteSwitchEvent(SCENE_ROUTE_SHARE)
        )
        return true
    }

    /**
     * Any failed gate returns false without recording the shown statistic.
     */
    override fun onVisible(uiContext: RGUiContext?): Boolean {
        if (!NavFunction.FUNC_TRAVEL_SHARE.isEnabled) {
            if (LogModule.PRO_NAV.isDebug()) {
                LogModule.PRO_NAV.print("RGShareBtnLogic", "visibility: isEnable not")
            }
            return false
        }
        if (InternationalUtils.isInternational() || BNBundleSource.isSourceValid()) {
            return false
        }
        uiContext?.run {
            // Roused hides the button even when buttonData or showBtn would show it.
            if (isRoused) {
                if (LogModule.PRO_NAV.isDebug()) {
                    LogModule.PRO_NAV.print("RGShareBtnLogic", "visibility: isRoused")
                }
                return false
            }
        }
        // 首次显示时只记录一次统计
        buttonData?.run {
            if (isShow) {
                if (!hasLogged) {
                    hasLogged = true
                    UserOpStatistics.getInstance().add("11.0.2.1739", "1")
                }
                return true
            }
        }
        // Reached only when buttonData is null or not shown. For example, with isShow false and
        // showBtn true, the statistic is logged once and the method returns true.
        if (showBtn && !hasLogged) {
            hasLogged = true
            UserOpStatistics.getInstance().add("11.0.2.1739", "1")
        }
        return showBtn
    }

    companion object {
        private const val SCENE_ROUTE_SHARE = "asr_e_c_route_share"
    }
}
