// Stand-in for the navigation SDK's colour helper: the dimmed background behind the page's panels (half-transparent black).
package com.baidu.navisdk;

public final class NaviColorUtil {
    private NaviColorUtil() {
    }

    public static int getBackgroundColor() {
        return 0x80000000;
    }
}
