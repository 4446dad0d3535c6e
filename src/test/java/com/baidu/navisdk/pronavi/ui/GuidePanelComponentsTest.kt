/*
 * Checks that the small-screen guide panel shows the next turn's road name and distance from an
 * engine guide message.
 */
package com.baidu.navisdk.pronavi.ui

import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.ui.guidepanel.RGGuidePanelSSView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guide panel components show the guide messages the engine sends to the page. */
@RunWith(RobolectricTestRunner::class)
class GuidePanelComponentsTest {
    private val controller = Pages.open(Pages.car())

    @After
    fun endGuidance() {
        controller.pause().stop().destroy()
    }

    @Test
    fun theSmallScreenPanelShowsTheNextTurn() {
        // The flip outer-screen frame must be shown before the message, or the small-screen panel
        // container does not exist to receive it.
        Pages.page().showFlipOuterScreenUiFrame()

        // A remaining distance of 300 is rendered as "300米后", and the road name is shown as given.
        Pages.send(4100, obj = bundleOf("resid" to 12, "turn_type" to 3, "road_name" to "中山路", "remain_dist" to 300))

        val container = controller.get().findViewById<FrameLayout>(R.id.bnav_rg_small_screen_guide_panel_container)
        val panel = container.getChildAt(0) as RGGuidePanelSSView
        assertEquals("中山路", panel.roadNameView.text.toString())
        assertEquals("300米后", panel.distanceView.text.toString())
    }
}
