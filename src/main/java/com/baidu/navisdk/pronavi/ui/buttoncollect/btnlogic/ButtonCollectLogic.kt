package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The button collect's part in the local traffic-limit panel: told when the panel shows and when
 * it hides. Nothing in this tree says what the buttons change then, so neither call changes them.
 */
class ButtonCollectLogic {

    fun onLocalLimitShow(uiContext: RGUiContext) {
    }

    fun onLocalLimitHide(uiContext: RGUiContext) {
    }
}
