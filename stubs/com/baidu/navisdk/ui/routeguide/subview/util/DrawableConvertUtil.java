// Stand-in for the navigation SDK's lane icon conversion: the icon as it is.
package com.baidu.navisdk.ui.routeguide.subview.util;

import android.graphics.drawable.Drawable;

public final class DrawableConvertUtil {
    private DrawableConvertUtil() {
    }

    public static Drawable convert(Drawable drawable) {
        return drawable;
    }
}
