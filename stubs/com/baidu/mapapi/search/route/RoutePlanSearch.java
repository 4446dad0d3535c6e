// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): walking and cycling route searches.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Route searches answered from their inputs, with no route service: the route is one step running
 * straight from the start to the end, its length the great-circle distance between them. The answer
 * comes through the listener on the main looper, after the search call has returned.
 */
public class RoutePlanSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Starts a cycling search; false when the search cannot be sent (no option, destroyed, no listener). */
    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (option == null || destroyed || listener == null) {
            return false;
        }
        final LatLng from = locationOf(option.from);
        final LatLng to = locationOf(option.to);
        mainHandler.post(() -> {
            BikingRouteResult result = new BikingRouteResult();
            if (from == null || to == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                BikingRouteLine line = new BikingRouteLine();
                BikingRouteLine.BikingStep step = new BikingRouteLine.BikingStep();
                fill(line, step, from, to);
                line.setSteps(Collections.singletonList(step));
                result.setRouteLines(Collections.singletonList(line));
            }
            OnGetRoutePlanResultListener l = listener;
            if (l != null && !destroyed) {
                l.onGetBikingRouteResult(result);
            }
        });
        return true;
    }

    /** Starts a walking search; false when the search cannot be sent (no option, destroyed, no listener). */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || destroyed || listener == null) {
            return false;
        }
        final LatLng from = locationOf(option.from);
        final LatLng to = locationOf(option.to);
        mainHandler.post(() -> {
            WalkingRouteResult result = new WalkingRouteResult();
            if (from == null || to == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                WalkingRouteLine line = new WalkingRouteLine();
                WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep();
                fill(line, step, from, to);
                line.setSteps(Collections.singletonList(step));
                result.setRouteLines(Collections.singletonList(line));
            }
            OnGetRoutePlanResultListener l = listener;
            if (l != null && !destroyed) {
                l.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    /** Drops the listener; answers still pending are not delivered. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static LatLng locationOf(PlanNode node) {
        return node == null ? null : node.getLocation();
    }

    private static void fill(com.baidu.mapapi.search.core.RouteLine<?> line, RouteStep step,
                             LatLng from, LatLng to) {
        int distance = (int) Math.round(DistanceUtil.getDistance(from, to));
        List<LatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        step.setWayPoints(points);
        step.setDistance(distance);
        line.setStarting(RouteNode.location(from));
        line.setTerminal(RouteNode.location(to));
        line.setDistance(distance);
    }
}
