// Stand-in for the navigation SDK's screen helper: dp to px by the display density of the SDK's context, and the display's size in pixels.
package com.baidu.navisdk.util.common;

import android.content.res.Resources;

import com.baidu.navisdk.util.jar.JarUtils;

public final class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    private ScreenUtil() {
    }

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public int getHeightPixels() {
        return metrics().heightPixels;
    }

    public int getWidthPixels() {
        return metrics().widthPixels;
    }

    private static android.util.DisplayMetrics metrics() {
        Resources res = JarUtils.getResources();
        return res == null ? Resources.getSystem().getDisplayMetrics() : res.getDisplayMetrics();
    }

    public int dip2px(int dip) {
        Resources res = JarUtils.getResources();
        float density = res == null ? Resources.getSystem().getDisplayMetrics().density
                : res.getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
