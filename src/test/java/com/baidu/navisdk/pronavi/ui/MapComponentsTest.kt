/*
 * Checks the map-related components of the car page: map mode through the settings service, the
 * scale bar, the mock-guide controls and the "then" hint. The page is opened inside each test
 * rather than as a field, so a switch can be set before the page builds its components. Views are
 * read from private component fields by reflection.
 */
package com.baidu.navisdk.pronavi.ui

import android.view.View
import android.widget.TextView
import com.baidu.navisdk.module.newguide.subviews.guides.NextDirectionGuideView
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.logic.service.settings.IRGSettingService
import com.baidu.navisdk.pronavi.vm.view.MapViewModel
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMScaleLevelLogoView
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMockGuideView
import com.baidu.navisdk.ui.routeguide.model.RGFollowGuideModel
import com.baidu.navisdk.util.common.RGMockGuideSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** The map's components of the car page: map mode, scale bar, mock-guide controls and the "then" hint. */
@RunWith(RobolectricTestRunner::class)
class MapComponentsTest {
    /**
     * The controller stays null until open() runs, and close() uses safe calls for that case.
     */
    private var controller: ActivityController<*>? = null

    private fun open() {
        // Opening the page is deferred, so a test can configure switches first.
        controller = Pages.open(Pages.car())
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        // The FSM top state and the mock-guide switch outlive the page, so they are reset after
        // every test.
        RouteGuideFSM.getInstance().setTopState("")
        RGMockGuideSwitch.setShowMockGuide(false)
    }

    @Test
    fun aMapModeSetToNorthUpTurnsTheGuidanceMapNorthUp() {
        open()
        (Pages.uiContext().getService("RGSettingsService") as IRGSettingService).updateSettingMapMode(2)
        Pages.idle()
        assertTrue(RouteGuideFSM.getInstance().isTopState("North2D"))
    }

    @Test
    fun theScaleBarShowsWhenTheGuidanceIsReadyAndTakesTheBrowsingMode() {
        open()
        // The scale bar is visible as soon as the page opens. Api 10004 with 2 passes that mode
        // into the map view model's scaleViewMode.
        assertEquals(View.VISIBLE, ReflectionHelpers.getField<RGMMScaleLevelLogoView>(Pages.component("RGScaleLogoComponent"), "mScaleLevelView").view.visibility)
        Pages.call("RGScaleLogoComponent", 10004, 2)
        assertEquals(2, Pages.uiContext().getViewModel(MapViewModel::class.java).scaleViewMode.value)
    }

    @Test
    fun theMockGuideControlsShowWhenSwitchedOn() {
        // The switch is read when the page builds its components, so it must be on before open().
        RGMockGuideSwitch.setShowMockGuide(true)
        open()
        assertEquals(View.VISIBLE, ReflectionHelpers.getField<RGMockGuideView>(Pages.component("RGMockGuideComponent"), "mockGuideView").view.visibility)
    }

    @Test
    fun theThenHintShowsTheNextTurnItIsGiven() {
        open()
        // Api 10003 hands over the hint model and 10001 shows it. The shown text comes from the
        // model's string.
        Pages.call("RGGuideFollowComponent", 10003, RGFollowGuideModel(0, "随后左转"))
        Pages.call("RGGuideFollowComponent", 10001)
        val hint = ReflectionHelpers.getField<NextDirectionGuideView>(Pages.component("RGGuideFollowComponent"), "mNextDirectionIndicatorView").view
        assertEquals("随后左转", hint.text.toString())
        assertEquals(View.VISIBLE, hint.visibility)
    }
}
