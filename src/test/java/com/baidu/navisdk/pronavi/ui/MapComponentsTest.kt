package com.baidu.navisdk.pronavi.ui

import android.view.View
import android.widget.TextView
import com.baidu.navisdk.pronavi.logic.service.settings.IRGSettingService
import com.baidu.navisdk.pronavi.ui.logo.RGScaleLogoComponent
import com.baidu.navisdk.pronavi.ui.mapmode.RGMapModeComponent
import com.baidu.navisdk.pronavi.ui.mock.RGMockGuideComponent
import com.baidu.navisdk.pronavi.ui.ugc.RGGuideFollowComponent
import com.baidu.navisdk.pronavi.vm.view.MapViewModel
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.model.RGFollowGuideModel
import com.baidu.navisdk.util.common.RGMockGuideSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map's components of the guidance page: map mode, scale bar, mock-guide controls and the "then" hint. */
@RunWith(RobolectricTestRunner::class)
class MapComponentsTest {
    private var page: ComponentPage? = null

    @After
    fun close() {
        page?.destroy()
        RouteGuideFSM.getInstance().setTopState("")
        RGMockGuideSwitch.setShowMockGuide(false)
    }

    @Test
    fun aMapModeSetToNorthUpTurnsTheGuidanceMapNorthUp() {
        val page = ComponentPage(::RGMapModeComponent).start().also { page = it }
        (page.uiContext.getService("RGSettingsService") as IRGSettingService).updateSettingMapMode(2)
        page.idle()
        assertTrue(RouteGuideFSM.getInstance().isTopState("North2D"))
    }

    @Test
    fun theScaleBarShowsOnItsFirstCallAndTakesTheBrowsingMode() {
        val page = ComponentPage(::RGScaleLogoComponent).start().also { page = it }
        page.call("RGScaleLogoComponent", 1000001)
        assertEquals("scale 1", (page.root.getChildAt(0) as TextView).text.toString())
        page.call("RGScaleLogoComponent", 10004, 2)
        assertEquals(2, page.uiContext.getViewModel(MapViewModel::class.java).scaleViewMode.value)
    }

    @Test
    fun theMockGuideControlsShowWhenSwitchedOn() {
        RGMockGuideSwitch.setShowMockGuide(true)
        val page = ComponentPage(::RGMockGuideComponent).start().also { page = it }
        assertEquals(View.VISIBLE, page.root.getChildAt(0).visibility)
    }

    @Test
    fun theThenHintShowsTheNextTurnItIsGiven() {
        val page = ComponentPage(::RGGuideFollowComponent).start().also { page = it }
        page.call("RGGuideFollowComponent", 10003, RGFollowGuideModel(0, "随后左转"))
        page.call("RGGuideFollowComponent", 10001)
        val hint = page.root.getChildAt(0) as TextView
        assertEquals("随后左转", hint.text.toString())
        assertEquals(View.VISIBLE, hint.visibility)
    }
}
