// Stand-in for the navigation SDK's screen helper: dp to px by the display density of the SDK's context.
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

    public int dip2px(int dip) {
        Resources res = JarUtils.getResources();
        float density = res == null ? Resources.getSystem().getDisplayMetrics().density
                : res.getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
