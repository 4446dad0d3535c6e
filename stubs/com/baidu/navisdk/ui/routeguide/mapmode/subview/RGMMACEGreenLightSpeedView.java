// Stand-in for the navigation SDK's ACE green-wave speed view (ui.routeguide.mapmode.subview): a plain FrameLayout showing the speed range as text.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RGMMACEGreenLightSpeedView extends FrameLayout {
    private final TextView text;

    public RGMMACEGreenLightSpeedView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        text = new TextView(context);
        addView(text);
    }

    public void setSpeed(int min, int max) {
        text.setText(min + "-" + max);
    }
}
