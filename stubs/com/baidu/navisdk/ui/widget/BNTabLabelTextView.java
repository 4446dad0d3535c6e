// Stand-in for the navigation SDK's route-tab label chip: an optional icon (loaded from its url) before a text, with an optional highlighted part.
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

    /** the label's text followed by its highlighted part (colorText) in the highlight colour */
    public void setText(CharSequence text, String colorText) {
        if (TextUtils.isEmpty(colorText)) {
            textView.setText(text);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int start = builder.length();
        builder.append(colorText);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }
}
