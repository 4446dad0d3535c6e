// Stand-in for the navigation SDK's route-guide helpers (ui.routeguide.utils): the most via points a route may have in the map app (3, as the settings' via count allows).
package com.baidu.navisdk.ui.routeguide.utils;

public final class RouteGuideUtils {
    private RouteGuideUtils() {
    }

    public static int getMaxViaNodeCount() {
        return 3;
    }
}
