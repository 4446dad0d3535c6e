package com.baidu.navisdk.pronavi

import android.app.Activity
import android.os.Looper
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.statemachine.RGDefaultState
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guidance page's states: a UI frame finds each by its name, enters the first once created and attaches itself to its context. */
@RunWith(RobolectricTestRunner::class)
class ProNaviStatesTest {

    @Test
    fun defaultStateIsFoundByNameAndEnteredWhenTheFrameIsCreated() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = RGUiContext(activity, DataCenter.create(), BNModelStore())
        val frame = object : RGUiFrame<RGUiContext>("RGCarUiFrame", context, null, true) {}
        val state = RGDefaultState(frame)
        frame.addState(state)

        frame.onCreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(state, frame.getState<State>("RGDefaultState"))
        assertSame(state, context.getCurrentState<State>())
        assertSame(frame, context.getUiFrame())
    }
}
