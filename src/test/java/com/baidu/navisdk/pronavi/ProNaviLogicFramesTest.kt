/*
 * Starts a logic frame for each vehicle type through PageFrames.start, which creates and then
 * starts it. It asserts the frame's concrete class and that each listed service is registered and
 * reports isStart. For the motorbike it also asserts that the park recommendation service is
 * absent.
 */
package com.baidu.navisdk.pronavi

import com.baidu.navisdk.logicframe.LogicService
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.car.logic.RGCarLogicFrame
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.navisdk.pronavi.motor.logic.RGMotorLogicFrame
import com.baidu.navisdk.pronavi.newenergy.logic.RGNewEnergyLogicFrame
import com.baidu.navisdk.pronavi.truck.logic.RGTruckLogicFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guidance page's logic frame per vehicle type: the navigator model picks the frame, which registers and starts its services. */
@RunWith(RobolectricTestRunner::class)
class ProNaviLogicFramesTest {

    /**
     * Narrows getService's generic result to LogicService<RGLogicContext>; it is null when the
     * frame registers nothing under that name.
     */
    private fun RGBaseLogicFrame.service(name: String): LogicService<RGLogicContext>? = getService(name)

    /**
     * A missing service fails the same way as an unstarted one, because the null check comes
     * first; the message names both the service and the frame class.
     */
    private fun assertStarted(frame: RGBaseLogicFrame, vararg names: String) {
        for (name in names) {
            val service = frame.service(name)
            assertTrue("$name started in ${frame.javaClass.simpleName}", service != null && service.isStart)
        }
    }

    @Test
    fun navigatorModelPicksTheFrameAndItsServicesStart() {
        val car = PageFrames.start(BNavigatorModel(1, false))
        assertEquals(RGCarLogicFrame::class.java, car.javaClass)
        // Among the checked frames, only this car list includes RGEtaService and
        // RGMultiMapStateService.
        assertStarted(car, "RGRouteGuideService", "RGEtaService", "RGIHighSpeedService", "RGParkRecService", "RGMultiMapStateService")

        val motor = PageFrames.start(BNavigatorModel(2, false))
        assertEquals(RGMotorLogicFrame::class.java, motor.javaClass)
        assertStarted(motor, "RGRouteGuideService", "RGIHighSpeedService", "RGGuidePanelModelService")
        // The motorbike frame has no park recommendation service, so getService returns null
        // instead of an unstarted service.
        assertNull(motor.service("RGParkRecService"))

        val truck = PageFrames.start(BNavigatorModel(3, false))
        assertEquals(RGTruckLogicFrame::class.java, truck.javaClass)
        assertStarted(truck, "RGRouteGuideService", "RGIHighSpeedService", "RGACEService", "RGGuidePanelModelService")

        // Guide mode 3 would normally pick the truck frame, but isNewEnergy is checked first, so
        // the new-energy frame wins.
        val newEnergy = PageFrames.start(BNavigatorModel(3, true))
        assertEquals(RGNewEnergyLogicFrame::class.java, newEnergy.javaClass)
        assertStarted(newEnergy, "RGRouteGuideService", "RGNEChargeStationService", "RGParkRecService", "RGHighRoadNameService")
    }
}
