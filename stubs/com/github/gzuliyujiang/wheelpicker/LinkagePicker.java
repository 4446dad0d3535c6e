// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): a dialog around a LinkageWheelLayout.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** A picker of up to three linked levels; subclasses give the data and report the choice. */
public abstract class LinkagePicker extends ModalDialog {
    private LinkageWheelLayout wheelLayout;

    public LinkagePicker(@NonNull Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected View createBodyView(@NonNull Activity activity) {
        wheelLayout = new LinkageWheelLayout(activity);
        return wheelLayout;
    }

    /** Selects these values once the data is shown (see {@link LinkageWheelLayout#setDefaultValue}). */
    public void setDefaultValue(@Nullable Object first, @Nullable Object second, @Nullable Object third) {
        wheelLayout.setDefaultValue(first, second, third);
    }

    @NonNull
    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    @NonNull
    public WheelView getFirstWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    @NonNull
    public WheelView getSecondWheelView() {
        return wheelLayout.getSecondWheelView();
    }
}
