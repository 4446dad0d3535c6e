package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * 天气按钮: shows while it may; nothing in the page handles its click, so a click is not handled.
 */
class RGWeatherBtnLogic : ARGBtnLogic() {

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean = false

    override fun onVisible(uiContext: RGUiContext?): Boolean = buttonData?.isVisible ?: true
}
