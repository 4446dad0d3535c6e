// Stand-in for the navigation SDK's fast-click guard (ui.util): a click under one key within 500 ms of the last one under that key counts as fast.
package com.baidu.navisdk.ui.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class FastClickUtil {
    private static final long INTERVAL_MS = 500;
    private static final Map<String, Long> LAST_CLICKS = new HashMap<>();

    private FastClickUtil() {
    }

    public static synchronized boolean isFastClick(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.get(key);
        LAST_CLICKS.put(key, now);
        return last != null && now - last < INTERVAL_MS;
    }
}
