/*
 * Starts the car page's logic frame from PageFrames and drives its registered services in two
 * ways: engine messages sent through BNRouteGuider and flushed by idling the main looper, and Api
 * objects passed to a service's execute. Each test then reads the models that the frame's context
 * hands out, or static settings such as RouteGuideSettings, BNCommSettingManager and
 * BNBundleSource. Static switches a test turns on (cloud config, high-precision data,
 * smart-highway info, FSM top state) are put back in finally blocks. The highway flag is cleared
 * before every test so panel state cannot leak between tests.
 */
package com.baidu.navisdk.pronavi.logic.service

import android.os.Bundle
import android.os.Looper
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager
import com.baidu.navisdk.pronavi.data.model.RGHighwayM
import com.baidu.navisdk.pronavi.data.model.RGHudM
import com.baidu.navisdk.pronavi.data.model.RGSettingsM
import com.baidu.navisdk.pronavi.jmode.logic.service.RGJEnlargeMapService
import com.baidu.navisdk.pronavi.jmode.vm.RGJEnlargeMapViewVM
import com.baidu.navisdk.pronavi.logic.service.hud.RGHudService
import com.baidu.navisdk.pronavi.logic.service.settings.RGSettingsService
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.model.RouteGuideSettings
import com.baidu.navisdk.logicframe.LogicService
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.PageFrames
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The car page's HUD, HD, smart-highway, settings and J-mode enlarged-map services, as its logic frame registers them, fed by the guidance engine's messages. */
@RunWith(RobolectricTestRunner::class)
class RGLogicServicesTest {

    /**
     * Assigned by startFrame inside each test rather than at construction, so a test can prepare
     * static state first. The context getter reads whichever frame is current.
     */
    private lateinit var frame: RGBaseLogicFrame
    private val context get() = frame.context

    /** The car page's logic frame, created and started: its services hear the engine. */
    private fun startFrame() {
        // start both builds and starts the frame, so its services are listening before the first
        // engine message is sent.
        frame = PageFrames.start(BNavigatorModel(1, false))
    }

    /**
     * Looks up a registered service by name as T. The !! makes a missing registration fail here,
     * at the lookup, rather than at its first use.
     */
    private fun <T : LogicService<RGLogicContext>> service(name: String): T = frame.getService<T>(name)!!

    @Before
    fun setUp() {
        // The highway flag is static and the HUD test can leave it set partway through, so it is
        // reset to hidden before each test.
        RouteGuideSettings.setHighwayShow(false)
    }

    @After
    fun tearDown() = frame.destroy()

    /**
     * Sends one engine message with arg2 fixed at 0, then idles the main looper so work posted by
     * the services runs before the caller asserts.
     */
    private fun engine(what: Int, arg1: Int, obj: Any?) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, arg1, 0, obj)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun hudShowsSimpleGuidanceUntilTheHighwayPanelTakesOver() {
        startFrame()
        val service = service<RGHudService<RGLogicContext>>("RGHudService")
        service.setIsShow(true)
        val hudM = context.getModel(RGHudM::class.java)

        // The road name "A,B" comes back as "A B" in the HUD data, so the comma is turned into a
        // space. remain_dist 300 passes through unchanged, and this first simple packet is
        // reported with isUpdate false.
        engine(4100, 0, Bundle().apply { putInt("remain_dist", 300); putString("road_name", "A,B"); putInt("straight", 1) })
        val simple = hudM.hudData().value!!
        assertFalse(simple.isUpdate)
        assertEquals("simple", simple.data!!.getString("hud_type"))
        assertEquals("A B", simple.data!!.getString("road_name"))
        assertEquals(300, simple.data!!.getInt("remain_dist"))

        // highway_hide_info 0 shows the highway panel. The static setting flips to true and the
        // HUD data switches to the highway type.
        engine(4146, 0, Bundle().apply { putInt("highway_hide_info", 0) })
        assertTrue(RouteGuideSettings.isHighwayShow())
        assertEquals("highway", hudM.hudData().value!!.data!!.getString("hud_type"))

        // simple info is ignored while the highway panel shows
        engine(4100, 0, Bundle().apply { putString("road_name", "C") })
        assertEquals("highway", hudM.hudData().value!!.data!!.getString("hud_type"))

        // With no bundle, this message hides the highway panel again and clears the static flag.
        engine(4148, 0, null)
        assertFalse(RouteGuideSettings.isHighwayShow())
    }

    @Test
    fun hdServiceForwardsLaneDataOnlyWhenTheCloudAllowsIt() {
        // hdServiceNotices collects what the HD service forwards, so it is emptied first and only
        // this test's notices count.
        BNBundleSource.hdServiceNotices.clear()
        // One lane bundle is queued as the high-precision data that both frames in this test read.
        JNIGuidanceControl.getInstance().setHighPrecisionDataArray(listOf(Bundle().apply { putInt("lane", 2) }))
        startFrame()
        engine(4524, 0, null)
        // With the cloud switch still off, a full start, message and destroy cycle must leave the
        // notice list empty.
        frame.destroy()
        assertTrue(BNBundleSource.hdServiceNotices.isEmpty())

        CloudConfigManager.getInstance().put("navi_use_local_hd_service", true)
        try {
            startFrame()
            engine(4524, 0, null)
            frame.destroy()
            // One frame's run records three notices whose first values are 0, 2 and 1 in that
            // order. The notice at index 1 carries the lane list checked next.
            assertEquals(listOf(0, 2, 1), BNBundleSource.hdServiceNotices.map { it.first })
            assertEquals(2, ((BNBundleSource.hdServiceNotices[1].second as List<*>)[0] as Bundle).getInt("lane"))
        } finally {
            // Both switches are static, so they are put back even when an assert fails.
            CloudConfigManager.getInstance().put("navi_use_local_hd_service", false)
            JNIGuidanceControl.getInstance().setHighPrecisionDataArray(null)
        }
    }

    @Test
    fun smartHighwayEnterAndExitReachTheHighwayModel() {
        // The route planner holds the smart-highway info that the highway model exposes on entry.
        // Its play_text must come back as playData.playText.
        BNRoutePlaner.getInstance().setSmartHighwayInfo(Bundle().apply { putString("play_text", "前方进入智慧高速") })
        startFrame()
        val highwayM = context.getModel(RGHighwayM::class.java)

        // arg1 1 moves the highway model to ENTER. arg1 0 below moves it to EXIT and drops
        // playData to null.
        engine(4537, 1, null)
        assertEquals(RGHighwayM.HighwayState.ENTER, highwayM.getState().value)
        assertEquals("前方进入智慧高速", highwayM.playData!!.playText)

        engine(4537, 0, null)
        assertEquals(RGHighwayM.HighwayState.EXIT, highwayM.getState().value)
        assertNull(highwayM.playData)
        BNRoutePlaner.getInstance().setSmartHighwayInfo(null)
    }

    @Test
    fun settingsServiceKeepsMapModeAndOrientation() {
        startFrame()
        val service = service<RGSettingsService<RGLogicContext>>("RGSettingsService")
        val settingsM = context.getModel(RGSettingsM::class.java)

        // Each of these Api ids carries its value in setA, and the value lands directly in the
        // settings model's live data.
        service.execute(Api.obtain().find(528386).setA(2))
        assertEquals(2, settingsM.mapModeLiveData.value)
        service.execute(Api.obtain().find(528385).setA(1))
        assertEquals(1, settingsM.orientationMode.value)

        // Given 2, updateSettingMapMode stores it in BNCommSettingManager. Given 3, it leaves the
        // stored mode at 2 but still publishes 3 to mapModeLiveData.
        service.updateSettingMapMode(2)
        assertEquals(2, BNCommSettingManager.getInstance().getMapMode())
        service.updateSettingMapMode(3)
        assertEquals(2, BNCommSettingManager.getInstance().getMapMode())
        assertEquals(3, settingsM.mapModeLiveData.value)
    }

    @Test
    fun jModeEnlargedMapShowsUpdatesOnlyInTheEnlargeStateAndHides() {
        startFrame()
        val service = service<RGJEnlargeMapService<RGLogicContext>>("RGJEnlargeMapService")
        val shown = context.getModel(RGJEnlargeMapViewVM::class.java).getShowLiveData()
        // Builds the guide bundle the enlarged-map service reads: an empty road name, the
        // raster_vector raster type and the remaining distance.
        fun guide(remDist: Int) = Bundle().apply { putString("road_name", ""); putString("raster_type", "raster_vector"); putInt("rem_dist", remDist) }

        // The show call makes the view model visible and splits 300 into the number text "300" and
        // a separate unit text.
        service.execute(Api.obtain().find(7340034).setA(guide(300)))
        assertTrue(shown.value!!.isShowEnlarge)
        assertEquals(listOf("300", "米"), listOf(shown.value!!.distanceContent, shown.value!!.distanceUnitContent))

        // An update sent while the FSM is not in the EnlargeRoadmap state is dropped, so the
        // distance stays "300". Once that top state is set, the same call writes "120".
        service.execute(Api.obtain().find(7340035).setA(guide(120)))
        assertEquals("300", shown.value!!.distanceContent)
        RouteGuideFSM.getInstance().setTopState("EnlargeRoadmap")
        try {
            service.execute(Api.obtain().find(7340035).setA(guide(120)))
            assertEquals("120", shown.value!!.distanceContent)
        } finally {
            // The FSM is a singleton, so its top state is cleared even if the assert fails.
            RouteGuideFSM.getInstance().setTopState(null)
        }

        // The hide call carries no parameter and turns isShowEnlarge off.
        service.execute(Api.obtain().find(7340033))
        assertFalse(shown.value!!.isShowEnlarge)
    }
}
