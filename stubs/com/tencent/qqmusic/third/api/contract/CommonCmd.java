// Stand-in for the QQ Music OpenAPI (com.tencent.qqmusic.third.api.contract): the commands that hand the user over to the QQ Music app (log in, verify the caller). The app's hand-over protocol is not part of the stand-in: a command opens the QQ Music app when it is installed, and reports false when it is not.
package com.tencent.qqmusic.third.api.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class CommonCmd {

    private static final String TAG = "QQMusicCommonCmd";
    private static final String QQ_MUSIC_PACKAGE = "com.tencent.qqmusic";

    private CommonCmd() {
    }

    /**
     * Asks the user to log in to QQ Music; the app is to come back through callbackUri.
     * Returns whether the QQ Music app could be opened (false when it is not installed).
     */
    public static boolean loginQQMusic(Context context, String callbackUri) {
        return openQQMusic(context, "login", callbackUri);
    }

    /**
     * Asks QQ Music to verify the caller (appId, packageName, and the time encrypted with the caller's key);
     * the app is to come back through callbackUri. Returns whether the QQ Music app could be opened.
     */
    public static boolean verifyCallerIdentity(Context context, String appId, String packageName,
                                               String encryptString, String callbackUri) {
        if (appId == null || appId.isEmpty() || packageName == null || packageName.isEmpty()
                || encryptString == null || encryptString.isEmpty()) {
            Log.w(TAG, "verifyCallerIdentity: appId, packageName and the encrypted time are all needed");
            return false;
        }
        return openQQMusic(context, "verify", callbackUri);
    }

    private static boolean openQQMusic(Context context, String command, String callbackUri) {
        if (context == null) {
            Log.w(TAG, command + ": no context");
            return false;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(QQ_MUSIC_PACKAGE);
        if (launch == null) {
            Log.w(TAG, command + ": QQ Music is not installed");
            return false;
        }
        if (!(context instanceof Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The app's own command protocol is not known here: it opens at its start page, and nothing
        // comes back through callbackUri.
        Log.i(TAG, command + ": opening QQ Music (no return to " + callbackUri + ")");
        try {
            context.startActivity(launch);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, command + ": QQ Music could not be opened", e);
            return false;
        }
    }
}
