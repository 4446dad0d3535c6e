/*
 * Reports whether a call lands within one second of the last accepted call, using a static
 * timestamp that every caller shares.
 */
package com.talteno.base.utils;

import java.util.Calendar;

public final class ClickThrottle {

    public static final ClickThrottle INSTANCE = new ClickThrottle();

    private ClickThrottle() {

    }

    private static final int INTERVAL_MS = 1000;
    private static long lastClickTime;

    /**
     * 快速点击
     */
    public final boolean isFastClick() {
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        if ((currentClickTime - lastClickTime) < INTERVAL_MS) {
            return true;
        }
        // Only accepted calls move the timestamp, so calls at 0, 600 and 1100 ms return false,
        // true, false.
        lastClickTime = currentClickTime;
        return false;
    }
}
