/*
 * A linkage wheel layout for picking numbers. onInit creates a NumberRangeDataSource and passes it
 * to setData. onAttributeSet shows the first column and hides the third, using that source's
 * flags. The two range setters forward to the source.
 */
package com.talteno.base.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

public class NumberWheelPicker extends LinkageWheelLayout {
    /**
     * Created in onInit. While it is still null, any range setter or onAttributeSet call throws
     * NullPointerException.
     */
    private NumberRangeDataSource dataSource;

    public NumberWheelPicker(Context context) {
        super(context);
    }

    public NumberWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NumberWheelPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttributeSet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super.onAttributeSet(context, attrs);
        // dataSource must already exist here. firstLevelVisible always returns true and
        // thirdLevelVisible always returns false, so the first column is shown and the third is
        // hidden.
        setFirstVisible(dataSource.firstLevelVisible());
        setThirdVisible(dataSource.thirdLevelVisible());
    }

    @Override
    protected void onInit(@NonNull Context context) {
        super.onInit(context);
        dataSource = new NumberRangeDataSource();
        setData(dataSource);
    }

    public void setFirstRange(int first, int last, int step) {
        // The list is stored on the source already passed to setData, and this method does not
        // call setData again.
        dataSource.setFirstRange(first, last, step);
    }

    public void setSecondRange(int first, int last, int step) {
        dataSource.setSecondRange(first, last, step);
    }
}
