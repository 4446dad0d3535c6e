// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi.model): a manoeuvre icon of cycling guidance.
package com.baidu.mapapi.bikenavi.model;

import android.graphics.drawable.Drawable;

public interface IBRouteIconInfo {
    String getIconName();

    Drawable getIconDrawable();
}
