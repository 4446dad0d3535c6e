/*
 * Builds the service set for the new-energy navigation logic frame. On top of the base frame's
 * common services, it registers these in order: high-speed, ACE, guide-panel model, parking
 * recommendation, smart-space parking, charge-station, car-logo offset region, multi-map state and
 * high-road-name. The virtual-human service is added only when its feature switch is on. Each
 * service receives the frame's context cast to RGBaseLogicContext.
 */
package com.baidu.navisdk.pronavi.newenergy.logic

import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.ace.RGACEService
import com.baidu.navisdk.pronavi.logic.service.asr.RGVirtualHumanService
import com.baidu.navisdk.pronavi.logic.service.carlogooffset.BNCarLogoOffsetRegionService
import com.baidu.navisdk.pronavi.logic.service.guidepanel.RGGuidePanelModelService
import com.baidu.navisdk.pronavi.logic.service.highway.roadname.RGHighRoadNameService
import com.baidu.navisdk.pronavi.logic.service.ihighspeed.RGIHighSpeedService
import com.baidu.navisdk.pronavi.logic.service.mutilmap.RGMultiMapStateService
import com.baidu.navisdk.pronavi.logic.service.parkrec.RGParkRecService
import com.baidu.navisdk.pronavi.logic.service.parkrec.RGSmartSpaceParkService
import com.baidu.navisdk.pronavi.newenergy.logic.services.RGNEChargeStationService

class RGNewEnergyLogicFrame(context: RGLogicContext) : RGBaseLogicFrame(context) {
    override fun initCommonService() {
        super.initCommonService()
        // Every cast below throws ClassCastException if the context passed in is not an
        // RGBaseLogicContext.
        registerService(RGIHighSpeedService(context as RGBaseLogicContext))
        registerService(RGACEService(context as RGBaseLogicContext))
        registerService(RGGuidePanelModelService(context as RGBaseLogicContext))
        registerService(RGParkRecService(context as RGBaseLogicContext))
        registerService(RGSmartSpaceParkService(context as RGBaseLogicContext))
        registerService(RGNEChargeStationService(context as RGBaseLogicContext))
        registerService(BNCarLogoOffsetRegionService(context as RGBaseLogicContext))
        // The switch is checked only at initialization; when it is off, the multi-map and
        // road-name services still register right after the car-logo offset service.
        if (NavFeatureSwitch.isVirtualHumanEnabled()) {
            registerService(RGVirtualHumanService(context as RGBaseLogicContext))
        }
        registerService(RGMultiMapStateService(context as RGBaseLogicContext))
        registerService(RGHighRoadNameService(context as RGBaseLogicContext))
    }

    /**
     * Both overrides only delegate to the base frame, so this frame adds no ICar-only or
     * phone-only services of its own.
     */
    override fun initOnlyICarService() {
        super.initOnlyICarService()
    }

    override fun initOnlyPhoneService() {
        super.initOnlyPhoneService()
    }
}
