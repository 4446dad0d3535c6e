/*
 * Opens a landscape iCar car page and checks its guide panel against route-guide engine messages
 * and against api calls on the GuidePanelICar component. Engine messages reach the panel through
 * the main looper, so a test idles the looper before reading the panel. The panel view is looked
 * up again through the api center on every read. The @After step destroys the page and switches
 * the map layers back on, because the MapModeController singleton keeps any layers the last test
 * hid.
 */
package com.baidu.navisdk.pronavi.ui.guidepanel

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.holder.RouteGuideHolder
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

    /**
     * Casts the registered component to UiModule and its content view to the iCar panel; a missing
     * component or a different view type makes the cast throw.
     */
    private fun panel() = (Pages.uiContext().getApiCenter().getComponent("GuidePanelICar") as UiModule<*>).contentView as RGGuidePanelICarView

    @Test
    fun theICarPanelShowsThePreparingTextThenTheNextTurnFromTheEnginesFirstGuide() {
        assertEquals("正在准备导航", panel().distanceView.text.toString())
        assertEquals("", panel().roadNameView.text.toString())

        // Message 4100 with road name 中山路 and remain_dist 300 should show that road name and
        // "300米后" (300 m ahead), leave the panel fully opaque and make SimpleGuide the FSM's top
        // state.
        BNRouteGuider.getInstance().sendRouteGuideMsg(4100, 0, 0,
            bundleOf("resid" to 12, "turn_type" to 3, "road_name" to "中山路", "remain_dist" to 300))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("中山路", panel().roadNameView.text.toString())
        assertEquals("300米后", panel().distanceView.text.toString())
        assertEquals(1f, panel().alpha)
        assertTrue(RouteGuideFSM.getInstance().isTopState("SimpleGuide"))
    }

    @Test
    fun theICarPanelShowsTheHighwayGuidance() {
        // The IC info is stored under route r1, link 5, the same route_id and link_idx the 4100
        // message carries. The shown text takes its number from the info's id ("编号G4") and its
        // target from the info's name; direction_name does not appear.
        RouteGuideHolder.putHighwayIcInfo("r1", 5, bundleOf("id" to "G4", "name" to "杜家坎出口"))
        Pages.send(4100, obj = bundleOf("resid" to 12, "road_name" to "中山路", "route_id" to "r1", "link_idx" to 5))
        Pages.send(4146, obj = bundleOf("highway_name" to "京港澳高速", "direction_name" to "石家庄", "remain_dist" to 2000))
        // The entry is cleared before the checks so the holder does not carry it into later tests;
        // the panel keeps the text it has already drawn.
        RouteGuideHolder.putHighwayIcInfo("r1", 5, null)

        assertEquals("京港澳高速 编号G4", panel().distanceView.text.toString())
        assertEquals("往 杜家坎出口 方向", panel().roadNameView.text.toString())
    }

    @Test
    fun theICarPanelStartsBelowTheTopHeightItIsGiven() {
        // Api 20201 with 120 and false pads the panel's top by 120 and leaves the panel gone.
        Pages.uiContext().getApiCenter().target("GuidePanelICar").api(20201).addParam(120).addParam(false).call()

        assertEquals(120, panel().paddingTop)
        assertEquals(View.GONE, panel().visibility)
    }

    @Test
    fun hidingTheICarPanelHidesTheMapLayersItDrives() {
        // Api 20200 hides the panel, and the traffic, lane, car icon and overview layers must all
        // be off afterwards, which is why the @After step restores them.
        Pages.uiContext().getApiCenter().target("GuidePanelICar").api(20200).call()

        MapModeController.getInstance().run {
            assertFalse(isTrafficLayerShown || isLaneLayerShown || isCarIconShown || isOverviewShown)
        }
    }
}
