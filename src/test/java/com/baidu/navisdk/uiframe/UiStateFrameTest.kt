/*
 * Builds a UiStateFrame with two states and checks what its context reports through the state API.
 * After onCreate the first state added is current. A request with a fresh instance of a registered
 * state class returns the frame's own instance, and an unregistered kind gives null. Message 7
 * makes Guide defer a move to Browse, which is seen only after the main looper idles, and
 * destroying the frame leaves no current state.
 */
package com.baidu.navisdk.uiframe

import android.app.Activity
import android.os.Looper
import android.os.Message
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.uiframe.state.UiStateContext
import com.baidu.navisdk.uiframe.state.UiStateFrame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The UI state frame's state machine, reached through the context's "StateMachineApi": current state, look-up and messages. */
@RunWith(RobolectricTestRunner::class)
class UiStateFrameTest {
    private lateinit var frame: UiStateFrame<UiStateContext>

    class Browse : State()

    inner class Guide : State() {
        override fun processMessage(msg: Message): Boolean {
            if (msg.what != 7) return false
            // Browse is looked up by name from the frame; frame is lateinit, and it is assigned
            // before any message can be delivered.
            frame.deferMessage(frame.getState<State>("Browse"))
            return true
        }
    }

    @Test
    fun stateApiGivesCurrentStateLooksUpAndDeliversMessages() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = object : UiStateContext(activity, "nav", DataCenter.create()) {}
        frame = UiStateFrame("nav", context, null)
        val guide = Guide()
        val browse = Browse()
        frame.addState(guide)
        frame.addState(browse)
        frame.onCreate()

        assertSame(guide, context.getCurrentState<State>())
        // A new Browse object finds the registered one, so the match goes by kind rather than
        // identity; an anonymous State subclass matches nothing.
        assertSame(browse, context.sendStateRequest<State>(Browse()))
        assertNull(context.sendStateRequest<State>(object : State() {}))

        context.sendMessage(7)
        // Message handling runs on the main looper, so the state changes only after it idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(browse, context.getCurrentState<State>())

        frame.onDestroy()
        assertNull(context.getCurrentState<State>())
    }
}
