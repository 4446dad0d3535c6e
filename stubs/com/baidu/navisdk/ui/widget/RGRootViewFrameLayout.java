// Stand-in for the navigation SDK's root view of a guidance UI frame (ui.widget): a plain FrameLayout.
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RGRootViewFrameLayout extends FrameLayout {
    public RGRootViewFrameLayout(Context context) {
        super(context);
    }

    public RGRootViewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
