package com.talteno.base.remoteConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.talteno.base.utils.AppGlobals;
import com.talteno.base.utils.LawkLogger;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the remote config values that the Flutter side hands over through RemoteConfigChannel
 * (the speech engine, the server environment, ...). They are stored, so a value set in one run
 * is in force from the start of the next one (the server environment is read before Flutter runs).
 */
public class RemoteConfigManager {

    private static final String TAG = "RemoteConfigManager";
    private static final String PREFS_NAME = "remote_config";
    static final String KEY_ENGINE = "engine";
    static final String KEY_SERVER_ENV = "server_env";

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    @Nullable
    private RemoteConfigChannel channel;

    private RemoteConfigManager() {
    }

    @NonNull
    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /** The channel of the running Flutter engine; a previous one is released. */
    public synchronized void setChannel(@Nullable RemoteConfigChannel channel) {
        if (this.channel != null && this.channel != channel) {
            this.channel.release();
        }
        this.channel = channel;
    }

    public synchronized void release() {
        if (channel != null) {
            channel.release();
            channel = null;
        }
    }

    /** Stores the values received; null values remove their key. */
    public void update(@Nullable Map<String, ?> values) {
        if (values == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(AppGlobals.getApplication()).edit();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            LawkLogger.logInfo(TAG, "remote config " + entry.getKey() + "=" + entry.getValue());
            if (entry.getValue() == null) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        editor.apply();
    }

    /** The speech engine the remote config names, or null when it names none. */
    @Nullable
    public String getEngine() {
        return prefs(AppGlobals.getApplication()).getString(KEY_ENGINE, null);
    }

    /** The server environment ({@link Environment2} value); online unless the config says otherwise. */
    @NonNull
    public String getServerEnv(@NonNull Context context) {
        return prefs(context).getString(KEY_SERVER_ENV, Environment2.ONLINE.getValue());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
