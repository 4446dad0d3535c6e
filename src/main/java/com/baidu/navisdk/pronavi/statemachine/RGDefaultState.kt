/*
 * Default state that adds nothing to its base class except getName2, which returns the fixed name
 * RGDefaultState.
 */
package com.baidu.navisdk.pronavi.statemachine

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame

/**
 * desc   : 默认状态
 */
internal class RGDefaultState<C : RGUiContext>(uiFrame: RGUiFrame<C>)
    : ProNaviBaseState<C>(uiFrame) {

    override fun getName2(): String = "RGDefaultState"
}
