// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umverify): phone-number sign-in through the mobile carrier's gateway. Plain stand-in: this build has no carrier gateway client, so the environment check, the number prefetch and every token request fail, with the documented code that the device's state gives (no key 600017, no SIM 600007, mobile data off 600008, otherwise 600025 / 600012 / 600011). No sign-in page is shown and no token is ever issued. Results reach the listeners on the main thread.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UMVerifyHelper {

    private static final String TAG = "UMVerifyHelper";

    private static final String CODE_NO_SIM = "600007";
    private static final String CODE_NO_MOBILE_DATA = "600008";
    private static final String CODE_TOKEN_FAILED = "600011";
    private static final String CODE_PREFETCH_FAILED = "600012";
    private static final String CODE_KEY_INVALID = "600017";
    private static final String CODE_ENV_CHECK_FAILED = "600025";

    private static UMVerifyHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener instanceListener;
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private String authSdkInfo;
    private UMAuthUIConfig uiConfig;
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();

    private UMVerifyHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The process's helper; listener hears the results while no auth listener is set. */
    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper(context);
        }
        instance.instanceListener = listener;
        return instance;
    }

    /** The scheme key of the app (from the Umeng console). */
    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        if (config != null) {
            xmlConfigs.add(config);
        }
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Custom views added as View objects; none can be added to this stand-in, so there is nothing to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    /** Checks whether this device can sign in with its number; the result (600024 on success) goes to the listener. */
    public void checkEnvAvailable(int type) {
        String code = deviceFailure();
        if (code == null) {
            code = CODE_ENV_CHECK_FAILED;
        }
        Log.w(TAG, "checkEnvAvailable(" + type + "): " + code);
        failToken(code);
    }

    /** Prefetches the number so that the sign-in page opens faster. */
    public void accelerateLoginPage(int timeoutMillis, UMPreLoginResultListener listener) {
        String code = deviceFailure();
        if (code == null) {
            code = CODE_PREFETCH_FAILED;
        }
        String vendor = carrier();
        String ret = result(code);
        Log.w(TAG, "accelerateLoginPage: " + code);
        if (listener != null) {
            mainHandler.post(() -> listener.onTokenFailed(vendor, ret));
        }
    }

    /** Opens the sign-in page and asks for a token (600001 page opened, 600000 token). */
    public void getLoginToken(Context context, int timeoutMillis) {
        String code = deviceFailure();
        if (code == null) {
            code = CODE_TOKEN_FAILED;
        }
        Log.w(TAG, "getLoginToken: " + code + " (no sign-in page shown)");
        failToken(code);
    }

    /** No sign-in page is ever shown here, so there is no loading indicator to hide. */
    public void hideLoginLoading() {
    }

    /** No sign-in page is ever shown here, so there is none to close. */
    public void quitLoginPage() {
    }

    private void failToken(String code) {
        UMTokenResultListener listener = authListener != null ? authListener : instanceListener;
        String ret = result(code);
        if (listener != null) {
            mainHandler.post(() -> listener.onTokenFailed(ret));
        }
    }

    /** The failure that the device's state gives, or null when that is not what stops the sign-in. */
    private String deviceFailure() {
        if (authSdkInfo == null || authSdkInfo.trim().isEmpty()) {
            return CODE_KEY_INVALID;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return CODE_NO_SIM;
        }
        try {
            if (!telephony.isDataEnabled()) {
                return CODE_NO_MOBILE_DATA;
            }
        } catch (SecurityException e) {
            // Without the permission the switch cannot be read; the gateway would decide.
        }
        return null;
    }

    private String carrier() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        return operator == null ? "" : operator;
    }

    private static String result(String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", message(code));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static String message(String code) {
        switch (code) {
            case CODE_KEY_INVALID:
                return "AppID/AppKey parse failed: no auth SDK info set";
            case CODE_NO_SIM:
                return "no SIM card detected";
            case CODE_NO_MOBILE_DATA:
                return "mobile data is not enabled";
            case CODE_PREFETCH_FAILED:
                return "number prefetch failed: no carrier gateway client in this build";
            case CODE_TOKEN_FAILED:
                return "token not obtained: no carrier gateway client in this build";
            default:
                return "this device cannot sign in with its number: no carrier gateway client in this build";
        }
    }
}
