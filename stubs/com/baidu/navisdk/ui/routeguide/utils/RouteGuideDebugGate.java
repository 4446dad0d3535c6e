// Stand-in for the navigation SDK's route-guide debug gate: debug switches, all off (nothing here turns them on).
package com.baidu.navisdk.ui.routeguide.utils;

public final class RouteGuideDebugGate {
    /** Replaces the smart-highway data with defaults. */
    public static boolean debugHighway = false;

    private RouteGuideDebugGate() {
    }
}
