package com.baidu.navisdk.pronavi.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.ui.devicestate.RGDeviceStateComponent
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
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
