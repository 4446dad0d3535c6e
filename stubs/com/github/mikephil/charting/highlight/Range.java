// Stand-in for MPAndroidChart (com.github.mikephil.charting): the y span of one stacked bar segment.
package com.github.mikephil.charting.highlight;

public final class Range {

    public float from;
    public float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
