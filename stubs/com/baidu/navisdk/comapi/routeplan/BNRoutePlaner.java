// Stand-in for the navigation SDK's route planner: keeps the route-plan listeners and reports each route-plan event to them (on the main thread where they ask for it); whether the last yaw (reroute) plan succeeded and whether the route was planned offline; the smart-highway info.
package com.baidu.navisdk.comapi.routeplan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener;

import java.util.ArrayList;
import java.util.List;

public class BNRoutePlaner {
    private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

    private final List<BNRoutePlanListenerV2> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean yawingSuccess;
    private boolean offlineRoutePlan;

    public static BNRoutePlaner getInstance() {
        return INSTANCE;
    }

    public void addRouteResultListener(BNRoutePlanListenerV2 listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeRouteResultListener(BNRoutePlanListenerV2 listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** The planner's side: reports a route-plan event to every listener. */
    public void notifyRoutePlan(int type, int subType, RoutePlanListener routePlanListener, Bundle bundle) {
        List<BNRoutePlanListenerV2> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners);
        }
        for (BNRoutePlanListenerV2 listener : targets) {
            if (listener.mustOnMainThread() && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(() -> listener.onRoutePlan(type, subType, routePlanListener, bundle));
            } else {
                listener.onRoutePlan(type, subType, routePlanListener, bundle);
            }
        }
    }

    public boolean isYawingSuccess() {
        return yawingSuccess;
    }

    public void setYawingSuccess(boolean yawingSuccess) {
        this.yawingSuccess = yawingSuccess;
    }

    /** Whether the current route was planned offline (without the cloud); false unless the planner's side sets it. */
    public boolean isOfflineRoutePlan() {
        return offlineRoutePlan;
    }

    public void setOfflineRoutePlan(boolean offlineRoutePlan) {
        this.offlineRoutePlan = offlineRoutePlan;
    }

    private final Bundle smartHighwayInfo = new Bundle();

    /** The planner's side: the smart-highway info of the current route. */
    public synchronized void setSmartHighwayInfo(Bundle info) {
        smartHighwayInfo.clear();
        if (info != null) {
            smartHighwayInfo.putAll(info);
        }
    }

    /** Copies the smart-highway info into out; false when there is none. */
    public synchronized boolean getSmartHighwayInfo(Bundle out) {
        out.putAll(smartHighwayInfo);
        return !smartHighwayInfo.isEmpty();
    }
}
