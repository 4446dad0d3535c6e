// Stand-in for the Umeng SMS SDK (com.umeng.sms): sends and checks SMS verification codes. Plain stand-in for the SMS gateway: the code goes out through the API stand-in running in this process (apiserver.ApiServer.running, which issues and logs it as the gateway would text it, and later accepts it at /api/oauth/token), and a check compares the typed code with the one sent. Without a running API stand-in the service is unreachable. Bad input or a missing app key fails as the SDK does. Results reach the listeners on the main thread.
package com.umeng.sms;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import apiserver.ApiServer;
import com.umeng.sms.listener.UMSMSCheckListener;
import com.umeng.sms.listener.UMSMSCodeListener;

public final class UMSMS {

    /** Stand-in failure codes. */
    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final int ERROR_INVALID_ARGUMENT = -2;
    private static final int ERROR_SERVICE_UNREACHABLE = -3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context appContext;
    private static String appKey;

    private UMSMS() {
    }

    /** Initialises the SDK with the SMS app key. */
    public static void setSMSSDKInfo(Context context, String smsAppKey) {
        appContext = context == null ? null : context.getApplicationContext();
        appKey = smsAppKey;
    }

    /** Asks for a code to be sent to phone with the template. */
    public static void getVerificationCode(String phone, String templateCode, UMSMSCodeListener listener) {
        ApiServer gateway = ApiServer.getRunning();
        int code;
        String message;
        if (!initialized()) {
            code = ERROR_NOT_INITIALIZED;
            message = "SMS SDK not initialised (no app key)";
        } else if (!isPhoneNumber(phone)) {
            code = ERROR_INVALID_ARGUMENT;
            message = "invalid phone number";
        } else if (templateCode == null || templateCode.isEmpty()) {
            code = ERROR_INVALID_ARGUMENT;
            message = "no SMS template";
        } else if (gateway == null) {
            code = ERROR_SERVICE_UNREACHABLE;
            message = unreachableMessage();
        } else {
            gateway.issueSmsCode(phone);
            if (listener != null) {
                MAIN.post(() -> listener.getCodeSuccess("{\"code\":200,\"success\":true}"));
            }
            return;
        }
        if (listener != null) {
            MAIN.post(() -> listener.getCodeFailed(code, message));
        }
    }

    /** Checks the code that the user received on phone. */
    public static void commitVerificationCode(String phone, String verificationCode, UMSMSCheckListener listener) {
        ApiServer gateway = ApiServer.getRunning();
        int code;
        String message;
        if (!initialized()) {
            code = ERROR_NOT_INITIALIZED;
            message = "SMS SDK not initialised (no app key)";
        } else if (!isPhoneNumber(phone)) {
            code = ERROR_INVALID_ARGUMENT;
            message = "invalid phone number";
        } else if (verificationCode == null || verificationCode.isEmpty()) {
            code = ERROR_INVALID_ARGUMENT;
            message = "no verification code";
        } else if (gateway == null) {
            code = ERROR_SERVICE_UNREACHABLE;
            message = unreachableMessage();
        } else {
            boolean verified = gateway.checkSmsCode(phone, verificationCode);
            if (listener != null) {
                MAIN.post(() -> listener.checkCodeSuccess(
                        "{\"code\":200,\"success\":true,\"data\":{\"verifyStatus\":" + verified + "}}"));
            }
            return;
        }
        if (listener != null) {
            MAIN.post(() -> listener.checkCodeFailed(code, message));
        }
    }

    private static boolean initialized() {
        return appContext != null && appKey != null && !appKey.trim().isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    private static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static String unreachableMessage() {
        ConnectivityManager connectivity =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = null;
        try {
            network = connectivity == null ? null : connectivity.getActiveNetwork();
        } catch (SecurityException e) {
            // network state not readable
        }
        return network == null
                ? "network unavailable"
                : "SMS service unreachable";
    }
}
