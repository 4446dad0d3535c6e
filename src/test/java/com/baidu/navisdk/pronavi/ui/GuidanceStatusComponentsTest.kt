package com.baidu.navisdk.pronavi.ui

import android.view.View
import android.widget.FrameLayout
import com.baidu.entity.pb.TransCloudExplainInfo
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import android.os.Looper
import androidx.core.os.bundleOf
import com.baidu.navisdk.behavrules.util.BehaviorRuleManager
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.pronavi.data.model.YawModel
import com.baidu.navisdk.pronavi.ui.devicestate.RGDeviceStateComponent
import com.baidu.navisdk.pronavi.ui.switchroute.RGSwitchRouteComponent
import com.baidu.navisdk.pronavi.ui.yaw.RGYawComponent
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page's status components in a UI frame, fed by api calls addressed to their func names. */
@RunWith(RobolectricTestRunner::class)
class GuidanceStatusComponentsTest {

    private val page = ComponentPage()
    private val activity = page.activity
    private val uiContext = page.uiContext
    private val root = page.root
    private val frame = page.frame

    @After
    fun tearDown() {
        page.destroy()
        RouteGuideManager.getInstance().setHasCalcRoute(false)
        RouteGuideManager.getInstance().setHasCallCheckOtherRoute(false)
        BNRouteGuider.getInstance().putRouteInfoInUniform(3, null)
        RouteGuideManager.getInstance().setNaviBegin(false)
        RouteGuideManager.getInstance().setYawFailed(false)
        BNRoutePlaner.getInstance().setYawingSuccess(false)
    }

    private fun startYawComponent(): YawModel {
        frame.addComponent(RGYawComponent(uiContext))
        frame.create()
        frame.start()
        frame.resume()
        return uiContext.getModel(YawModel::class.java)
    }

    @Test
    fun aSuccessfulYawRerouteIsAnnouncedAndNotified() {
        val yaw = startYawComponent()
        BNRoutePlaner.getInstance().setYawingSuccess(true)

        yaw.getTransCloudExplainLiveData().value = TransCloudExplainInfo()

        val notification = RGPanelController.getInstance().getNotification(112)
        assertEquals(activity.getString(com.baidu.navisdk.embed.R.string.nsdk_route_result_yawing_success), notification.title)
        assertEquals(10000, notification.autoHideTime)
        assertEquals(notification.title, TTSPlayerControl.getSpokenTexts().last())
    }

    @Test
    fun aFailedYawRerouteShowsTheFailurePanelUntilTheNextSuccess() {
        val yaw = startYawComponent()

        yaw.getYawStatusLiveData().value = 66
        assertTrue(RouteGuideManager.getInstance().isYawFailed())
        assertTrue(RGControlManager.getInstance().isYawFailPanelShowing())

        yaw.getYawStatusLiveData().value = 65
        assertFalse(RouteGuideManager.getInstance().isYawFailed())
        assertFalse(RGControlManager.getInstance().isYawFailPanelShowing())
    }

    private fun deviceStateShowing(): Boolean =
        uiContext.getApiCenter().getComponent("RGDeviceStateComponent").getApi(10003).getResult().getBoolean("resultA")

    @Test
    fun theDeviceStateMaskShowsAndHidesOnItsApis() {
        RouteGuideManager.getInstance().setNaviBegin(true)
        frame.addComponent(RGDeviceStateComponent(uiContext))
        frame.create()
        val mask = root.getChildAt(0)
        assertEquals(View.GONE, mask.visibility)

        uiContext.getApiCenter().getComponent("RGDeviceStateComponent").getApi(10001)

        assertEquals(View.VISIBLE, mask.visibility)
        assertTrue(deviceStateShowing())
        uiContext.getApiCenter().getComponent("RGDeviceStateComponent").getApi(10002)
        assertFalse(deviceStateShowing())
    }

    @Test
    fun theDeviceStateMaskStaysHiddenBeforeNavigationBegins() {
        frame.addComponent(RGDeviceStateComponent(uiContext))
        frame.create()

        uiContext.getApiCenter().getComponent("RGDeviceStateComponent").getApi(10001)

        assertFalse(deviceStateShowing())
    }

    private fun switchRoute(vararg info: Pair<String, Any?>) {
        frame.addComponent(RGSwitchRouteComponent(uiContext))
        frame.create()
        frame.start()
        frame.resume()
        RouteGuideManager.getInstance().setHasCalcRoute(true)
        RouteGuideManager.getInstance().setHasCallCheckOtherRoute(true)
        BNRouteGuider.getInstance().putRouteInfoInUniform(3, bundleOf(*info))
        BNRoutePlaner.getInstance().notifyRoutePlan(18, 0, null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRouteSwitchChimesSaysItsTextAndNotifiesItsTitle() {
        switchRoute("switch_type" to 1, "voice_text" to "已切换到更快路线", "title" to "已切换路线")

        assertEquals(listOf("叮", "已切换到更快路线"), TTSPlayerControl.getSpokenTexts().takeLast(2))
        assertEquals("已切换路线", RGPanelController.getInstance().getNotification(108).title)
    }

    @Test
    fun aVoiceRouteSwitchWithoutTextSaysTheDefaultPhraseAndTellsTheRules() {
        switchRoute("switch_type" to 0)

        assertEquals(activity.getString(com.baidu.navisdk.embed.R.string.asr_rg_switch_route_success),
            TTSPlayerControl.getSpokenTexts().last())
        assertEquals("asr_e_c_multi_route_switch", BehaviorRuleManager.getInstance().getDispatchedEvents().last())
        assertEquals(activity.getString(com.baidu.navisdk.embed.R.string.nsdk_string_rg_rp_build_success),
            RGPanelController.getInstance().getNotification(108).title)
    }
}
