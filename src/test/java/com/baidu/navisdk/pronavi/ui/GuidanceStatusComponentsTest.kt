/*
 * Checks the car page's yaw, device-state and route-switch components. Each test drives them
 * through a model's LiveData, a component api, or route info handed to the route guider followed
 * by a planner notification. The results are read as notifications, speech, panel state and
 * behaviour-rule events. Each test opens a fresh page, and tearDown clears every singleton flag
 * the tests set, including the route info stored under key 3.
 */
package com.baidu.navisdk.pronavi.ui

import android.view.View
import androidx.core.os.bundleOf
import com.baidu.entity.pb.TransCloudExplainInfo
import com.baidu.navisdk.behavrules.util.BehaviorRuleManager
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.data.model.YawModel
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMDeviceStateView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The car page's status components: yaw, device state and route switch, fed by their models, api calls and the route planner. */
@RunWith(RobolectricTestRunner::class)
class GuidanceStatusComponentsTest {

    /**
     * The activity is taken once from the controller, so tests can resolve the string resources
     * that the components show.
     */
    private val controller = Pages.open(Pages.car())
    private val activity = controller.get()
    private val uiContext = Pages.uiContext()

    @After
    fun tearDown() {
        // Destroying the page alone leaves the guider, planner and manager singletons as the tests
        // left them. Each flag is therefore reset explicitly.
        controller.pause().stop().destroy()
        RouteGuideManager.getInstance().setHasCalcRoute(false)
        RouteGuideManager.getInstance().setHasCallCheckOtherRoute(false)
        BNRouteGuider.getInstance().putRouteInfoInUniform(3, null)
        RouteGuideManager.getInstance().setNaviBegin(false)
        RouteGuideManager.getInstance().setYawFailed(false)
        BNRoutePlaner.getInstance().setYawingSuccess(false)
    }

    private fun yawModel(): YawModel = uiContext.getModel(YawModel::class.java)

    @Test
    fun aSuccessfulYawRerouteIsAnnouncedAndNotified() {
        val yaw = yawModel()
        // The planner must already report a successful yaw when the explanation arrives. Setting
        // the LiveData value is what triggers notification 112.
        BNRoutePlaner.getInstance().setYawingSuccess(true)

        yaw.getTransCloudExplainLiveData().value = TransCloudExplainInfo()

        val notification = RGPanelController.getInstance().getNotification(112)
        assertEquals(activity.getString(com.baidu.navisdk.embed.R.string.nsdk_route_result_yawing_success), notification.title)
        // The success notification hides on its own after 10000 ms. Its title is also the last
        // text spoken.
        assertEquals(10000, notification.autoHideTime)
        assertEquals(notification.title, TTSPlayerControl.getSpokenTexts().last())
    }

    @Test
    fun aFailedYawRerouteShowsTheFailurePanelUntilTheNextSuccess() {
        val yaw = yawModel()

        // Status 66 marks the yaw as failed and opens the failure panel. Status 65 afterwards
        // clears both, so one panel lasts from the failure to the next success.
        yaw.getYawStatusLiveData().value = 66
        assertTrue(RouteGuideManager.getInstance().isYawFailed())
        assertTrue(RGControlManager.getInstance().isYawFailPanelShowing())

        yaw.getYawStatusLiveData().value = 65
        assertFalse(RouteGuideManager.getInstance().isYawFailed())
        assertFalse(RGControlManager.getInstance().isYawFailPanelShowing())
    }

    /**
     * Reads whether the mask is showing from api 10003's result bundle, under the key "resultA".
     */
    private fun deviceStateShowing(): Boolean =
        uiContext.getApiCenter().getComponent("RGDeviceStateComponent").getApi(10003).getResult().getBoolean("resultA")

    @Test
    fun theDeviceStateMaskShowsAndHidesOnItsApis() {
        RouteGuideManager.getInstance().setNaviBegin(true)
        // The mask view is taken from the component's private field by reflection, because no api
        // returns it.
        val mask = ReflectionHelpers.getField<RGMMDeviceStateView>(Pages.component("RGDeviceStateComponent"), "mDeviceStateView").view
        assertEquals(View.GONE, mask.visibility)

        // Calling getApi runs api 10001, which shows the mask, and 10002 hides it again.
        uiContext.getApiCenter().getComponent("RGDeviceStateComponent").getApi(10001)

        assertEquals(View.VISIBLE, mask.visibility)
        assertTrue(deviceStateShowing())
        uiContext.getApiCenter().getComponent("RGDeviceStateComponent").getApi(10002)
        assertFalse(deviceStateShowing())
    }

    @Test
    fun theDeviceStateMaskStaysHiddenBeforeNavigationBegins() {
        // Without setNaviBegin(true), api 10001 leaves the mask hidden, so showing it requires
        // navigation to have begun.
        uiContext.getApiCenter().getComponent("RGDeviceStateComponent").getApi(10001)

        assertFalse(deviceStateShowing())
    }

    private fun switchRoute(vararg info: Pair<String, Any?>) {
        // Both route flags must be set, and the switch info must be stored under key 3, before the
        // planner is notified with 18. The looper is then idled so the posted switch handling
        // runs.
        RouteGuideManager.getInstance().setHasCalcRoute(true)
        RouteGuideManager.getInstance().setHasCallCheckOtherRoute(true)
        BNRouteGuider.getInstance().putRouteInfoInUniform(3, bundleOf(*info))
        BNRoutePlaner.getInstance().notifyRoutePlan(18, 0, null, null)
        Pages.idle()
    }

    @Test
    fun aRouteSwitchChimesSaysItsTextAndNotifiesItsTitle() {
        switchRoute("switch_type" to 1, "voice_text" to "已切换到更快路线", "title" to "已切换路线")

        // Switch type 1 plays a chime before the voice text, so the last two spoken texts are
        // checked in that order.
        assertEquals(listOf("叮", "已切换到更快路线"), TTSPlayerControl.getSpokenTexts().takeLast(2))
        assertEquals("已切换路线", RGPanelController.getInstance().getNotification(108).title)
    }

    @Test
    fun aVoiceRouteSwitchWithoutTextSaysTheDefaultPhraseAndTellsTheRules() {
        // Switch type 0 with no voice_text or title falls back to resource strings for both the
        // speech and the notification title. It also dispatches a multi-route switch event to the
        // behaviour rules.
        switchRoute("switch_type" to 0)

        assertEquals(activity.getString(com.baidu.navisdk.embed.R.string.asr_rg_switch_route_success),
            TTSPlayerControl.getSpokenTexts().last())
        assertEquals("asr_e_c_multi_route_switch", BehaviorRuleManager.getInstance().getDispatchedEvents().last())
        assertEquals(activity.getString(com.baidu.navisdk.embed.R.string.nsdk_string_rg_rp_build_success),
            RGPanelController.getInstance().getNotification(108).title)
    }
}
