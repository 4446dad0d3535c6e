// Stand-in for the navigation SDK's base LinearLayout of its widgets: a plain LinearLayout.
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BNLinearLayout extends LinearLayout {
    public BNLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
