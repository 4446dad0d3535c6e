// Stand-in for the navigation SDK's speed unit helper: metres per second to metres per hour.
package com.baidu.navisdk.util.common;

public class SpeedUtil {
    public static double toMetersPerHour(double metersPerSecond) {
        return metersPerSecond * 3600;
    }

    public static double toMetersPerHour(float metersPerSecond) {
        return metersPerSecond * 3600.0;
    }
}
