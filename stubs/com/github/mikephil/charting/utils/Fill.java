// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar fill, one colour or a two-colour gradient.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class Fill {

    public enum Direction {
        DOWN, UP
    }

    private final int mStartColor;
    private final int mEndColor;

    /** A gradient from startColor to endColor; equal colours give a solid fill. */
    public Fill(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    /**
     * Fills the rectangle with paint, the gradient running from the start colour at the side the
     * direction comes from to the end colour. The paint's style and shader are restored afterwards.
     */
    public void fillRect(Canvas c, Paint paint, float left, float top, float right, float bottom,
                         Direction gradientDirection) {
        Paint.Style previousStyle = paint.getStyle();
        Shader previousShader = paint.getShader();
        int previousColor = paint.getColor();
        int alpha = paint.getAlpha();
        paint.setStyle(Paint.Style.FILL);
        if (mStartColor == mEndColor) {
            paint.setColor(mStartColor);
            paint.setAlpha(alpha);
        } else {
            float y0 = gradientDirection == Direction.UP ? bottom : top;
            float y1 = gradientDirection == Direction.UP ? top : bottom;
            paint.setShader(new LinearGradient(left, y0, left, y1, mStartColor, mEndColor,
                    Shader.TileMode.CLAMP));
        }
        c.drawRect(left, top, right, bottom, paint);
        paint.setShader(previousShader);
        paint.setStyle(previousStyle);
        paint.setColor(previousColor);
        paint.setAlpha(alpha);
    }
}
