// Stand-in for the navigation SDK's route-tab label chip: an optional icon (loaded from its url) before a text.
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BNTabLabelTextView extends LinearLayout {
    protected final ImageView iconView;
    protected final TextView textView;

    public BNTabLabelTextView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        addView(iconView);
        textView = new TextView(context);
        addView(textView);
    }

    /** an empty url hides the icon */
    public void setLabelIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            iconView.setVisibility(GONE);
            iconView.setImageDrawable(null);
        } else {
            iconView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(url).into(iconView);
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** the label's text in the given colour ("#RRGGBB"), when one is given */
    public void setText(CharSequence text, String colorText) {
        textView.setText(text);
        if (!TextUtils.isEmpty(colorText)) {
            textView.setTextColor(Color.parseColor(colorText));
        }
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public int getCurrentTextColor() {
        return textView.getCurrentTextColor();
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public boolean isLabelIconVisible() {
        return iconView.getVisibility() == VISIBLE;
    }
}
