package blesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The transport's settings (log saving, connect options), read from its own preferences file.
 */
public final class PrefsUtil {
    static final String FILE_NAME = "lawk_blesdk";

    private PrefsUtil() {
    }

    /** The stored value of the default's type, or the default when none is stored. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return defaultValue;
    }
}
