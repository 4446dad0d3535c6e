// Stand-in for the navigation SDK's feature switches: the switches this build reads, all off.
package com.baidu.navisdk;

public final class NavFeatureSwitch {
    private NavFeatureSwitch() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
