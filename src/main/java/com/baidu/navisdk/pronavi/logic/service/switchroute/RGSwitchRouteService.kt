/*
 * Listens for route-plan events and, on a route-build success, pushes route info into the
 * switch-route model's live data, but only once a route has been calculated and the other-route
 * check has been called. The model is looked up from the logic context in onCreate, so events that
 * arrive before that are dropped by the null-safe publish. Each qualifying event fills a fresh
 * Bundle through the route guider and adds the event's afterType under "subType".
 */
package com.baidu.navisdk.pronavi.logic.service.switchroute

import android.os.Bundle

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.pronavi.data.model.RGSwitchRouteM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.common.LogModule

class RGSwitchRouteService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    private var switchRouteModel: RGSwitchRouteM? = null

    override fun onCreate() {
        super.onCreate()
        switchRouteModel = context.getModel(RGSwitchRouteM::class.java)
    }

    override fun getFuncName(): String = "RGSwitchRouteService"

    override fun getRoutePlanListener(): BNRoutePlanListenerV2 {
        return object : BNRoutePlanListenerV2 {
            override fun getName(): String {
                return TAG
            }

            override fun onRoutePlan(eventType: Int, afterType: Int, routePlanListener: RoutePlanListener?, bundle: Bundle?) {
                // 18: route plan build succeeded
                if (eventType == 18) {
                    // Each of the two guards below ends handling of the event when it fails, and
                    // logs why only when debug logging is on.
                    if(!RouteGuideManager.getInstance().hasCalcRoute()) {
                        if (LogModule.PRO_NAV.isDebugEnabled()) {
                            LogModule.PRO_NAV.e(
                                TAG,
                                "RP_BUILD_SUCCESS return by hasCalcRoute fail"
                            )
                        }
                        return
                    }
                    if(!RouteGuideManager.getInstance().hasCallCheckOtherRoute()) {
                        if (LogModule.PRO_NAV.isDebugEnabled()) {
                            LogModule.PRO_NAV.e(
                                TAG,
                                "RP_BUILD_SUCCESS return by hasCallCheckOtherRoute fail"
                            )
                        }
                        return
                    }
                    val res = Bundle()
                    // The guider fills res in place, and each event gets its own Bundle.
                    BNRouteGuider.getInstance().getRouteInfoInUniform(3, res)
                    res.putInt("subType", afterType)
                    // This does nothing while switchRouteModel is still null.
                    switchRouteModel?.getRouteLiveData()?.value = res
                }
            }

        }
    }
}
