/*
 * Builds the logic frame for truck navigation by adding the high speed, ACE, guide panel model and
 * car logo offset services to the base frame's common services. The virtual human service is added
 * as well, but only when its feature switch is on.
 */
package com.baidu.navisdk.pronavi.truck.logic

import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.logic.ProNaviLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.ace.RGACEService
import com.baidu.navisdk.pronavi.logic.service.asr.RGVirtualHumanService
import com.baidu.navisdk.pronavi.logic.service.carlogooffset.BNCarLogoOffsetRegionService
import com.baidu.navisdk.pronavi.logic.service.guidepanel.RGGuidePanelModelService
import com.baidu.navisdk.pronavi.logic.service.ihighspeed.RGIHighSpeedService

class RGTruckLogicFrame(context: ProNaviLogicContext) : RGBaseLogicFrame(context) {

    /**
     * The truck services are registered after the base frame's common services. Each cast requires
     * the context to be an RGBaseLogicContext.
     */
    override fun initCommonService() {
        super.initCommonService()
        // 注册高速相关逻辑服务
        registerService(RGIHighSpeedService(context as RGBaseLogicContext))
        registerService(RGACEService(context as RGBaseLogicContext))
        //注册GuidePanel相关逻辑
        registerService(RGGuidePanelModelService(context as RGBaseLogicContext))
        //注册车标相关逻辑
        registerService(BNCarLogoOffsetRegionService(context as RGBaseLogicContext))
        //注册虚拟人相关逻辑
        if(NavFeatureSwitch.isVirtualHumanEnabled()){
            // The switch is read only when this method runs, so turning it on afterwards adds no
            // service to a frame that is already set up.
            registerService(
                RGVirtualHumanService(
                    context as RGBaseLogicContext))
        }
    }

}
