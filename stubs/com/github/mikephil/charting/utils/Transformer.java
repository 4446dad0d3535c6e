// Stand-in for MPAndroidChart (com.github.mikephil.charting): maps chart values to pixels and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private final Matrix mValueToPx = new Matrix();
    private final Matrix mPxToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Maps the value window [xChartMin, xChartMin + deltaX] x [yChartMin, yChartMin + deltaY] onto
     * the content area, y growing upwards.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = deltaX > 0f ? mViewPortHandler.contentWidth() / deltaX : 1f;
        float scaleY = deltaY > 0f ? mViewPortHandler.contentHeight() / deltaY : 1f;
        mValueToPx.reset();
        mValueToPx.postTranslate(-xChartMin, -yChartMin);
        mValueToPx.postScale(scaleX, -scaleY);
        mValueToPx.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        if (!mValueToPx.invert(mPxToValue)) {
            mPxToValue.reset();
        }
    }

    /** Converts x/y value pairs in place to pixels. */
    public void pointValuesToPixel(float[] pts) {
        mValueToPx.mapPoints(pts);
    }

    /** Converts a rectangle in values in place to pixels (left < right, top < bottom). */
    public void rectValueToPixel(RectF r) {
        mValueToPx.mapRect(r);
    }

    /** Converts x/y pixel pairs in place to values. */
    public void pixelsToValue(float[] pixels) {
        mPxToValue.mapPoints(pixels);
    }
}
