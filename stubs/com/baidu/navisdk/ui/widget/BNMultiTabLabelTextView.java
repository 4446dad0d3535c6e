// Stand-in for the navigation SDK's route-tab label of the multi-route bar: a label chip with a divider line after it and a bold switch.
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

public class BNMultiTabLabelTextView extends BNTabLabelTextView {
    private final View lineView;

    public BNMultiTabLabelTextView(Context context) {
        super(context);
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#1A11141A"));
        int px = Math.round(getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, LayoutParams.MATCH_PARENT);
        params.leftMargin = 4 * px;
        params.rightMargin = 4 * px;
        addView(lineView, params);
    }

    public void setLabelLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextBold(boolean bold) {
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** the width the text and sub-text take in this label's paint */
    public int getLabelWidth(String text, String subText) {
        float width = TextUtils.isEmpty(text) ? 0 : textView.getPaint().measureText(text);
        if (!TextUtils.isEmpty(subText)) {
            width += textView.getPaint().measureText(subText);
        }
        return (int) width;
    }
}
