/*
 * Opens the car page with J mode on and calls RGJMessageComponent through the page. Action 1 shows
 * a message under the tag "tts_text", and action 2 with the same tag removes it. The looper is
 * idled after each call before the view is read.
 */
package com.baidu.navisdk.pronavi.jmode

import android.view.View
import android.widget.TextView
import com.baidu.navisdk.comapi.tts.TtsPlayer
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The J-mode page's message bubbles (RGJMessageComponent) through the page. */
@RunWith(RobolectricTestRunner::class)
class JModeMessageTest {

    @After
    fun tearDown() {
        // Runs even when the test fails, so J mode does not stay on for other tests.
        TtsPlayer.getInstance().setJMode(false)
    }

    @Test
    fun aMessageShowsOnThePageUntilItsTagIsRemoved() {
        TtsPlayer.getInstance().setJMode(true)
        val controller = Pages.open(Pages.car())

        Pages.call("RGJMessageComponent", 1, "tts_text", "前方路口左转")
        Pages.idle()
        val message = controller.get().findViewById<TextView>(R.id.bnav_common_message_tv)
        assertEquals("前方路口左转", message.text.toString())

        Pages.call("RGJMessageComponent", 2, "tts_text")
        Pages.idle()
        val shown = controller.get().findViewById<TextView>(R.id.bnav_common_message_tv)
        // Removal counts whether the text view is gone or only no longer shown.
        assertEquals(true, shown == null || !shown.isShown)
        controller.pause().stop().destroy()
    }
}
