package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * 纠错(上报)按钮: a click opens or closes the UGC report through the page's UGC component (api 10005);
 * isICar tells whether the button sits in the iCar bottom bar.
 */
class ReportBtnLogic(private val isICar: Boolean) : ARGBtnLogic() {

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean {
        return uiContext.execApi("RGUgcComponent/10005") != null
    }

    override fun onVisible(uiContext: RGUiContext?): Boolean = true
}
