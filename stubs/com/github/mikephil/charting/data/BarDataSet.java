// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data set of a bar chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private final int mBarBorderColor = Color.BLACK;
    private final float mBarBorderWidth = 0f;
    private final int mBarShadowColor = Color.rgb(215, 215, 215);
    private List<Fill> mFills;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    /** The border width in dp; 0 draws no border. */
    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    /** The fills that bars are painted with, in place of the plain colours; null when none are set. */
    public void setFills(List<Fill> fills) {
        mFills = fills;
    }

    @Override
    public List<Fill> getFills() {
        return mFills;
    }

    /** The fill for the entry at index; the fills repeat when there are fewer than entries. */
    @Override
    public Fill getFill(int index) {
        if (mFills == null || mFills.isEmpty()) {
            return null;
        }
        int size = mFills.size();
        return mFills.get(((index % size) + size) % size);
    }
}
