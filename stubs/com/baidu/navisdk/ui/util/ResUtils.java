// Stand-in for the navigation SDK's resource helper: inflate, colours, drawables and strings from the SDK's resources.
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.navisdk.util.jar.JarUtils;

public final class ResUtils {
    private ResUtils() {
    }

    public static View inflate(Context context, int layoutId) {
        if (context == null) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static int getColor(int id) {
        return JarUtils.getResources().getColor(id, null);
    }

    /** The flag picks the day style in the SDK; there is one style here. */
    public static int getColor(int id, boolean day) {
        return getColor(id);
    }

    /** The flag picks the day style in the SDK; there is one style here. */
    public static Drawable getDrawable(int id, boolean day) {
        return JarUtils.getResources().getDrawable(id, null);
    }

    public static String getString(int id) {
        return JarUtils.getResources().getString(id);
    }
}
