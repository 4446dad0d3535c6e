/*
 * Starts a Baidu route search between two plan nodes, choosing a biking or a walking search from
 * the SportType, and keeps a static debug flag that each search call can overwrite.
 */
package com.talteno.phone.navi;

import app.model.SportType;

import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.talteno.base.utils.LawkLogger;

public class RoutePlanHelper {
    private static final String TAG = "LwkRoutePlanSearchHelper";
    /**
     * Static, so one value is shared by all callers; routeSearchWithFlag and setDebugEnabled both
     * overwrite it.
     */
    private static boolean debugEnabled = true;
    public static boolean routeSearch(RoutePlanSearch routePlanSearch, SportType type, PlanNode stNode, PlanNode enNode, int ridingType) {
        // Passes debug as true, so every call through this method turns the flag on.
        return RoutePlanHelper.routeSearchWithFlag(routePlanSearch, type, stNode, enNode, ridingType, true);
    }

    public static boolean routeSearchWithFlag(RoutePlanSearch routePlanSearch, SportType type, PlanNode stNode, PlanNode enNode, int ridingType, boolean debug) {
        // A missing node returns false before the flag is changed or any search is issued.
        if (stNode == null || enNode == null) {
            return false;
        } else {
            debugEnabled = debug;
            // A node without a location logs null for both of its coordinates.
            LawkLogger.logWarn(TAG, "routeSearch zc debug startPoint:"
                    + (stNode.getLocation() != null ? stNode.getLocation().latitude : null)+","
                    + (stNode.getLocation() != null ? stNode.getLocation().longitude : null)
                    + " endPoint:"
                    + (enNode.getLocation() != null ? enNode.getLocation().latitude : null)+","
                    + (enNode.getLocation() != null ? enNode.getLocation().longitude : null)+"");
            if (type == SportType.RIDE) {
                // ridingType is used only for RIDE; the walking search does not take it, and any
                // other sport type returns false.
                return routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(stNode).to(enNode).ridingType(ridingType));
            } else if (type == SportType.WALK) {
                return routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
            } else {
                return false;
            }
        }
    }
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
