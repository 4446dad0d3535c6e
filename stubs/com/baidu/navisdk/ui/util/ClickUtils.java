// Stand-in for the navigation SDK's click helper: a click within 500 ms of the previous one counts as a fast (repeated) click.
package com.baidu.navisdk.ui.util;

import android.os.SystemClock;

public final class ClickUtils {
    private static final long FAST_CLICK_MS = 500;
    private static long lastClick = -FAST_CLICK_MS;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < FAST_CLICK_MS;
        if (!fast) {
            lastClick = now;
        }
        return fast;
    }

    /** A repeated click within 500 ms of the previous one (the same clock as isFastClick). */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
