// Stand-in for the navigation SDK's route-guide utils: the height of the page's top bar (none in this build: 0).
package com.baidu.navisdk.ui.routeguide.utils;

public final class RouteGuideUtils {
    private RouteGuideUtils() {
    }

    public static int getTopBarHeight() {
        return 0;
    }
}
