/*
 * Opens a ServicePage, sends engine messages through it and reads the ETA, speed and
 * interval-camera models from its context. Assertions follow each send directly, with no idling.
 * Speed samples go through the frame's BNSpeedService API. A new route plan notified to the
 * planner resets the speed limit and invalidates the camera.
 */
package com.baidu.navisdk.pronavi.logic.service

import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.pronavi.data.model.RGEtaM
import com.baidu.navisdk.pronavi.data.model.RGIntervalSpeedModel
import com.baidu.navisdk.pronavi.data.model.SpeedModel
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.speed.BNSpeedService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Remaining time and distance, speed and limits, and the interval speed camera, from the engine's messages. */
@RunWith(RobolectricTestRunner::class)
class EtaSpeedServicesTest {
    /**
     * A new page for each test instance, closed after each test.
     */
    private val page = ServicePage()

    @After
    fun close() = page.close()

    @Test
    fun remainInfoReachesTheEtaModel() {
        // 12000 and 1800 land as total distance and time, 3000 as via distance, and 7 as the
        // remaining light count.
        page.send(4107, 12000, 1800)
        page.send(4425, 3000, 400)
        page.send(4437, 7, 1)
        val eta = page.context.getModel(RGEtaM::class.java)
        assertEquals(12000, eta.totalInfo.bundle!!.getInt("totaldist"))
        assertEquals(1800, eta.totalInfo.bundle!!.getInt("totaltime"))
        assertEquals(3000, eta.viaInfo.bundle!!.getInt("viadist"))
        assertEquals(7, eta.remainLightCountLiveData.value)
    }

    @Test
    fun speedLimitsTunnelModeAndIntervalCamera() {
        val speed = page.context.getModel(SpeedModel::class.java).getSpeedData()
        page.send(4405, 100, 120)
        assertEquals(100, speed.curLimitSpeed)
        assertEquals(120, speed.curSuperLimitSpeed)

        val speedService = page.frame.getService<BNSpeedService<RGBaseLogicContext>>("BNSpeedService")!!
        // Samples are scaled by 3600. So 0.02 gives 72, and after tunnel VDR mode is on, 0.025
        // gives 90.
        speedService.execute(Api.obtain().find(500001).setA(0.02))
        assertEquals(72, speed.curSpeed)
        // in the tunnel the VDR speed is the car's speed
        page.send(4473, 1)
        assertTrue(speed.isTunnelVdrMode)
        speedService.execute(Api.obtain().find(500002).setA(0.025f))
        assertEquals(90, speed.curSpeed)

        val camera = page.context.getModel(RGIntervalSpeedModel::class.java)
        // The camera is shown with limit 80 and 5000 remaining. The next message then sets the
        // average to 85, and the one after hides it.
        page.send(4383, 80, 5000)
        assertEquals(80, camera.getIntervalSpeedData().value!!.cameraLimitSpeed)
        assertEquals(5000, camera.getIntervalSpeedData().value!!.cameraRemainDist)
        assertEquals(true, camera.getIsShowLiveData().value)
        page.send(4384, 3000, 85)
        assertEquals(85, camera.getIntervalSpeedData().value!!.cameraAverageSpeed)
        page.send(4385)
        assertEquals(false, camera.getIsShowLiveData().value)

        // a new route drops speed data and the camera
        page.send(4383, 80, 5000)
        BNRoutePlaner.getInstance().notifyRoutePlan(2, 0, null, null)
        assertEquals(-1, speed.curLimitSpeed)
        assertFalse(camera.getIntervalSpeedData().value!!.isCameraValid)
    }
}
