// Stand-in for the navigation SDK's nearby-search filter bar: a text view in the given container showing the searched category, shown or hidden, enabled or not.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RGMMNearbySearchView {
    private final TextView view;
    private ViewGroup container;
    private boolean dayStyle = true;

    public RGMMNearbySearchView(Context context, ViewGroup container, Object viewCallback, String category) {
        view = new TextView(context);
        view.setText(category);
        view.setVisibility(View.GONE);
        attach(container);
    }

    private void attach(ViewGroup container) {
        if (this.container != null) {
            this.container.removeView(view);
        }
        this.container = container;
        if (container != null) {
            container.addView(view);
        }
    }

    public void updateCategory(String category) {
        view.setText(category);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setViewEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public void updateStyle(boolean dayStyle) {
        this.dayStyle = dayStyle;
    }

    public View[] getBoundViews() {
        return new View[]{view};
    }

    public void onOrientationChanged(ViewGroup container, int orientation) {
        if (container != null) {
            attach(container);
        }
    }

    public TextView getView() {
        return view;
    }
}
