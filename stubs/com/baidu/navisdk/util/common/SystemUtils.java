// Stand-in for the navigation SDK's system helpers (util.common): the route's total remaining distance and time, read from the guidance engine's remaining route ("remainDis" m, "remainTime" s); the current time in milliseconds.
package com.baidu.navisdk.util.common;

import android.os.Bundle;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static int getTotalRemainDist() {
        Bundle info = new Bundle();
        JNIGuidanceControl.getInstance().getRemainRouteInfo(info);
        return info.getInt("remainDis", 0);
    }

    public static int getTotalRemainTime() {
        Bundle info = new Bundle();
        JNIGuidanceControl.getInstance().getRemainRouteInfo(info);
        return info.getInt("remainTime", 0);
    }

    /** The current time in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
