// Stand-in for the Baidu car navigation SDK's public API (com.baidu.navisdk.adapter): the way to the navigation manager.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BaiduNaviManagerFactory {
    private static final IBaiduNaviManager MANAGER = new NaviManager();

    private BaiduNaviManagerFactory() {
    }

    public static IBaiduNaviManager getBaiduNaviManager() {
        return MANAGER;
    }

    /**
     * The car navigation engine needs its API key checked by the navigation service before it
     * starts. That service is not part of this build, so init reports initStart, a failed key check
     * and initFailed (on the main looper), and isInited() stays false.
     */
    private static final class NaviManager implements IBaiduNaviManager {
        /** Manifest meta-data that carries the API key. */
        private static final String API_KEY_META = "com.baidu.lbsapi.API_KEY";
        static final int AUTH_NO_KEY = 1;
        static final int AUTH_SERVICE_UNAVAILABLE = 2;
        static final int INIT_FAILED_AUTH = 1;

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private Context appContext;
        private boolean outLog;
        private String cuid;

        @Override
        public void init(Context context, BNaviInitConfig config) {
            if (context == null) {
                throw new IllegalArgumentException("context can not be null");
            }
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            final INaviInitListener listener = config == null ? null : config.getNaviInitListener();
            final boolean hasKey = apiKey() != null;
            mainHandler.post(() -> {
                if (listener == null) {
                    return;
                }
                listener.initStart();
                if (hasKey) {
                    listener.onAuthResult(AUTH_SERVICE_UNAVAILABLE,
                            "the navigation key service is not available, so the key was not checked");
                } else {
                    listener.onAuthResult(AUTH_NO_KEY, "no " + API_KEY_META + " in the manifest");
                }
                if (outLog) {
                    Log.w("BaiduNaviManager", "init failed: key not checked");
                }
                listener.initFailed(INIT_FAILED_AUTH);
            });
        }

        @Override
        public boolean isInited() {
            // init never completes here (see above).
            return false;
        }

        @Override
        public void enableOutLog(boolean enable) {
            outLog = enable;
        }

        /** The MD5 of the device's Android id, upper-case hex; empty before init has been called. */
        @Override
        public String getCuid() {
            if (cuid == null && appContext != null) {
                String androidId = Settings.Secure.getString(appContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                cuid = md5Hex(androidId == null ? "" : androidId);
            }
            return cuid == null ? "" : cuid;
        }

        private String apiKey() {
            try {
                ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(
                        appContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                Object key = meta == null ? null : meta.get(API_KEY_META);
                return key == null || key.toString().isEmpty() ? null : key.toString();
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                return null;
            }
        }

        private static String md5Hex(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder(32);
                for (byte b : digest) {
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
