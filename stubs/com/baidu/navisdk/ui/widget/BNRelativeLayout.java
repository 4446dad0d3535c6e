// Stand-in for the navigation SDK's base RelativeLayout of its widgets: a plain RelativeLayout.
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BNRelativeLayout extends RelativeLayout {
    public BNRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
