/*
 * Base for a private SharedPreferences file named by the subclass, offering boolean and string
 * reads and writes through one shared editor that applies each change asynchronously.
 */
package com.baidu.navisdk.framework.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.navisdk.framework.AppContextHolder;

import java.util.HashMap;

public abstract class PreferenceStore {

    private final SharedPreferences.Editor editor;
    private final SharedPreferences prefs;

    public abstract String getPrefName();

    public boolean getBoolean(final String name, final boolean defaultVal) {
        return prefs.getBoolean(name, defaultVal);
    }

    /**
     * Returns true in every case, since apply reports no result.
     */
    public boolean putBoolean(final String key, final boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
        return true;
    }

    public String getString(final String key, final String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public boolean putString(final String key, final String value) {
        editor.putString(key, value);
        editor.apply();
        return true;
    }

    /**
     * getPrefName runs before any subclass fields are initialised, so it must not rely on them;
     * AppContextHolder must already hold a context.
     */
    public PreferenceStore() {
        new HashMap<>();
        prefs = AppContextHolder.getInstance().getContext().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
