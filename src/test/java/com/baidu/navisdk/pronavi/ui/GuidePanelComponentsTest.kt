package com.baidu.navisdk.pronavi.ui

import android.os.Looper
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.guidepanel.RGGuidePanelSSView
import com.baidu.navisdk.pronavi.ui.guidepanel.component.RGGuidePanelSSComponent
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guide panel components show the guide messages the engine sends into a started car frame. */
@RunWith(RobolectricTestRunner::class)
class GuidePanelComponentsTest {
    private val page = ComponentPage()
    private val activity = page.activity
    private val uiContext = page.uiContext
    private val root = page.root
    private val frame = page.frame

    @After
    fun endGuidance() {
        page.destroy()
        RouteGuideManager.getInstance().setNaviBegin(false)
    }

    @Test
    fun theSmallScreenPanelShowsTheNextTurn() {
        val container = FrameLayout(activity).apply { id = R.id.bnav_rg_small_screen_guide_panel_container }
        root.addView(container)
        frame.addComponent(RGGuidePanelSSComponent(uiContext))
        frame.create()
        frame.start()
        frame.resume()
        RouteGuideManager.getInstance().setNaviBegin(true)

        BNRouteGuider.getInstance().sendRouteGuideMsg(4100, 0, 0,
            bundleOf("resid" to 12, "turn_type" to 3, "road_name" to "中山路", "remain_dist" to 300))
        shadowOf(Looper.getMainLooper()).idle()

        val panel = container.getChildAt(0) as RGGuidePanelSSView
        assertEquals("中山路", panel.roadNameView.text.toString())
        assertEquals("300米后", panel.distanceView.text.toString())
    }
}
