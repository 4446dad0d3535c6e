/*
 * Extends the base logic frame by appending more services after the base common set. Both mode
 * hooks keep the base logging behavior.
 */
package com.baidu.navisdk.pronavi.car.logic

import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.jmode.logic.service.RGJEnlargeMapService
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

class RGCarLogicFrame(context: RGLogicContext) : RGBaseLogicFrame(context) {

    override fun initCommonService() {
        // Calling super first keeps every base common service registered ahead of the services
        // added below.
        super.initCommonService()
        // 高速服务
        registerService(RGIHighSpeedService(context as RGBaseLogicContext))
        // ACE
        registerService(RGACEService(context as RGBaseLogicContext))
        // 诱导面板服务
        registerService(RGGuidePanelModelService(context as RGBaseLogicContext))
        // 停车推荐服务
        registerService(RGParkRecService(context))
        // 智能车位泊车服务
        registerService(RGSmartSpaceParkService(context))
        //车标偏移一区服务
        registerService(BNCarLogoOffsetRegionService(context as RGBaseLogicContext))
        //虚拟人
        if(NavFeatureSwitch.isAsrEnabled()){
            // Uses the same ASR switch as the base ASR service, so the virtual human service is
            // registered only when ASR is enabled.
            registerService(RGVirtualHumanService(context as RGBaseLogicContext))
        }
        // Enlarged-map, multimap-state and high-road-name services are added unconditionally. The
        // multimap state service is separate from the multimap state func that the base registers
        // in initFunc.
        registerService(RGJEnlargeMapService(context as RGBaseLogicContext))
        registerService(RGMultiMapStateService(context as RGBaseLogicContext))

        registerService(RGHighRoadNameService(context as RGBaseLogicContext))

    }

    /**
     * Only delegates to super, so the result is the same log line as in the base class.
     */
    override fun initOnlyICarService() {
        super.initOnlyICarService()
    }

    override fun initOnlyPhoneService() {
        super.initOnlyPhoneService()
    }

}
