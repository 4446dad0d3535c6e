package com.baidu.navisdk.module.routeresultbase.view.support.module.msg

import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.bean.BNTextMessageBean
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.view.BNTextMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The message bar shows the queued message of the highest priority and drops those whose time ran out. */
@RunWith(RobolectricTestRunner::class)
class BNMessageManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val bar = FrameLayout(context)

    private fun message(tag: String, priority: Int, timeoutMs: Long = 0) =
        BNMessage.BNMessageBuilder<Any>(tag).setParent(bar).setContentView(TextView(context).apply { text = tag })
            .setPriority(priority).setTimeout(timeoutMs).build()

    private fun shown() = (bar.getChildAt(0) as TextView).text.toString()

    @Test
    fun theBarShowsTheHighestPriorityAndDropsTimedOutMessages() {
        val manager = BNMessageManager()
        manager.addAndShow(message("route", 1))
        manager.addAndShow(message("voice", 5))
        assertEquals("voice", shown())
        // a lower priority waits behind the shown message
        manager.addAndShow(message("tip", 3))
        assertEquals("voice", shown())

        // an urgent message with a time-out shows first, and once its time has run out the bar passes it by
        manager.addAndShow(message("jam", 9, timeoutMs = 1_000))
        assertEquals("jam", shown())
        manager.removeAndShow("voice")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        manager.removeAndShow("nothing")
        assertEquals("tip", shown())
        assertEquals(1, bar.childCount)

        manager.removeAndShow("tip")
        assertEquals("route", shown())

        // a text message as the guidance page builds it: its second text in the bar's text view
        manager.removeAll()
        manager.addAndShow(BNTextMessage().buildView(context, bar, BNTextMessageBean(1000, "tts_text", "前方拥堵")))
        assertEquals("前方拥堵", bar.findViewById<TextView>(R.id.bnav_common_message_tv).text.toString())
    }
}
