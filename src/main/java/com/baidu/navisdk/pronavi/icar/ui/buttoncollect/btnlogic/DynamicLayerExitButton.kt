/*
 * Handles the button that leaves the dynamic layer. A click runs the route-guide state machine's
 * exit event only while the context is in "DynamicLayer", then restores the fixed buttons unless
 * they are hidden, and sends event 5005 to the bottom component. Last, it tells the open SDK
 * interface when one is set. The button's visibility follows the setting-button flags.
 */
package com.baidu.navisdk.pronavi.icar.ui.buttoncollect.btnlogic

import android.view.View

import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.ARGBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM

class DynamicLayerExitButton : ARGBtnLogic() {
    override fun onClickAction(
        uiContext: RGUiContext,
        view: View,
        extra: Any?,
    ): Boolean {
        if (uiContext.isIn("DynamicLayer")) {
            RouteGuideFSM.getInstance().run("退出动态图层状态", null)
        }
        if (!uiContext.isFixedButtonHidden()) {
            uiContext.getViewModel(FixedButtonCollect::class.java).updateVisibility(View.VISIBLE)
        }
        // 通知底部组件事件 5005
        uiContext
            .getApiCenter()
            .target("RGNewBottomComponent")
            .api(5005)
            .call()
        if (uiContext.getOpenSdkInterface() != null) {
            uiContext.getOpenSdkInterface()!!.onExitDynamicLayer()
        }

        // Every path returns true, including clicks made outside the dynamic layer.
        return true
    }

    /**
     * Both conditions must hold. With a null context only the global setting decides; otherwise
     * the context must also not hide the setting button.
     */
    override fun onVisible(uiContext: RGUiContext?): Boolean = (uiContext == null || !uiContext.isSettingButtonHidden()) && BNSettingManager.isSettingButtonVisible()
}
