package com.baidu.navisdk.pronavi.ui.guidepanel

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.mapmode.MapModeController
import com.baidu.navisdk.uiframe.UiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The iCar guide panel on a car machine's landscape screen shows the engine's next turn. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class GuidePanelPageTest {
    private val controller: ActivityController<ComponentActivity> = Pages.open(Pages.car().apply { isICar = true })

    @After
    fun close() {
        controller.pause().stop().destroy()
        MapModeController.getInstance().run { showTrafficLayer(); showLaneLayer(); showCarIcon(); showOverview() }
    }

    private fun panel() = (Pages.uiContext().getApiCenter().getComponent("GuidePanelICar") as UiModule<*>).contentView as RGGuidePanelICarView

    @Test
    fun theICarPanelShowsTheNextTurnFromTheEnginesFirstGuide() {
        BNRouteGuider.getInstance().sendRouteGuideMsg(4100, 0, 0,
            bundleOf("resid" to 12, "turn_type" to 3, "road_name" to "中山路", "remain_dist" to 300))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("中山路", panel().roadNameView.text.toString())
        assertEquals("300米后", panel().distanceView.text.toString())
        assertEquals(1f, panel().alpha)
        assertTrue(RouteGuideFSM.getInstance().isTopState("SimpleGuide"))
    }

    @Test
    fun theICarPanelStartsBelowTheTopHeightItIsGiven() {
        Pages.uiContext().getApiCenter().target("GuidePanelICar").api(20201).addParam(120).addParam(false).call()

        assertEquals(120, panel().paddingTop)
        assertEquals(View.GONE, panel().visibility)
    }

    @Test
    fun hidingTheICarPanelHidesTheMapLayersItDrives() {
        Pages.uiContext().getApiCenter().target("GuidePanelICar").api(20200).call()

        MapModeController.getInstance().run {
            assertFalse(isTrafficLayerShown || isLaneLayerShown || isCarIconShown || isOverviewShown)
        }
    }
}
