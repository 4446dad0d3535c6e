package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager

/**
 * 刷新按钮: a click asks the route-guide manager to refresh the route.
 */
class RefreshBtnLogic : ARGBtnLogic() {

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean {
        RouteGuideManager.getInstance().prepareRefreshRoute()
        return true
    }

    override fun onVisible(uiContext: RGUiContext?): Boolean = true
}
