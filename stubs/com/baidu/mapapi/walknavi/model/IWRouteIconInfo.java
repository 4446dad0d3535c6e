// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.model): a manoeuvre icon of walking guidance.
package com.baidu.mapapi.walknavi.model;

import android.graphics.drawable.Drawable;

public interface IWRouteIconInfo {
    String getIconName();

    Drawable getIconDrawable();
}
