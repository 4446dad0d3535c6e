// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): a dialog with one wheel of options.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/** Picks one item of {@link #setData}; ok reports its position and the item itself. */
public class OptionPicker extends ModalDialog {
    private WheelView wheelView;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(@NonNull Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected View createBodyView(@NonNull Activity activity) {
        wheelView = new WheelView(activity);
        return wheelView;
    }

    public void setData(@Nullable List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public void setOnOptionPickedListener(@Nullable OnOptionPickedListener listener) {
        this.onOptionPickedListener = listener;
    }

    @NonNull
    public WheelView getWheelView() {
        return wheelView;
    }

    @Override
    protected void onOk() {
        Object item = wheelView.getCurrentItem();
        if (onOptionPickedListener != null && item != null) {
            onOptionPickedListener.onOptionPicked(wheelView.getCurrentPosition(), item);
        }
    }
}
