/*
 * Covers DataCenter, MainThreadLiveData and MultiOptionJudgement when values are written from a
 * thread other than main. Each worker write is checked in two stages: what can be read at once,
 * and what observers see only after the main looper is idled.
 */
package com.baidu.navisdk.framework

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.framework.data.DataEvent
import com.baidu.navisdk.framework.lifecycle.MainThreadLiveData
import com.baidu.navisdk.framework.lifecycle.MultiOptionJudgement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's data plumbing: the data centre's per-key live data, live data set from a worker thread, and the AND of live options. */
@RunWith(RobolectricTestRunner::class)
class DataPlumbingTest {
    /**
     * Runs the block on a new thread and joins it, so its writes are finished before the next line
     * runs.
     */
    private fun onWorker(block: () -> Unit) = Thread(block).apply { start(); join() }

    @Test
    fun dataCenterAndMainThreadLiveDataTakeValuesFromAWorkerThread() {
        val center = DataCenter.create()
        val events = ArrayList<DataEvent>()
        center.observe("speed").observeForever { events.add(it) }
        val live = MainThreadLiveData<Int>()

        onWorker {
            center.set("speed", 60)
            live.value = 3
        }
        // DataCenter stores the value at once even from the worker, while MainThreadLiveData keeps
        // no value until the main looper runs the posted update.
        assertEquals(60, center.getValue<Int>("speed"))
        assertNull(live.value)
        shadowOf(Looper.getMainLooper()).idle()

        // After idling, the observer has received exactly one event, carrying 60.
        assertEquals(60, events.single().getValue<Int>())
        assertEquals(3, live.value)
        // A key that was never set returns the given default, here 5.
        assertEquals(5, center.getValueOrDefault("limit", 5))

        // a key's live data first asked for on a worker thread starts with the stored value
        center.set("heading", 90)
        var heading: MutableLiveData<DataEvent>? = null
        onWorker { heading = center.observe("heading") }
        assertEquals(90, heading!!.value!!.getValue<Int>())
    }

    @Test
    fun judgementPassesOnlyWhileEveryOptionPasses() {
        val judgement = MultiOptionJudgement("nav")
        val speed = MutableLiveData<Int>()
        judgement.observeForever { }
        judgement.addLiveOption("moving", speed) { it > 0 }
        judgement.addOption("online") { true }

        // With online always true, the judgement follows the live option: speed 30 passes it > 0
        // and gives true, speed 0 fails and gives false, and isPassed agrees.
        speed.value = 30
        assertTrue(judgement.value!!)
        speed.value = 0
        assertFalse(judgement.value!!)
        assertFalse(judgement.isPassed)
    }
}
