/*
 * Drives a LogicFrame with one registered func and one service through start, a deferred real
 * start, a switch to another page and stop. Each callback is recorded in a shared list. The real
 * start waits on InitModule.isInitialized: starting while it is false runs only onStart, and
 * setting it true later runs onReallyStart. Starting a second frame over the same context
 * early-stops the first frame's funcs.
 */
package com.baidu.navisdk.logicframe

import android.app.Activity
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.init.InitModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A page's logic frame: its funcs and services start with it, really start once the engine is initialised, and stop early when another page starts. */
@RunWith(RobolectricTestRunner::class)
class LogicFrameTest {
    /**
     * Shared by both tests; the inner classes and the anonymous frames append to it, so the order
     * of entries is the order of callbacks.
     */
    private val events = ArrayList<String>()

    inner class Guide(context: LogicContext) : LogicFunc<LogicContext>(context) {
        override fun getFuncName() = "Guide"
        override fun onStart() { events += "Guide start" }
        override fun onReallyStart() { events += "Guide reallyStart" }
        override fun onEarlyStop(isFromSwitchToOtherPage: Boolean) { events += "Guide earlyStop $isFromSwitchToOtherPage" }
    }

    inner class Route(context: LogicContext) : LogicService<LogicContext>(context) {
        override fun getFuncName() = "Route"
        override fun onReallyStart() { events += "Route reallyStart" }
    }

    @Test
    fun funcsStartOnceInitIsDoneAndStopOnPageSwitch() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = LogicContext(activity, "nav", DataCenter.create())
        val frame = object : LogicFrame<LogicContext>(context) {}
        val guide = Guide(context)
        val route = Route(context)
        frame.registerFunc(guide)
        frame.registerService(route)
        // Cleared before start, so the real start is held back until the flag is set to true
        // below.
        InitModule.isInitialized = false

        frame.start()
        assertEquals(listOf("Guide start"), events)
        // the service reaches the frame's funcs
        assertSame(guide, route.getFunc<Guide>("Guide"))
        assertSame(route, frame.getService<Route>("Route"))

        // Setting the flag is enough to run the pending real starts, the service's before the
        // func's.
        InitModule.isInitialized = true
        assertEquals(listOf("Guide start", "Route reallyStart", "Guide reallyStart"), events)

        val otherPage = object : LogicFrame<LogicContext>(context) {}
        otherPage.start()
        // Starting another frame reports true for isFromSwitchToOtherPage to the running frame's
        // funcs.
        assertEquals("Guide earlyStop true", events.last())
        frame.stop()
        // Stopping the frame afterwards does not early-stop Guide a second time.
        assertEquals(1, events.count { it.startsWith("Guide earlyStop") })
        otherPage.stop()
    }

    @Test
    fun anEarlyStopThatStopsTheFrameAgainRunsOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = object : LogicFrame<LogicContext>(LogicContext(activity, "nav", DataCenter.create())) {
            // Calling stop from inside onEarlyStop re-enters stop; the list must still hold a
            // single earlyStop.
            override fun onEarlyStop(isFromSwitchToOtherPage: Boolean) { events += "earlyStop"; stop() }
        }
        frame.start()
        frame.stop()
        assertEquals(listOf("earlyStop"), events)
    }
}
