// Stand-in for the navigation SDK's lane icon check: whether a lane icon needs converting for the data type 1; none does here, the icons are shown as they are.
package com.baidu.navisdk.ui.routeguide.model;

public final class LaneIconChecker {
    private LaneIconChecker() {
    }

    public static boolean shouldConvert(int laneIconId) {
        return false;
    }
}
