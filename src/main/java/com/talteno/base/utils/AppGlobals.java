/*
 * Finds the running Application without having it passed in, by calling
 * ActivityThread.currentApplication through reflection, and keeps it in a static field. The
 * package name, the debuggable flag and the version code and name are all read from that
 * Application. The flag and the version values are computed on first use and then cached in their
 * own fields. No setup call is needed, because each accessor triggers the lookup itself. When no
 * Application is found, callers get fallbacks: an empty package name, false, -1 or null.
 */
package com.talteno.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.talteno.base.AppEnv;
import com.talteno.base.com.lawk.base.speech.PcmListener;
import com.talteno.base.speech.SpeechApplication;

import java.util.List;

public class AppGlobals {

    private static final String TAG = "k";
    public static String channel = "main";
    private static Application application;
    /**
     * -1 means "not read yet", and getVersionCode keeps retrying fillVersion while the value is 0
     * or less.
     */
    private static int versionCode = -1;
    private static String versionName;
    /**
     * Boxed so that null can mean "not computed"; after the first isDebuggable call it holds true
     * or false for the rest of the process.
     */
    private static Boolean debuggable;
    private static String appKey;
    private static String channelName;
    private static List<String> whitelist;

    /**
     * 获取应用版本信息
     */
    private static void fillVersion() {
        Context context = getApplication();
        if (context == null) {
            return;
        }
        try {
            // Flags 0 asks only for the basic package fields; if this throws, versionCode and
            // versionName keep their earlier values, so the getters retry on their next call.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (Exception e) {
            Log.i("AppGlobals", "fillVersion: " + e.getMessage(), e);
        }
    }

    /**
     * 获取产品名字
     */
    public static String getProductName() {
        return "AINEX";
    }

    /**
     * 获取厂商名字
     */
    public static String getVendorName() {
        return "AINEX";
    }

    public static boolean isConfigEnabled() {
        return AppEnv.getInstance().isOverseaBuild();
    }

    /**
     * debug 包支持
     */
    public static boolean isDebuggable() {
        if (debuggable == null) {
            Context context = getApplication();
            if (context == null) {
                // This false is cached, so later calls do not re-check even once an Application
                // exists.
                debuggable = false;
            } else {
                debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        }
        return debuggable;
    }

    /**
     * 获取到Application对象
     */
    public static Application getApplication() {
        if (application == null) {
            try {
                // currentApplication can return null early in process start; the field then stays
                // null and the next call tries again.
                @SuppressLint("PrivateApi")
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                application = app;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }

    /**
     * 获取 packageName
     */
    public static String getPackageName() {
        Context context = getApplication();
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    public static PcmListener getPcmListener2() {
        try {
            // Returns null when the running Application is not a SpeechApplication
            // (ClassCastException) or when none is found (NullPointerException on the null
            // result).
            return ((SpeechApplication) AppGlobals.getApplication()).getPcmListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        if (versionCode <= 0) {
            fillVersion();
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        if (versionName == null) {
            fillVersion();
        }
        return versionName;
    }


}
