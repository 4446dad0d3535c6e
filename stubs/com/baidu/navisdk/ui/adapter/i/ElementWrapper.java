// Stand-in for the navigation SDK's element wrapper interface (ui.adapter.i): a page's size adapter, style inflation and resource setters; release, size refresh and style change do nothing unless the wrapper adds to them.
package com.baidu.navisdk.ui.adapter.i;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public interface ElementWrapper extends IBNUIAdapterSize {
    IBNUIAdapterSize getBNUIAdapterSize();

    default void release() {
    }

    default void updateAllViewSize() {
    }

    default void onUpdateStyle(boolean dayModel) {
    }

    View inflate(Context context, int layoutId, String styleName);

    View inflate(Context context, int layoutId, ViewGroup root, String styleName);

    View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot, String styleName);

    void setBackground(View v, int resId);

    void setTextColor(TextView tv, int resId);

    void setImageResource(ImageView imageView, int resId);

    void onDestroy();

    void removeFromCache(View view);

    void updateDrawableRadiusSize(String sourceTag, View view, int resId);
}
