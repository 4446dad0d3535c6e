// Stand-in for the navigation SDK's UGC feature flags: open report panels are not kept through a route deviation unless set.
package com.baidu.navisdk.ugc;

public final class UgcFeatures {
    private static volatile boolean keepOnYawing;

    private UgcFeatures() {
    }

    public static boolean shouldKeepOnYawing() {
        return keepOnYawing;
    }

    public static void setKeepOnYawing(boolean keep) {
        keepOnYawing = keep;
    }
}
