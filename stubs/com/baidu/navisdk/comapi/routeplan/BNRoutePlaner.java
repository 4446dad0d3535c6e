// Stand-in for the navigation SDK's route planner: keeps the route-plan listeners and reports each route-plan event to them (on the main thread where they ask for it); whether the last yaw (reroute) plan succeeded, whether the route was planned offline and whether it is guided in convoy mode; the smart-highway info; calcRoute plans through the given nodes, keeps them as the engine node list and reports plan type 2 to the listeners; the last calculation's entry as the guidance reads it.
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

    /** Whether the route being driven was planned online: whenever it was not planned offline. */
    public boolean isCurDriveRouteOnline() {
        return !offlineRoutePlan;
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

    private int calcReason;
    private int routePlanMode = 1;
    private int sessionCount;
    private com.baidu.navisdk.model.datastruct.RoutePlanNode endNode;
    private com.baidu.navisdk.comapi.routeplan.v2.RouteCalcParam lastCalcParam;
    private final java.util.ArrayList<Bundle> engineNodes = new java.util.ArrayList<>();

    public synchronized void setCalcReason(int calcReason) {
        this.calcReason = calcReason;
    }

    public synchronized int getCalcReason() {
        return calcReason;
    }

    public synchronized void setRoutePlanMode(int routePlanMode) {
        this.routePlanMode = routePlanMode;
    }

    public synchronized int getRoutePlanMode() {
        return routePlanMode;
    }

    public synchronized void setEndNode(com.baidu.navisdk.model.datastruct.RoutePlanNode endNode) {
        this.endNode = endNode;
    }

    public synchronized com.baidu.navisdk.model.datastruct.RoutePlanNode getEndNode() {
        return endNode;
    }

    /** The session of the last calculation ("session_n"); "" before any. */
    public synchronized String getSessionId() {
        return sessionCount == 0 ? "" : "session_" + sessionCount;
    }

    /** The parameters of the last calculation; null before any. */
    public synchronized com.baidu.navisdk.comapi.routeplan.v2.RouteCalcParam getLastCalcParam() {
        return lastCalcParam;
    }

    /** Copies the planned route's nodes (start, vias, end) into out as the engine gives them: "x"/"y" (E6 / 100000), "keyword", "uid", "cityId", "floor", "cityName", "nodeParkType", "iconType", "isPassed". */
    public synchronized void getEngineNodeList(java.util.ArrayList<Bundle> out) {
        for (Bundle node : engineNodes) {
            out.add(new Bundle(node));
        }
    }

    /**
     * Plans a route through the given nodes (start, vias, end in order) and reports it as plan
     * type 2 (success), with the new session in the bundle ("session_id") and param.callback,
     * to every route-result listener; false without a start or an end.
     */
    public boolean calcRoute(com.baidu.navisdk.comapi.routeplan.v2.RouteCalcParam param, boolean inNavi) {
        if (param == null || param.startNode == null || param.endNode == null) {
            return false;
        }
        Bundle result = new Bundle();
        synchronized (this) {
            lastCalcParam = param;
            sessionCount++;
            engineNodes.clear();
            engineNodes.add(engineNode(param.startNode));
            if (param.viaNodes != null) {
                for (com.baidu.navisdk.model.datastruct.RoutePlanNode via : param.viaNodes) {
                    engineNodes.add(engineNode(via));
                }
            }
            engineNodes.add(engineNode(param.endNode));
            result.putString("session_id", getSessionId());
            result.putInt("node_count", engineNodes.size());
        }
        mainHandler.post(() -> notifyRoutePlan(2, 0, param.callback, result));
        return true;
    }

    private static Bundle engineNode(com.baidu.navisdk.model.datastruct.RoutePlanNode node) {
        Bundle bundle = new Bundle();
        bundle.putDouble("x", node.getLongitudeE6() / 100000.0);
        bundle.putDouble("y", node.getLatitudeE6() / 100000.0);
        bundle.putString("keyword", node.getName() == null ? "" : node.getName());
        bundle.putString("uid", node.getUid() == null ? "" : node.getUid());
        bundle.putInt("cityId", node.getDistrictID());
        bundle.putString("floor", node.getFloorId() == null ? "" : node.getFloorId());
        bundle.putString("cityName", node.getCityName() == null ? "" : node.getCityName());
        bundle.putInt("nodeParkType", node.getParkType());
        bundle.putInt("iconType", node.getIconType());
        bundle.putBoolean("isPassed", false);
        return bundle;
    }

    private boolean convoyMode;

    /** Whether the route is guided in convoy (team) mode; no, unless the planner's side sets it. */
    public boolean isConvoyMode() {
        return convoyMode;
    }

    public void setConvoyMode(boolean convoyMode) {
        this.convoyMode = convoyMode;
    }

    /** The last calculation's parameters as the guidance reads them: its entry (0 before any). */
    public synchronized CalcRouteParams getCalcRouteParams() {
        EntryInfo info = new EntryInfo();
        info.entry = lastCalcParam == null ? 0 : lastCalcParam.entry;
        return new CalcRouteParams(info);
    }

    public static final class CalcRouteParams {
        private final EntryInfo entryInfo;

        CalcRouteParams(EntryInfo entryInfo) {
            this.entryInfo = entryInfo;
        }

        public EntryInfo getEntryInfo() {
            return entryInfo;
        }
    }

    /** Where the route calculation was started from (the host's entry id). */
    public static final class EntryInfo {
        public int entry;
    }

    private String selectedMrsl;

    /** Makes the route mrsl the one guided; its position among the routes (0 here, the stand-in keeps one route set). */
    public synchronized int selectRouteByMrsl(String mrsl) {
        selectedMrsl = mrsl;
        return 0;
    }

    /** The route last selected by selectRouteByMrsl (null until then). */
    public synchronized String getSelectedMrsl() {
        return selectedMrsl;
    }

    private int entry;

    /** Where the next route plan comes from (the SDK's entry code). */
    public synchronized void setEntry(int entry) {
        this.entry = entry;
    }

    public synchronized int getEntry() {
        return entry;
    }
}
