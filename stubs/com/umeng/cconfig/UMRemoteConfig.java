// Stand-in for the Umeng remote config SDK (com.umeng.cconfig): remote values over local defaults. Plain stand-in: it keeps the settings, the defaults resource and the listener; the config server is not reachable from this build, so no fetch ever completes, nothing fetched becomes active, and the values stay the defaults.
package com.umeng.cconfig;

import android.util.Log;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

public class UMRemoteConfig {

    private static final String TAG = "UMRemoteConfig";
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private RemoteConfigSettings settings = new RemoteConfigSettings.Builder().build();
    /** XML resource holding the default values; 0 for none. */
    private int defaultsResId;
    private OnConfigStatusChangedListener listener;

    private UMRemoteConfig() {
    }

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfigSettings(RemoteConfigSettings settings) {
        if (settings != null) {
            this.settings = settings;
        }
    }

    public synchronized void setDefaults(int xmlResId) {
        defaultsResId = xmlResId;
    }

    /** The listener hears of completed fetches and activations. */
    public synchronized void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the last fetched values active. No fetch has completed (the config server is not
     * reachable from this build), so there is nothing to activate and the listener is not called.
     */
    public synchronized void activeFetchConfig() {
        Log.i(TAG, "activeFetchConfig: nothing fetched; the defaults (resource 0x" + Integer.toHexString(defaultsResId)
                + ") stay active, auto update " + (settings.isAutoUpdateModeEnabled() ? "on" : "off"));
    }
}
