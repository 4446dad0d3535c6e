/*
 * Opens a car guidance page through Pages before each test and closes it afterwards. It then reads
 * the name of the UI frame's current state from its UI context.
 */
package com.baidu.navisdk.pronavi

import com.baidu.navisdk.framework.statemachine.NamedState
import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The car page's UI frame enters its default state once created and attaches itself to its context. */
@RunWith(RobolectricTestRunner::class)
class ProNaviStatesTest {
    /**
     * A property initializer runs once per test instance, so each test method gets a freshly
     * opened page.
     */
    private val controller = Pages.open(Pages.car())

    @After
    fun close() {
        // Closes the page in reverse lifecycle order, so the route-guide manager's page does not
        // leak into the next test.
        controller.pause().stop().destroy()
    }

    /**
     * The current state must be a NamedState or the cast throws; getName2 gives the name that is
     * compared.
     */
    private fun frameState(frame: RGUiFrame<*>) = (frame.uiContext.getCurrentState<State>() as NamedState).getName2()

    @Test
    fun theCarFrameEntersItsDefaultState() {
        val frame = Pages.page().getMainUiFrame() as RGUiFrame<*>

        assertEquals("RGDefaultState", frameState(frame))
        // The UI context points back to the same frame object that owns it.
        assertSame(frame, frame.uiContext.getUiFrame())
    }
}
