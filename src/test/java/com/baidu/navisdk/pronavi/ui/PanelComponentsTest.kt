package com.baidu.navisdk.pronavi.ui

import android.os.Message
import android.view.View
import android.widget.FrameLayout
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.routepreference.RoutePreferenceUtils
import com.baidu.navisdk.module.vehiclemanager.VehicleManager
import com.baidu.navisdk.pronavi.data.model.RGHudM
import com.baidu.navisdk.pronavi.test.uiadapter.RGUiAdapterTestComponent
import com.baidu.navisdk.pronavi.ui.floatguide.RGFloatViewComponent
import com.baidu.navisdk.pronavi.ui.hud.RGHUDComponent
import com.baidu.navisdk.pronavi.ui.nearbysearch.RGNearbySearchComponent
import com.baidu.navisdk.pronavi.ui.settingpage.RGSettingPageComponent
import com.baidu.navisdk.pronavi.ui.ugc.RGUgcComponent
import com.baidu.navisdk.pronavi.ui.ugc.RGUgcGroupComponent
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMRouteGuideFloatView
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guidance page's panels: settings, along-route search, UGC report, HUD, the float view and the UI-adapter test panel. */
@RunWith(RobolectricTestRunner::class)
class PanelComponentsTest {
    private var page: ComponentPage? = null

    @After
    fun close() {
        page?.destroy()
        RouteGuideManager.getInstance().setPageContext(null)
        RoutePreferenceUtils.setPreference(VehicleManager.getInstance().getVehicle(), 1)
    }

    @Test
    fun theSettingsPageShowsWithThePageAndHidesOnItsApi() {
        val page = ComponentPage(::RGSettingPageComponent).start().also { page = it }
        assertEquals(View.VISIBLE, page.root.getChildAt(0).visibility)
        assertEquals(true, page.call("RGSettingPageComponent", 10004)!!.data)
        page.call("RGSettingPageComponent", 10003)
        assertEquals(View.GONE, page.root.getChildAt(0).visibility)
        assertEquals(false, page.call("RGSettingPageComponent", 10004)!!.data)
    }

    @Test
    fun backFromTheAlongRouteSearchWithAnotherPreferencePlansTheRouteAgain() {
        val page = ComponentPage(::RGNearbySearchComponent).start().also { page = it }
        page.call("RGNearbySearchComponent", 10001)
        assertEquals(true, page.call("RGNearbySearchComponent", 10003)!!.data)
        RoutePreferenceUtils.setPreference(VehicleManager.getInstance().getVehicle(), 2)

        assertTrue(page.modules[0].onBackPressed())

        assertEquals(false, page.call("RGNearbySearchComponent", 10003)!!.data)
        assertTrue(UserOpStatistics.getInstance().getRecords().contains("3.5.a=2,1,null"))
        assertTrue(RGPanelController.getInstance().getTips().contains("restorePanel"))
    }

    @Test
    fun theUgcReportOpensInThePageOnTheGroupsApi() {
        val page = ComponentPage({ RGUgcGroupComponent(it).apply { addModule(RGUgcComponent(it)) } }).start()
            .also { page = it }
        page.call("RGUgcGroupComponent", 10002, 1, false)
        assertEquals(true, page.call("RGUgcGroupComponent", 10001)!!.data)
        assertEquals(1, page.root.childCount)
        page.call("RGUgcGroupComponent", 10008)
        assertEquals(false, page.call("RGUgcGroupComponent", 10001)!!.data)
        assertEquals(0, page.root.childCount)
    }

    @Test
    fun aRouteDeviationClosesAnOpenUgcReport() {
        val page = ComponentPage({ RGUgcGroupComponent(it).apply { addModule(RGUgcComponent(it)) } }).start()
            .also { page = it }
        page.call("RGUgcGroupComponent", 10002, 1, false)
        BNRouteGuider.getInstance().notifyRouteGuideListeners { it.onRoutePlanYawing(Message.obtain()) }
        page.idle()
        assertEquals(false, page.call("RGUgcGroupComponent", 10001)!!.data)
    }

    @Test
    fun enteringTheHudStateShowsTheHudUntilItIsLeft() {
        val page = ComponentPage(::RGHUDComponent).start().also { page = it }
        val hudShown = page.uiContext.getModel(RGHudM::class.java).showState()
        page.modules[0].onEnterFSM("Car3D", "HUD", null)
        assertTrue(hudShown.get())
        page.modules[0].onExitFSM("HUD", "Car3D", null)
        assertFalse(hudShown.get())
    }

    @Test
    fun theUiAdapterTestPanelIsLaidOutInTheSmallScreenGuidePanelWithAdaptedSizes() {
        val page = ComponentPage(::RGUiAdapterTestComponent).also { page = it }
        val container = FrameLayout(page.activity).apply { id = R.id.bnav_rg_small_screen_guide_panel_container }
        page.root.addView(container)
        page.start()
        val panel = container.findViewById<View>(R.id.test_screen_adapter)
        assertEquals(page.uiContext.uiAdapterWrapper.getAdaptedSize(90), panel.layoutParams.height)
    }

    @Test
    fun theFloatViewShowsOnForegroundWhileGuidingAndHidesOnBackground() {
        val page = ComponentPage(::RGFloatViewComponent).start().also { page = it }
        RouteGuideManager.getInstance().setPageContext(page.uiContext)
        page.frame.onForeground()
        assertNotNull(RGMMRouteGuideFloatView.getShowing())
        page.frame.onBackground()
        assertNull(RGMMRouteGuideFloatView.getShowing())
    }
}
