/*
 * A base state for the small-screen car frame that checks message codes 4096 and 4098 and defers
 * each one to a state looked up by name. It then always passes the message on to the base handler.
 */
package com.baidu.navisdk.pronavi.smallscreen.state

import android.os.Message
import com.baidu.navisdk.pronavi.smallscreen.uiframe.SmallScreenCarFrame
import com.baidu.navisdk.pronavi.statemachine.ProNaviBaseState
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame

class BasicState(uiFrame: RGUiFrame<SmallScreenCarFrame>) : ProNaviBaseState<SmallScreenCarFrame>(uiFrame) {
    override fun processMessage(message: Message?): Boolean {
        when (message?.what) {
            // switch to the browse state
            4096 -> {
                uiFrame.deferMessage(uiFrame.getState("Browse"))
            }
            // switch to the simple guide state
            4098 -> {
                uiFrame.deferMessage(uiFrame.getState("SimpleGuide"))
            }
        }
        // Null messages and other codes skip the when block, so only the base handler sees them.
        return super.processMessage(message)
    }

    override fun getName2() = "BasicState"
}
