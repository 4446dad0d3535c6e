/*
 * Routes Api calls by numeric id to the enlarge-map view model and never returns a result. Id
 * 7340034 always updates the guide info with the flag true. Id 7340035 updates it with false, but
 * only while the route-guide FSM's top state is "EnlargeRoadmap". Id 7340033 hides the enlarge
 * view, and other ids do nothing.
 */
package com.baidu.navisdk.pronavi.jmode.logic.service

import android.os.Bundle
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.pronavi.jmode.vm.RGJEnlargeMapViewVM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.util.common.LogModule

class RGJEnlargeMapService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    /**
     * Looked up from the context on first access, so ids that reach no model call never fetch it.
     */
    private val enlargeMapModel: RGJEnlargeMapViewVM by lazy { context.getModel(RGJEnlargeMapViewVM::class.java) }

    override fun execute(api: Api): Result? {
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.debug(TAG, "execute: $api")
        when (api.getId()) {
            7340034 -> {
                val enlargeGuideInfo = api.get<Bundle?>("paramA")
                enlargeMapModel.updateEnlargeGuideInfo(enlargeGuideInfo, true)
            }
            7340035 -> {
                // 仅在放大图状态下更新
                if (RouteGuideFSM.getInstance().isTopState("EnlargeRoadmap")) {
                    val enlargeGuideInfo = api.get<Bundle?>("paramA")
                    enlargeMapModel.updateEnlargeGuideInfo(enlargeGuideInfo, false)
                }
            }
            7340033 -> {
                enlargeMapModel.hideEnlarge()
            }
            else -> {
            }
        }
        return null
    }

    override fun getFuncName(): String {
        return "RGJEnlargeMapService"
    }
}
