/*
 * Answers the Flutter method channel. The startKeepAliveServices call starts a foreground service
 * by class name in the package AppEnv reports, then replies success with no value; any other
 * method gets notImplemented.
 */
package com.obraria.phone.flutter.keepalive;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talteno.base.AppEnv;
import com.talteno.base.utils.AppGlobals;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

class KeepAliveChannelHandler implements MethodChannel.MethodCallHandler {
    public KeepAliveChannelHandler() {
    }

    private void startKeepAliveService() {
        Intent intent = new Intent();
        intent.setClassName(AppEnv.getInstance().getPackageName2(),
                "com.talteno.phone.alive.AliveFrontService");
        // ContextCompat uses startForegroundService on Android 8 and later and plain startService
        // before that, here with the application context.
        ContextCompat.startForegroundService(AppGlobals.getApplication(), intent);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall.method.equals("startKeepAliveServices")) {
            this.startKeepAliveService();
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
