// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): a dialog with one wheel of numbers in a range.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/** Picks one number of {@link #setRange}; ok reports its position and value. */
public class NumberPicker extends ModalDialog {
    private WheelView wheelView;
    private OnNumberPickedListener onNumberPickedListener;

    public NumberPicker(@NonNull Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected View createBodyView(@NonNull Activity activity) {
        wheelView = new WheelView(activity);
        return wheelView;
    }

    /** The numbers from {@code min} to {@code max} (in either order) in steps of {@code step}. */
    public void setRange(int min, int max, int step) {
        int low = Math.min(min, max);
        int high = Math.max(min, max);
        List<Integer> numbers = new ArrayList<>();
        for (int i = low; i <= high; i += Math.max(step, 1)) {
            numbers.add(i);
        }
        wheelView.setData(numbers);
    }

    public void setDefaultValue(@Nullable Object value) {
        wheelView.setDefaultValue(value);
    }

    public void setFormatter(@Nullable WheelFormatter formatter) {
        wheelView.setFormatter(formatter);
    }

    public void setOnNumberPickedListener(@Nullable OnNumberPickedListener listener) {
        this.onNumberPickedListener = listener;
    }

    @NonNull
    public WheelView getWheelView() {
        return wheelView;
    }

    @Override
    protected void onOk() {
        Number item = wheelView.getCurrentItem();
        if (onNumberPickedListener != null && item != null) {
            onNumberPickedListener.onNumberPicked(wheelView.getCurrentPosition(), item);
        }
    }
}
