// Stand-in for the Aliyun phone-number sign-in SDK (com.mobile.auth.gatewayauth.utils): the SDK's log.
package com.mobile.auth.gatewayauth.utils;

import android.util.Log;

public final class LogUtil2 {

    private static final String TAG = "PnsLog";

    private LogUtil2() {
    }

    public static void logException(Throwable t) {
        Log.w(TAG, "exception", t);
    }
}
