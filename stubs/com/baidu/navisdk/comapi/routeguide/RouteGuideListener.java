// Stand-in for the navigation SDK's route-guide event listener: one callback per guidance event (yaw, reroute, arrival, free mode, sight change), each with the engine's message; all empty here.
package com.baidu.navisdk.comapi.routeguide;

import android.os.Message;

public abstract class RouteGuideListener {
    public void onYawLoading(Message message) {
    }

    public void onArriveDest(Message message) {
    }

    public void onReRouteComplete(Message message) {
    }

    public void onArriveDestNear(Message message) {
    }

    public void onRoutePlanBegin(Message message) {
    }

    public void onReRouteCarFree(Message message) {
    }

    public void onRoutePlanFakeYawing(Message message) {
    }

    public void onRoutePlanYawing(Message message) {
    }

    public void onNaviSightChanged(Message message) {
    }
}
