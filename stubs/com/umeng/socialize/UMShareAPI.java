// Stand-in for the Umeng share SDK (com.umeng.socialize): third-party sign-in (the user's profile from WeChat). Plain stand-in: this build has no WeChat SDK and no network, so an authorisation starts and then fails through the listener: not configured, WeChat not installed (error 2008), or WeChat sign-in unavailable. Nothing is ever authorised. Results reach the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    /** The action reported with a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    /** The mark by which the served common library's UMConfigure.init tells a share SDK that it supports. */
    public static boolean isZyb;

    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** Authorises with platform and fetches the user's profile (uid, name, iconurl, ...). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String failure;
        if (!PlatformConfig.isWeixinConfigured()) {
            failure = "WeChat app id and secret are not configured";
        } else if (!isInstalled(WEIXIN_PACKAGE)) {
            failure = "错误码：2008 错误信息：没有安装应用 (WeChat is not installed)";
        } else {
            failure = "WeChat sign-in unavailable: no WeChat SDK and no network in this build";
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(failure));
        });
    }

    /** Hands an activity result to a pending authorisation; none is ever pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
