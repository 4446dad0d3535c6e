package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect

/**
 * 导航播报按钮: a click shows the fixed button collection, whose voice-mode (navi play) panel then opens.
 */
class NaviPlayBtnLogic : ARGBtnLogic() {

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean {
        uiContext.getViewModel(FixedButtonCollect::class.java).updateVisibility(View.VISIBLE)
        return true
    }

    override fun onVisible(uiContext: RGUiContext?): Boolean = true
}
