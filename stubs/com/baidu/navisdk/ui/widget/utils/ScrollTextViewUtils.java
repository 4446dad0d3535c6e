// Stand-in for the navigation SDK's scrolling-text helper: the text runs through the view as a one-line marquee.
package com.baidu.navisdk.ui.widget.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class ScrollTextViewUtils {
    private final int speed;
    private final TextView textView;

    public ScrollTextViewUtils(int speed, TextView textView) {
        this.speed = speed;
        this.textView = textView;
    }

    public void start(String text) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setText(text);
        textView.setSelected(true);
    }
}
