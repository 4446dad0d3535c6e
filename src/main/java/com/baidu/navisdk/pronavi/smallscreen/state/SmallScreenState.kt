package com.baidu.navisdk.pronavi.smallscreen.state

import com.baidu.navisdk.pronavi.smallscreen.uiframe.RGSmallScreenUiContext
import com.baidu.navisdk.pronavi.statemachine.ProNaviBaseState
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame

/**
 * The small screen's own guidance state, a child of the basic state: it adds nothing of its own.
 */
class SmallScreenState(uiFrame: RGUiFrame<RGSmallScreenUiContext>) : ProNaviBaseState<RGSmallScreenUiContext>(uiFrame) {
    override fun getName2() = "SmallScreen"
}
