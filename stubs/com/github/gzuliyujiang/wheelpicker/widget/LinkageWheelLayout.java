// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): three linked wheels fed by a LinkageProvider.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Three wheels side by side. The second wheel lists what the provider links to the selected first
 * item, the third what it links to the first and second. Construction calls {@link #onInit} and
 * then {@link #onAttributeSet}, which subclasses extend.
 */
public class LinkageWheelLayout extends LinearLayout {
    private WheelView firstWheelView;
    private WheelView secondWheelView;
    private WheelView thirdWheelView;
    private LinkageProvider provider;
    private Object firstValue;
    private Object secondValue;
    private Object thirdValue;

    public LinkageWheelLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LinkageWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LinkageWheelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LinkageWheelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        onInit(context);
        onAttributeSet(context, attrs);
    }

    /** Makes the three wheels. */
    protected void onInit(@NonNull Context context) {
        // Only the three wheels are added and no listener outside the layout is told of changes;
        // the library's layout also puts a label beside each wheel, shows a loading indicator and
        // reports selections to a linkage-selected listener, none of which this stub has.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        firstWheelView = addWheel(context);
        secondWheelView = addWheel(context);
        thirdWheelView = addWheel(context);
        firstWheelView.setOnWheelChangedListener((view, position) -> {
            secondWheelView.setData(secondData());
            thirdWheelView.setData(thirdData());
        });
        secondWheelView.setOnWheelChangedListener((view, position) -> thirdWheelView.setData(thirdData()));
    }

    /** Reads layout attributes; the plain layout has none of its own. */
    protected void onAttributeSet(@NonNull Context context, @Nullable AttributeSet attrs) {
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows the provider's data, with the default values (if set) selected. */
    public void setData(@NonNull LinkageProvider provider) {
        this.provider = provider;
        setFirstVisible(provider.firstLevelVisible());
        setThirdVisible(provider.thirdLevelVisible());
        firstWheelView.setData(provider.provideFirstData());
        if (firstValue != null || secondValue != null || thirdValue != null) {
            applyDefaultValue();
        } else {
            secondWheelView.setData(secondData());
            thirdWheelView.setData(thirdData());
        }
    }

    /** Selects these values (matched by the provider), now or once data is set. */
    public void setDefaultValue(@Nullable Object first, @Nullable Object second, @Nullable Object third) {
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        if (provider != null) {
            applyDefaultValue();
        }
    }

    private void applyDefaultValue() {
        int firstIndex = provider.findFirstIndex(firstValue);
        if (firstIndex >= 0) {
            firstWheelView.setDefaultPosition(firstIndex);
        }
        secondWheelView.setData(secondData());
        int secondIndex = provider.findSecondIndex(firstWheelView.getCurrentPosition(), secondValue);
        if (secondIndex >= 0) {
            secondWheelView.setDefaultPosition(secondIndex);
        }
        thirdWheelView.setData(thirdData());
        int thirdIndex = provider.findThirdIndex(firstWheelView.getCurrentPosition(),
                secondWheelView.getCurrentPosition(), thirdValue);
        if (thirdIndex >= 0) {
            thirdWheelView.setDefaultPosition(thirdIndex);
        }
    }

    private List<?> secondData() {
        if (provider == null || firstWheelView.getData().isEmpty()) {
            return Collections.emptyList();
        }
        return provider.linkageSecondData(firstWheelView.getCurrentPosition());
    }

    private List<?> thirdData() {
        if (provider == null || !provider.thirdLevelVisible() || secondWheelView.getData().isEmpty()) {
            return Collections.emptyList();
        }
        return provider.linkageThirdData(firstWheelView.getCurrentPosition(), secondWheelView.getCurrentPosition());
    }

    public void setFirstVisible(boolean visible) {
        firstWheelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setThirdVisible(boolean visible) {
        thirdWheelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCurtainEnabled(boolean enabled) {
        firstWheelView.setCurtainEnabled(enabled);
        secondWheelView.setCurtainEnabled(enabled);
        thirdWheelView.setCurtainEnabled(enabled);
    }

    @NonNull
    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    @NonNull
    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    @NonNull
    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
