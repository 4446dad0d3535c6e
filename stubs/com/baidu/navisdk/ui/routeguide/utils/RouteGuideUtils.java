// Stand-in for the navigation SDK's route-guide utils: the height of the page's top bar (none in this build: 0) and the most via points a route may have in the map app (3, as the settings' via count allows).
package com.baidu.navisdk.ui.routeguide.utils;

public final class RouteGuideUtils {
    private RouteGuideUtils() {
    }

    public static int getTopBarHeight() {
        return 0;
    }

    public static int getMaxViaNodeCount() {
        return 3;
    }
}
