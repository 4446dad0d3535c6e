// Stand-in for the navigation SDK's rotating (green-light) speed view (ui.routeguide.mapmode.subview): a FrameLayout that inflates its layout into itself and sizes, colours and backgrounds its parts from the resources.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

public abstract class RGMMRotatingSpeedView extends FrameLayout {
    protected final RGUiContext uiContext;

    public RGMMRotatingSpeedView(Context context, AttributeSet attrs, int defStyleAttr, RGUiContext uiContext) {
        super(context, attrs, defStyleAttr);
        this.uiContext = uiContext;
        inflateLayout(context, uiContext);
    }

    public abstract int getLayoutId();

    protected void inflateLayout(Context context, RGUiContext uiContext) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    /** The speed text's size in pixels for the speed shown. */
    protected int getSpeedNumSize(String speed) {
        return 0;
    }

    protected void setBackground(View view, int id) {
        view.setBackgroundResource(id);
    }

    protected void setTextColor(TextView textView, int colorId) {
        textView.setTextColor(textView.getContext().getColor(colorId));
    }
}
