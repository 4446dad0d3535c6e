// Stand-in for the navigation SDK's screen helper: dp to px by the display density of the SDK's context, the display's size in pixels and the status bar's height.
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

    /** The system status bar's height for the context (0 when the system has none). */
    public int getStatusBarHeight(android.content.Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
