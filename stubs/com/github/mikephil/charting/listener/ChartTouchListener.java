// Stand-in for MPAndroidChart (com.github.mikephil.charting): the kinds of touch gesture a chart reports.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    /** The last gesture of a touch, as handed to OnChartGestureListener. */
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS
    }
}
