/*
 * Defines the contract for a pluggable analytics backend, covering setup, device id lookup, tag
 * and user id, events, page views, and pause and resume. Its static helpers send through whichever
 * implementation AnalyticsManager.getApi() returns. They copy the caller's params into a fresh
 * ordered map, stamp it with the page, and pass the event name as category and the page as action.
 * TrackerDefaults emulates a call whose params argument takes a default.
 */
package com.talteno.base.analytics;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AnalyticsTracker {

    void init(@NonNull Application app, @Nullable String userId, boolean debug);

    void fetchDeviceId(@Nullable Context context, @NonNull TrackerCallback tcb);

    void setTag(@Nullable Context context, @Nullable String tag);

    void setUserId(@Nullable Context context, @Nullable String userId);

    void sendEvent(@Nullable Context context, @Nullable String category, @Nullable String action,
            @Nullable Map<String, Object> params);

    void trackPage(@Nullable Context context, @NonNull String pageName);

    void onPause(@Nullable Context context);

    void onResume(@Nullable Context context);

    /**
     * Sends an event of a page through the build's tracker (AnalyticsManager).
     */
    static void trackEvent(@NonNull Context context, @NonNull String event, @NonNull String page) {
        trackEvent(context, event, page, null);
    }

    static void trackEvent(@NonNull Context context, @NonNull String event, @NonNull String page,
            @Nullable Map<String, ?> params) {
        // Copying leaves the caller's map untouched, and putting "page" last overrides any caller
        // value: params {"page":"x","k":1} with page "home" yields {"page":"home","k":1}, and the
        // key keeps its first position.
        Map<String, Object> map = new LinkedHashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        map.put("page", page);
        AnalyticsManager.getApi().sendEvent(context, event, page, map);
    }

    /**
     * Sends that a page was shown.
     */
    static void trackPageShow(@NonNull Context context, @NonNull String page, @Nullable Map<String, ?> params) {
        trackEvent(context, "page_show", page, params);
    }

    /**
     * Carries the device id that fetchDeviceId produces; it has no failure method.
     */
    interface TrackerCallback {

        void onSuccess(@NonNull String deviceId);
    }

    public final class TrackerDefaults {

        // Calls sendEvent, passing null for params when bit 8 of mask is set
        public static void sendEventWithDefaults(AnalyticsTracker tracker, Context context, String category,
                String action, Map params, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendEvent");
            }
            // Only the 8 bit is tested, so a mask of 9 also drops params; a non-null marker throws
            // before anything is sent.
            tracker.sendEvent(context, category, action, (mask & 8) != 0 ? null : params);
        }
    }
}
