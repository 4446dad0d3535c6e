/*
 * An abstract browse state that turns the route guider's browse status on in onTransition and off
 * in onPostTransition. Each hook calls the base class first.
 */
package com.baidu.navisdk.pronavi.smallscreen.state

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.framework.statemachine.StateMachine
import com.baidu.navisdk.pronavi.statemachine.ProNaviBaseState
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.ui.routeguide.control.RouteGuideControl

abstract class BrowseState<C : RGUiContext>(uiFrame: RGUiFrame<C>) : ProNaviBaseState<C>(uiFrame) {
    override fun onTransition(from: State?, to: State?, stateMachine: StateMachine?) {
        super.onTransition(from, to, stateMachine)
        // The status is set before the route guide control is told about the browse entry, so the
        // control sees browse status already on.
        BNRouteGuider.getInstance().setBrowseStatus(true)
        RouteGuideControl.getInstance().onEnterBrowse()
    }

    override fun onPostTransition(from: State?, to: State?, stateMachine: StateMachine?) {
        super.onPostTransition(from, to, stateMachine)
        // Clearing the status only here means it stays on for the whole time between the two
        // hooks.
        BNRouteGuider.getInstance().setBrowseStatus(false)
    }
}
