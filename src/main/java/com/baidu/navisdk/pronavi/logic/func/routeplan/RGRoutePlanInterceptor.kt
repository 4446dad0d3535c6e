package com.baidu.navisdk.pronavi.logic.func.routeplan

import com.baidu.navisdk.comapi.routeplan.v2.RouteCalcParam

/**
 * Looks at a route calculation before it starts; true stops it.
 */
interface RGRoutePlanInterceptor {
    fun intercept(param: RouteCalcParam): Boolean
}
