// Stand-in for the navigation SDK's route-plan callback of one calculation, handed back with each route-plan event.
package com.baidu.navisdk.comapi.routeplan.v2;

public interface RoutePlanListener {
}
