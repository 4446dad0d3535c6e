// Stand-in for the LarkSSO SDK (com.ss.android.larksso): Feishu/Lark sign-in (an authorisation code for the app). Plain stand-in: the hand-over to the Feishu app and the web fallback are not part of this build (no network), so a request fails through the callback: "-6" when its parameters are missing, otherwise "-4" (could not go to Feishu). No code is ever issued. Results reach the callback on the main thread.
package com.ss.android.larksso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LarkSSO {

    private static final String TAG = "LarkSSO";
    private static final String ERROR_JUMP_FAILED = "-4";
    private static final String ERROR_PARAMS = "-6";
    private static final LarkSSO INSTANCE = new LarkSSO();
    /** Identifies this app install to the service, for the life of the process. */
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LarkSSO() {
    }

    public static LarkSSO inst() {
        return INSTANCE;
    }

    /** Asks Feishu for the user's authorisation of builder's app id and scopes. */
    public void startSSOVerify(Builder builder, IGetDataCallback callback) {
        String code;
        if (builder == null || builder.appId == null || builder.appId.isEmpty() || builder.context == null) {
            code = ERROR_PARAMS;
            Log.w(TAG, "startSSOVerify: app id and activity are needed");
        } else {
            code = ERROR_JUMP_FAILED;
            Log.w(TAG, "startSSOVerify: no Feishu hand-over and no network in this build (server "
                    + builder.server + ", scopes " + builder.scopeList + ")");
        }
        if (callback != null) {
            CallBackData data = new CallBackData(code);
            mainHandler.post(() -> callback.onError(data));
        }
    }

    /** Reads Feishu's answer from an intent coming back to activity; no request is ever handed to Feishu here, so there is none to read. */
    public void parseIntent(Activity activity, Intent intent) {
    }

    public static class Builder {
        private String appId;
        private String server = "Feishu";
        private String language;
        private List<String> scopeList = new ArrayList<>();
        private Activity context;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /** "Feishu" or "Lark". */
        public Builder setServer(String server) {
            this.server = server;
            return this;
        }

        /** Language of the web page shown when Feishu is not installed. */
        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setScopeList(List<String> scopeList) {
            this.scopeList = scopeList == null ? new ArrayList<>() : new ArrayList<>(scopeList);
            return this;
        }

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public String getDeviceId() {
            return DEVICE_ID;
        }
    }
}
