// Stand-in for the navigation SDK's guidance map state "north-up 2D": the car logo's offset on screen in that state (none here).
package com.baidu.navisdk.ui.routeguide.fsm;

import kotlin.Pair;

public class RGStateNorth2D {
    public static Pair<Integer, Integer> getXYOffset(boolean isLandscape) {
        return new Pair<>(0, 0);
    }
}
