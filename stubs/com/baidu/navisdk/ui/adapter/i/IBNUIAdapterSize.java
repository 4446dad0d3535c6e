// Stand-in for the navigation SDK's UI size adapter interface: sizes, colours and text sizes by resource and widget tag.
package com.baidu.navisdk.ui.adapter.i;

import android.content.Context;

public interface IBNUIAdapterSize {
    void attach(Context context, int uiMode);

    int getDimensionPixelSize(int resId);

    int getResColor(int resId);

    int getTagDimension(String dimenTag, int resId);

    float dip2px(float dip);

    int getTagColor(String colorTag, int resId);

    int getTagDimensionPixelSize(String tagDimension, int resId);

    float getTextSize(String sizeTag, float sp);
}
