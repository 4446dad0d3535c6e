// Stand-in for the navigation SDK's feature switches: the voice assistant (ASR) and the virtual human are switched on unless the host switches them off; the general switch (isEnabled) is off.
package com.baidu.navisdk;

public class NavFeatureSwitch {
    private static volatile boolean asrEnabled = true;
    private static volatile boolean virtualHumanEnabled = true;

    public static boolean isAsrEnabled() {
        return asrEnabled;
    }

    public static void setAsrEnabled(boolean enabled) {
        asrEnabled = enabled;
    }

    public static boolean isVirtualHumanEnabled() {
        return virtualHumanEnabled;
    }

    public static void setVirtualHumanEnabled(boolean enabled) {
        virtualHumanEnabled = enabled;
    }

    public static boolean isEnabled() {
        return false;
    }
}
