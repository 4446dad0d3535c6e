package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import android.view.View
import com.baidu.navisdk.pronavi.data.model.RGNaviStateM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager

/**
 * 全览按钮: a click switches the page's full-view state (RGNaviStateM) on or off.
 */
class FullViewBtnLogic : ARGBtnLogic() {

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean {
        uiContext.getModel(RGNaviStateM::class.java)?.updateFullViewState(!isFullViewState())
        return true
    }

    override fun onVisible(uiContext: RGUiContext?): Boolean = true

    companion object {
        /** Whether the running page is in full view; false while no page runs. */
        fun isFullViewState(): Boolean =
            RouteGuideManager.getInstance().pageContext?.getModel(RGNaviStateM::class.java)?.isFullViewState?.value == true
    }
}
