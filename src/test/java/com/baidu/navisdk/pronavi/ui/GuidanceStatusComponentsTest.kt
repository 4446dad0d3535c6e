package com.baidu.navisdk.pronavi.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.baidu.entity.pb.TransCloudExplainInfo
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.data.model.YawModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.ui.devicestate.RGDeviceStateComponent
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The page's status components in a UI frame, fed by api calls addressed to their func names. */
@RunWith(RobolectricTestRunner::class)
class GuidanceStatusComponentsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val uiContext = RGUiContext(activity, DataCenter.create(), BNModelStore())
    private val root = FrameLayout(activity)
    private val frame = object : RGUiFrame<RGUiContext>("RGTestUiFrame", uiContext, root, true) {
        override fun onCreate() {
            super.onCreate()
            refreshModules(uiContext.getOrientation(), "onCreate")
        }
    }

    @After
    fun tearDown() {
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
}
