// Stand-in for the navigation SDK's route-guide helpers (ui.routeguide.utils): the height of the page's top bar (none in this build: 0), the multi-map navigation switch's map mode (standard, not HD) and the most via points a route may have in the map app (3, as the settings' via count allows); the device-state mask does not show beside the guide-follow view.
package com.baidu.navisdk.ui.routeguide.utils;

public final class RouteGuideUtils {
    private RouteGuideUtils() {
    }

    public static int getTopBarHeight() {
        return 0;
    }

    /** The multi-map navigation switch: the map mode in use (MODE_SD or MODE_HD). */
    public static class MultiMapNaviSwitchParams {
        public static final int MODE_SD = 0;
        public static final int MODE_HD = 1;
        public int mode = MODE_SD;
    }

    private static final MultiMapNaviSwitchParams SWITCH_PARAMS = new MultiMapNaviSwitchParams();

    public static MultiMapNaviSwitchParams getMultiMapNaviSwitchParams() {
        return SWITCH_PARAMS;
    }

    public static boolean isHdMode(int mode) {
        return mode == MultiMapNaviSwitchParams.MODE_HD;
    }

    public static int getMaxViaNodeCount() {
        return 3;
    }

    /** Whether the device-state mask may show while the guide-follow view shows: no. */
    public static boolean canShowWithFollowView() {
        return false;
    }
}
