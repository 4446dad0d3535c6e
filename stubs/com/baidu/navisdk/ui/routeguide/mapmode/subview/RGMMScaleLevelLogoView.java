// Stand-in for the navigation SDK's map scale bar and logo view: a text view in the given container (in a page, at its left half-way down) that shows "scale" (the map engine draws the scale itself) once updated, until hidden, with its display mode (1 guidance, 2 browsing), the nearby-search mode and the left margin it is given.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RGMMScaleLevelLogoView {
    private final TextView view;
    private ViewGroup container;
    private int mode = 1;
    private int nearbySearchMode;
    private int marginLeft;
    private boolean dayStyle = true;

    public RGMMScaleLevelLogoView(Context context, Object uiContext, ViewGroup container) {
        view = new TextView(context);
        view.setText("scale");
        view.setVisibility(View.GONE);
        this.container = container;
        if (container != null) {
            addTo(container);
        }
    }

    /** Into the container; in a page (a FrameLayout) at its left, half-way down, clear of the page's top and foot. */
    private void addTo(ViewGroup container) {
        if (container instanceof FrameLayout) {
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        } else {
            container.addView(view);
        }
    }

    /** Draws the scale bar again (the map engine draws the scale; here it shows its place). */
    public void update() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void switchMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setNearbySearchMode(int mode) {
        nearbySearchMode = mode;
    }

    public int getNearbySearchMode() {
        return nearbySearchMode;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        view.setPadding(marginLeft, 0, 0, 0);
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void updateConfig(ViewGroup container, View rootView) {
        if (container != null && container != this.container) {
            if (this.container != null) {
                this.container.removeView(view);
            }
            addTo(container);
            this.container = container;
        }
    }

    public void updateStyle(boolean dayStyle) {
        this.dayStyle = dayStyle;
    }

    public void destroy() {
        if (container != null) {
            container.removeView(view);
        }
        container = null;
    }

    public TextView getView() {
        return view;
    }
}
