// Stand-in for the navigation SDK's device info: cuid (MD5 of the Android id), app version, SDK level, OS version, system version, device name and brand.
package com.baidu.navisdk.util.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.baidu.navisdk.framework.AppContextHolder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class DeviceUtils {
    private static String cuid;

    private DeviceUtils() {
    }

    public static String getCuid() {
        if (cuid == null) {
            Context context = AppContextHolder.getInstance().getContext();
            String androidId = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                byte[] digest = MessageDigest.getInstance("MD5")
                        .digest((androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder(32);
                for (byte b : digest) {
                    sb.append(String.format("%02X", b));
                }
                cuid = sb.toString();
            } catch (Exception e) {
                return "";
            }
        }
        return cuid;
    }

    public static String getVersionName() {
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /** The device's model name. */
    public static final String deviceName = android.os.Build.MODEL;

    public static String getPhoneBrand() {
        return android.os.Build.BRAND;
    }
}
