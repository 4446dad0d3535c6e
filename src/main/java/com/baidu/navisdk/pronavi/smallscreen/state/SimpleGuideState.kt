/*
 * A state named "SimpleGuide", the name that BasicState looks up for code 4098.
 */
package com.baidu.navisdk.pronavi.smallscreen.state

import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.framework.statemachine.StateMachine
import com.baidu.navisdk.pronavi.smallscreen.uiframe.SmallScreenCarFrame
import com.baidu.navisdk.pronavi.statemachine.ProNaviBaseState
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame

class SimpleGuideState(uiFrame: RGUiFrame<SmallScreenCarFrame>) : ProNaviBaseState<SmallScreenCarFrame>(uiFrame) {
    override fun getName2() = "SimpleGuide"

    override fun onTransition(from: State?, to: State?, stateMachine: StateMachine?) {
        super.onTransition(from, to, stateMachine)
        // On transition it asks the view angle helper to switch from the current angle with
        // argument 1; nothing happens when getViewAngle returns null.
        uiContext.getViewAngle()?.switchState(uiContext.getCurrentViewAngle(), 1, uiContext, null)
    }
}
