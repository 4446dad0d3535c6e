/*
 * Builds styled text. Two helpers split a string at the first occurrence of a substring and style
 * the prefix and the remainder separately, and buildGpsSignalText turns a location accuracy into a
 * white "GPS" label followed by three coloured dots. Each dot is drawn by VerticalAlignTextSpan, a
 * replacement span that paints with its own size and colour and shifts its glyphs so they sit
 * centred on the line.
 */
package com.talteno.phone.ui.blesports;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;

public class SpanUtils {
    private static final String TAG = "SpanUtil";
    /**
     * Opaque ARGB values: alpha ff, then pure red or pure green.
     */
    static final int COLOR_RED = 0xffff0000;
    static final int COLOR_GREEN = 0xff00ff00;
    static final int COLOR_TEXT_DARK = Color.parseColor("#1a1a1a");

    /**
     * Example: source "12 km" with subString "km" gives start 3. Then "12 " gets sColor and
     * sTextSize, and "km" gets eColor, eTextSize and bold. The second style always runs to the end
     * of the string. A null source gives an empty builder, a missing subString leaves the text
     * unstyled, an empty subString gives start 0 so the whole string takes the second style, and a
     * null subString throws from indexOf. Sizes are in pixels because the dip flag is false.
     */
    public static SpannableStringBuilder buildHighlightSpan(String sourceString, String subString, int sColor, int eColor, int sTextSize, int eTextSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceString == null ? "" : sourceString);
        if (sourceString == null) {
            return builder;
        }

        int start = sourceString.indexOf(subString);
        if (start == -1) {
            return builder;
        }
        builder.setSpan(new ForegroundColorSpan(sColor), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(sTextSize, false), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(eColor), start, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(eTextSize, false), start, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Runs the same steps and sets the same spans as buildHighlightSpan, so it gives identical
     * styling for identical arguments.
     */
    public static SpannableStringBuilder buildHighlightSpanAlt(String sourceString, String subString, int sColor, int eColor, int sTextSize, int eTextSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceString == null ? "" : sourceString);
        if (sourceString == null) {
            return builder;
        }

        int start = sourceString.indexOf(subString);
        if (start == -1) {
            return builder;
        }
        builder.setSpan(new ForegroundColorSpan(sColor), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(sTextSize, false), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(eColor), start, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(eTextSize, false), start, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder buildGpsSignalText(float accuracy, Context context) {
        // Zero or negative accuracy becomes 100, which is above every threshold below, so all dots
        // stay dark. NaN fails every comparison and also leaves all dots dark.
        if (accuracy <= 0) {
            accuracy = 100;
        }
        String sourceString = "GPS ●●●";
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);
        int gpsLabelSize = context.getResources().getDimensionPixelSize(AppResources.Dimens.gpsLabelSize);
        int gpsBarSize = context.getResources().getDimensionPixelSize(AppResources.Dimens.gpsBarSize);
        // A smaller accuracy value means a better fix, so more bars are lit.
        int color1 = COLOR_TEXT_DARK;
        int color2 = COLOR_TEXT_DARK;
        int color3 = COLOR_TEXT_DARK;
        // Example: accuracy 5.0 fails the first test and passes the second, so the first two dots
        // are green and the third is dark. An accuracy of 15.0 lights only the first dot, in red.
        if (accuracy <= 3.1F) {
            color1 = COLOR_GREEN;
            color2 = COLOR_GREEN;
            color3 = COLOR_GREEN;
        } else if (accuracy <= 6.1F) {
            color1 = COLOR_GREEN;
            color2 = COLOR_GREEN;
        } else if (accuracy <= 20.1F) {
            color1 = COLOR_RED;
        }
        // The indices follow sourceString: 0 to 3 is "GPS", index 3 is an unstyled space, and 4, 5
        // and 6 are the three dots, with one span each.
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(gpsLabelSize, false), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new VerticalAlignTextSpan(gpsBarSize, color1), 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new VerticalAlignTextSpan(gpsBarSize, color2), 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new VerticalAlignTextSpan(gpsBarSize, color3), 6, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    static class VerticalAlignTextSpan extends ReplacementSpan {
        private int textSize;
        private int color;

        /**
         * Leaves textSize at -1 and color at 0, and createTextPaint applies both as they are.
         */
        public VerticalAlignTextSpan() {
            textSize = -1;
        }

        public VerticalAlignTextSpan(int textSize, int color) {
            this.textSize = textSize;
            this.color = color;
        }

        private TextPaint createTextPaint(Paint paint) {
            TextPaint textPaint = new TextPaint(paint);
            // 组装自定义 TextPaint，主要是设置颜色
            textPaint.setTextSize(textSize);
            textPaint.setColor(color);
            return textPaint;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint paintText = createTextPaint(paint);
            // 重新获取行的中心和内容的中心
            Paint.FontMetricsInt fmText = paintText.getFontMetricsInt();
            // The glyph centre is y + (ascent + descent) / 2 and the line centre is (top + bottom)
            // / 2, so drawing at y - transY puts the glyph centre on the line centre. Example: y
            // 40, ascent -20 and descent 6 give 33; top 0 and bottom 50 give 25; transY is 8, so
            // the baseline moves to 32.
            int transY = ((y + y + fmText.ascent + fmText.descent) / 2) - ((top + bottom) / 2);
            Log.d("VerticalAlignTextSpan", "offsetY-> " + transY);
            canvas.drawText(text, start, end, x, y - transY, paintText);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // The width is measured with the span's own text size and truncated to int, and fm is
            // left as it was passed in.
            return (int) createTextPaint(paint).measureText(text, start, end);
        }
    }
}
