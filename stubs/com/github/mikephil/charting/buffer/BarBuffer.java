// Stand-in for MPAndroidChart (com.github.mikephil.charting): the rectangles (in values) of a bar data set.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    /** Four floats per bar: left, top, right, bottom. */
    public float[] buffer = new float[0];

    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private int mDataSetIndex;
    private boolean mInverted;
    private float mBarWidth = 1f;

    public void setPhases(float phaseX, float phaseY) {
        mPhaseX = phaseX;
        mPhaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** The number of floats filled by the last feed. */
    public int size() {
        return buffer.length;
    }

    /**
     * Fills the buffer with one rectangle per entry, for the share of entries given by phase x,
     * each spanning the bar width around x and from 0 to y scaled by phase y.
     */
    public void feed(IBarDataSet data) {
        int count = (int) Math.ceil(data.getEntryCount() * mPhaseX);
        count = Math.min(count, data.getEntryCount());
        float[] out = new float[count * 4];
        float half = mBarWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float y = e.getY() * mPhaseY;
            float top = y >= 0 ? y : 0f;
            float bottom = y <= 0 ? y : 0f;
            if (mInverted) {
                float t = top;
                top = bottom;
                bottom = t;
            }
            out[i * 4] = e.getX() - half;
            out[i * 4 + 1] = top;
            out[i * 4 + 2] = e.getX() + half;
            out[i * 4 + 3] = bottom;
        }
        buffer = out;
    }
}
