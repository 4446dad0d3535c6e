// Stand-in for MPAndroidChart (com.github.mikephil.charting): a y-axis, on the left or right of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Which y-axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** Where the labels sit relative to the chart content. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /** Space above the highest and below the lowest value, as a share of the range. */
    private static final float SPACE_PERCENT = 0.1f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** The axis is never inverted in this stand-in (no setter is used). */
    public boolean isInverted() {
        return false;
    }

    /** Like the base calculation, with 10 % of the range added above and below unless set by the app. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            min -= 1f;
            range = 2f;
        }
        float min2 = mCustomAxisMin ? mAxisMinimum : min - range * SPACE_PERCENT;
        float max2 = max + range * SPACE_PERCENT;
        if (max2 <= min2) {
            // All data lies below a minimum the app set: keep one unit above it.
            max2 = min2 + 1f;
        }
        mAxisMinimum = min2;
        mAxisMaximum = max2;
        mAxisRange = Math.abs(max2 - min2);
    }
}
