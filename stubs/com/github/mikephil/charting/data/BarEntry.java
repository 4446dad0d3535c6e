// Stand-in for MPAndroidChart (com.github.mikephil.charting): one bar value.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** A single-value bar: the constructors the app uses make no stacked bars. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public boolean isStacked() {
        return false;
    }

    /** The bar's value when it is positive, else 0. */
    public float getPositiveSum() {
        return Math.max(getY(), 0f);
    }

    /** The magnitude of the bar's value when it is negative, else 0. */
    public float getNegativeSum() {
        return Math.max(-getY(), 0f);
    }

    /** The y spans of stack segments: none for a single-value bar. */
    public Range[] getRanges() {
        return null;
    }
}
