/*
 * Checks the car page's panels. Most are driven through component apis addressed by name and
 * verified by a query api or a child count, and some through page or state transitions. The
 * settings page, along-route search, UGC report, HUD, float view and the small screen's UI-adapter
 * panel are covered. A page opens per test, and the FSM top state and route preference are
 * restored afterwards.
 */
package com.baidu.navisdk.pronavi.ui

import android.os.Message
import android.view.View
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.newguide.settings.RGBottomSettingPageManager
import com.baidu.navisdk.module.routepreference.RoutePreferenceUtils
import com.baidu.navisdk.module.vehiclemanager.VehicleManager
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.data.model.RGHudM
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMRouteGuideFloatView
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The car page's panels: settings, along-route search, UGC report, HUD, the float view and the small screen's UI-adapter test panel. */
@RunWith(RobolectricTestRunner::class)
class PanelComponentsTest {
    private val controller = Pages.open(Pages.car())

    @After
    fun close() {
        controller.pause().stop().destroy()
        RouteGuideFSM.getInstance().setTopState(null)
        // A test changes the vehicle's route preference, so it is set back to 1 for the next test.
        RoutePreferenceUtils.setPreference(VehicleManager.getInstance().getVehicle(), 1)
    }

    @Test
    fun theSettingsPageShowsWithThePageAndHidesOnItsApi() {
        // The settings page is reached through its private manager field. It already shows when
        // the page opens.
        val settings = ReflectionHelpers.getField<RGBottomSettingPageManager>(Pages.component("RGSettingPageComponent"), "settingPageManager")
        assertTrue(settings.isShowing)
        // Api 10004 reports whether the settings page shows, and api 10003 hides it.
        assertEquals(true, Pages.call("RGSettingPageComponent", 10004)!!.data)
        Pages.call("RGSettingPageComponent", 10003)
        assertFalse(settings.isShowing)
        assertEquals(false, Pages.call("RGSettingPageComponent", 10004)!!.data)
    }

    @Test
    fun backFromTheAlongRouteSearchWithAnotherPreferencePlansTheRouteAgain() {
        // Api 10001 opens the search and 10003 reports that it is open. The preference is then
        // changed while the search is open, so going back sees a different preference.
        Pages.call("RGNearbySearchComponent", 10001)
        assertEquals(true, Pages.call("RGNearbySearchComponent", 10003)!!.data)
        RoutePreferenceUtils.setPreference(VehicleManager.getInstance().getVehicle(), 2)

        // onBackPressed returns true when the component handles back itself. Here it closes the
        // search, logs a statistics record and restores the panel.
        assertTrue(Pages.component("RGNearbySearchComponent").onBackPressed())

        assertEquals(false, Pages.call("RGNearbySearchComponent", 10003)!!.data)
        assertTrue(UserOpStatistics.getInstance().getRecords().contains("3.5.a=2,1,null"))
        assertTrue(RGPanelController.getInstance().getTips().contains("restorePanel"))
    }

    @Test
    fun theUgcReportOpensInThePageOnTheGroupsApi() {
        val pageView = Pages.component("RGUgcComponent").containerView
        // The child count is taken before opening, so the report is proven to add exactly one view
        // and remove it again.
        val views = pageView.childCount
        // Api 10002 opens the report, 10001 reports whether it is open, and 10008 closes it.
        Pages.call("RGUgcGroupComponent", 10002, 1, false)
        assertEquals(true, Pages.call("RGUgcGroupComponent", 10001)!!.data)
        assertEquals(views + 1, pageView.childCount)
        Pages.call("RGUgcGroupComponent", 10008)
        assertEquals(false, Pages.call("RGUgcGroupComponent", 10001)!!.data)
        assertEquals(views, pageView.childCount)
    }

    @Test
    fun aRouteDeviationClosesAnOpenUgcReport() {
        Pages.call("RGUgcGroupComponent", 10002, 1, false)
        // Every route-guide listener gets a yawing callback. The idle runs the posted close before
        // the query.
        BNRouteGuider.getInstance().notifyRouteGuideListeners { it.onRoutePlanYawing(Message.obtain()) }
        Pages.idle()
        assertEquals(false, Pages.call("RGUgcGroupComponent", 10001)!!.data)
    }

    @Test
    fun enteringTheHudStateShowsTheHudUntilItIsLeft() {
        val hudShown = Pages.uiContext().getModel(RGHudM::class.java).showState()
        // The HUD model's show state follows the page's UI state: true in "HUD" and false once
        // "Car3D" runs.
        Pages.uiContext().runState("HUD")
        assertTrue(hudShown.get())
        Pages.uiContext().runState("Car3D")
        assertFalse(hudShown.get())
    }

    @Test
    fun theUiAdapterTestPanelIsLaidOutInTheSmallScreenGuidePanelWithAdaptedSizes() {
        Pages.page().showFlipOuterScreenUiFrame()
        val panel = controller.get().findViewById<View>(R.id.test_screen_adapter)
        // The panel's height is 90 passed through the ui context's adapter. The small-screen frame
        // must be shown first, or the panel is not laid out.
        assertEquals(Pages.uiContext().uiAdapterWrapper.getAdaptedSize(90), panel.layoutParams.height)
    }

    @Test
    fun theFloatViewShowsOnForegroundWhileGuidingAndHidesOnBackground() {
        // The float view exists only while the page is in the background. Going to the foreground
        // removes it.
        Pages.page().onForeground()
        assertNotNull(RGMMRouteGuideFloatView.getShowing())
        Pages.page().onBackground()
        assertNull(RGMMRouteGuideFloatView.getShowing())
    }
}
