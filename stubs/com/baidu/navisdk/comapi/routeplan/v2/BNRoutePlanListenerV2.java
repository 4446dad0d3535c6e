// Stand-in for the navigation SDK's route-plan event listener: onRoutePlan(type, subType, listener, bundle) for each event the route planner reports.
package com.baidu.navisdk.comapi.routeplan.v2;

import android.os.Bundle;

public interface BNRoutePlanListenerV2 {
    void onRoutePlan(int type, int subType, RoutePlanListener routePlanListener, Bundle bundle);

    default String getName() {
        return getClass().getName();
    }

    /** Whether the planner must call onRoutePlan on the main thread. */
    default boolean mustOnMainThread() {
        return true;
    }
}
