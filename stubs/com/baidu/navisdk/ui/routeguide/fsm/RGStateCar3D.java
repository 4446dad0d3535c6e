// Stand-in for the navigation SDK's guidance map state "car-up 3D": the car logo's offset on screen in that state (none here).
package com.baidu.navisdk.ui.routeguide.fsm;

import kotlin.Pair;

public class RGStateCar3D {
    public static Pair<Integer, Integer> getXYOffset() {
        return new Pair<>(0, 0);
    }
}
