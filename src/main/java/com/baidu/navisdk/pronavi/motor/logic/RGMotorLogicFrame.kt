/*
 * Builds the service set for the motor navigation logic frame: after the base frame's common
 * services, it registers the high-speed, ACE, guide-panel model and car-logo offset region
 * services, plus the virtual-human service when its feature switch is on.
 */
package com.baidu.navisdk.pronavi.motor.logic

import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.ace.RGACEService
import com.baidu.navisdk.pronavi.logic.service.asr.RGVirtualHumanService
import com.baidu.navisdk.pronavi.logic.service.carlogooffset.BNCarLogoOffsetRegionService
import com.baidu.navisdk.pronavi.logic.service.guidepanel.RGGuidePanelModelService
import com.baidu.navisdk.pronavi.logic.service.ihighspeed.RGIHighSpeedService

class RGMotorLogicFrame(context: RGLogicContext) : RGBaseLogicFrame(context) {

    override fun initCommonService() {
        super.initCommonService()
        registerService(RGIHighSpeedService(context as RGBaseLogicContext))
        registerService(RGACEService(context as RGBaseLogicContext))
        registerService(RGGuidePanelModelService(context as RGBaseLogicContext))
        registerService(BNCarLogoOffsetRegionService(context as RGBaseLogicContext))
        // The switch is read only at initialization, so changing it later does not register the
        // service.
        if (NavFeatureSwitch.isVirtualHumanEnabled()) {
            registerService(RGVirtualHumanService(context as RGBaseLogicContext))
        }
    }
}
