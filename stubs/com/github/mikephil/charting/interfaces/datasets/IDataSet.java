// Stand-in for MPAndroidChart (com.github.mikephil.charting): what charts read of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    /** Recomputes the x and y extremes from the entries. */
    void calcMinMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to xValue; among equal x, the one whose y is closest to closestToY (NaN: the first). */
    T getEntryForXValue(float xValue, float closestToY);

    int getEntryIndex(T e);

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    void setDrawValues(boolean enabled);

    void setValueTextSize(float size);

    List<Integer> getColors();

    int getColor();

    int getColor(int index);
}
