package com.talteno.phone.utils;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public final class ClickUtils {
    
    // Define the minimum time interval between two clicks (in milliseconds)
    private static final int MIN_CLICK_INTERVAL = 1000;

    // Record the timestamp of the last click
    private static long lastClickTime = 0;

    @NotNull
    public static final ClickUtils INSTANCE;

    // Private constructor to prevent external instantiation
    private ClickUtils() {
    }

    /**
     * Determines if the current click is a fast click.
     * @return Boolean indicating if the current click is a fast click. Returns true if it is, false otherwise.
     */
    public final boolean isFastClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With a click accepted at 0 ms, a click at 900 is fast and one at 1000 is not.
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp, and it is static and shared by all callers, so
        // rejected taps never extend the wait.
        lastClickTime = currentTime;
        return false;
    }

    static {
        // Create an instance of ClickUtils and assign it to INSTANCE
        INSTANCE = new ClickUtils();
    }
}
