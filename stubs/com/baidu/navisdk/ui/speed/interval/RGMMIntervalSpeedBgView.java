// Stand-in for the navigation SDK's interval-speed background view (ui.speed.interval): a plain View with the largest and smallest size the panel's background may take, in pixels (0 until set).
package com.baidu.navisdk.ui.speed.interval;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RGMMIntervalSpeedBgView extends View {
    private int maxSize;
    private int minSize;

    public RGMMIntervalSpeedBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }
}
