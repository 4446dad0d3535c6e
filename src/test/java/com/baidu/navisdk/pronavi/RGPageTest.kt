/*
 * Opens the guidance page in a host activity through Pages for each case. It checks the frames
 * picked, the manager's page context, components and services, and that closing clears the
 * manager's page. Each test that flips a global switch (mock guide, J mode) restores it in
 * finally, so later tests see the default.
 */
package com.baidu.navisdk.pronavi

import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.comapi.tts.TtsPlayer
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.car.logic.RGCarLogicFrame
import com.baidu.navisdk.pronavi.car.ui.RGCarUiFrame
import com.baidu.navisdk.pronavi.motor.logic.RGMotorLogicFrame
import com.baidu.navisdk.pronavi.motor.ui.RGMotorUiFrame
import com.baidu.navisdk.pronavi.newenergy.logic.RGNewEnergyLogicFrame
import com.baidu.navisdk.pronavi.newenergy.ui.RGNewEnergyUiFrame
import com.baidu.navisdk.pronavi.truck.logic.RGTruckLogicFrame
import com.baidu.navisdk.pronavi.truck.ui.RGTruckUiFrame
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMockGuideView
import com.baidu.navisdk.util.common.RGMockGuideSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The guidance page as the route-guide manager opens it in a host activity. */
@RunWith(RobolectricTestRunner::class)
class RGPageTest {

    @Test
    fun thePageOpensForEachVehicleTypeWithItsFramesAndComponents() {
        // Each triple is a navigator model, the UI frame class it should produce and the logic
        // frame class it should produce.
        val cases = listOf(
            Triple(Pages.car(), RGCarUiFrame::class.java, RGCarLogicFrame::class.java),
            Triple(Pages.motor(), RGMotorUiFrame::class.java, RGMotorLogicFrame::class.java),
            Triple(Pages.truck(), RGTruckUiFrame::class.java, RGTruckLogicFrame::class.java),
            // new energy wins over the truck's guide mode
            Triple(BNavigatorModel(3, true), RGNewEnergyUiFrame::class.java, RGNewEnergyLogicFrame::class.java),
        )
        for ((model, uiFrame, logicFrame) in cases) {
            val controller = Pages.open(model)
            val page = Pages.page()
            // isInstance is used rather than class equality, so a subclass of the expected frame
            // also passes.
            assertTrue(uiFrame.isInstance(page.getMainUiFrame()))
            assertTrue(logicFrame.isInstance(page.getLogicFrame()))
            // The manager's pageContext must be the very same object as the page's main UI
            // context.
            assertSame(Pages.uiContext(), RouteGuideManager.getInstance().pageContext)
            // the frame's components are built and answer by name; the UI reaches the logic frame's services
            assertNotNull(Pages.uiContext().getApiCenter().getComponent("RGSDKComponent"))
            // The service is looked up through the UI context, which reaches the logic frame's
            // services.
            assertNotNull(Pages.uiContext().getService("RGRouteGuideService"))

            // Destroying the host activity must clear both page and pageContext on the manager
            // singleton before the next case opens a new page.
            controller.pause().stop().destroy()
            assertNull(RouteGuideManager.getInstance().page)
            assertNull(RouteGuideManager.getInstance().pageContext)
        }
    }

    @Test
    fun aNightStyleReachesTheComponentsOfThePage() {
        // The mock-guide component is only looked up after this switch is turned on; the switch is
        // reset in finally.
        RGMockGuideSwitch.setShowMockGuide(true)
        try {
            val controller = Pages.open(Pages.car())
            // false is passed to onUpdateStyle; the test then expects the component's view to
            // report it is not in day style.
            Pages.page().onUpdateStyle(false)
            // mockGuideView is read by reflection from the component registered under
            // RGMockGuideComponent.
            assertFalse(ReflectionHelpers.getField<RGMockGuideView>(Pages.component("RGMockGuideComponent"), "mockGuideView").isDayStyle)
            controller.pause().stop().destroy()
        } finally {
            RGMockGuideSwitch.setShowMockGuide(false)
        }
    }

    @Test
    fun theComponentsViewsGoInTheContainersOfThePageViewAndAJModePageShowsTheJGuidePanel() {
        // J mode is set on the TtsPlayer singleton before the page opens, since the test then
        // looks for the J guide panel in the built views.
        TtsPlayer.getInstance().setJMode(true)
        try {
            val controller = Pages.open(Pages.car())
            val activity = controller.get()
            val topGuide = activity.findViewById<ViewGroup>(R.id.bn_rg_top_guide_parent_layout)
            assertNotNull(topGuide.findViewById<View>(R.id.bnav_j_guide_ly))
            // Each of these containers holds exactly one view, the one its component put there.
            assertEquals(1, activity.findViewById<ViewGroup>(R.id.bnav_rg_cur_road_name_container).childCount)
            assertEquals(1, activity.findViewById<ViewGroup>(R.id.bnav_3tab_container).childCount)
            controller.pause().stop().destroy()
        } finally {
            TtsPlayer.getInstance().setJMode(false)
        }
    }
}
