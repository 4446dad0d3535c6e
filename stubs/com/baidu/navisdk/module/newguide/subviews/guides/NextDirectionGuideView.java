// Stand-in for the navigation SDK's "then" indicator view: a text view in the given parent showing the follow guide's text, shown or hidden.
package com.baidu.navisdk.module.newguide.subviews.guides;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.module.newguide.interfaces.IRGNextDirectionIndicatorView;
import com.baidu.navisdk.ui.routeguide.model.RGFollowGuideModel;

public class NextDirectionGuideView implements IRGNextDirectionIndicatorView {
    private final TextView view;
    private ViewGroup parent;
    private boolean dayStyle = true;

    public NextDirectionGuideView(Context context, ViewGroup parent, Object uiConfig) {
        view = new TextView(context);
        view.setVisibility(View.GONE);
        attach(parent);
    }

    private void attach(ViewGroup parent) {
        if (this.parent != null) {
            this.parent.removeView(view);
        }
        this.parent = parent;
        if (parent != null) {
            parent.addView(view);
        }
    }

    @Override
    public void show(Bundle bundle) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void hideWithAnim() {
        hide();
    }

    @Override
    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateData(RGFollowGuideModel model) {
        view.setText(model == null ? null : model.text);
    }

    @Override
    public void updateStyle(boolean dayStyle) {
        this.dayStyle = dayStyle;
    }

    @Override
    public void onOrientationChanged(int orientation, ViewGroup parent) {
        if (parent != null) {
            attach(parent);
        }
    }

    @Override
    public void release() {
        attach(null);
    }

    public TextView getView() {
        return view;
    }
}
