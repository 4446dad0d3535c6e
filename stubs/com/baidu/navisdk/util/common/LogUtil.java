// Stand-in for the navigation SDK's plain log helper: a loggable switch and error lines to android.util.Log.
package com.baidu.navisdk.util.common;

import android.util.Log;

public final class LogUtil {
    public static final boolean LOGGABLE = Log.isLoggable("BNLog", Log.DEBUG);

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
