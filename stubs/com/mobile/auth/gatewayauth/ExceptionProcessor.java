// Stand-in for the Aliyun phone-number sign-in SDK (com.mobile.auth.gatewayauth): where the SDK's own code hands exceptions it catches (logged here).
package com.mobile.auth.gatewayauth;

import android.util.Log;

public final class ExceptionProcessor {

    private static final String TAG = "PnsException";

    private ExceptionProcessor() {
    }

    public static void processException(Throwable t) {
        Log.w(TAG, "caught", t);
    }
}
