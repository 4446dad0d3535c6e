package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.mab

import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.ARGBtnLogic

/**
 * 主辅路切换按钮: shows while it may; nothing in the page handles its click, so a click is not handled.
 */
class RGMainRoadBtnLogic : ARGBtnLogic() {

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean = false

    override fun onVisible(uiContext: RGUiContext?): Boolean = buttonData?.isVisible ?: true
}
