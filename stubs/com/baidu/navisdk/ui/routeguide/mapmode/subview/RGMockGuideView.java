// Stand-in for the navigation SDK's mock (demo) guidance control view: a plain view put into the given parent, shown or hidden, following the orientation and style it is given.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

/**
 * A bare view added to the given parent and toggled visible or gone; isShowing also requires
 * attachment, orientationChanged moves it to a new parent, dispose detaches it.
 */
public class RGMockGuideView {
    private final View view;
    private ViewGroup parent;
    private int orientation;
    private boolean dayStyle = true;

    public RGMockGuideView(RGUiContext uiContext, ViewGroup parent, boolean visible) {
        view = new View(uiContext.getContext());
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.parent = parent;
        if (parent != null) {
            parent.addView(view);
        }
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE && view.getParent() != null;
    }

    public void orientationChanged(ViewGroup parent, int orientation) {
        this.orientation = orientation;
        if (parent != null && parent != this.parent) {
            if (this.parent != null) {
                this.parent.removeView(view);
            }
            parent.addView(view);
            this.parent = parent;
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void updateStyle(boolean dayStyle) {
        this.dayStyle = dayStyle;
    }

    public boolean isDayStyle() {
        return dayStyle;
    }

    public void dispose() {
        if (parent != null) {
            parent.removeView(view);
        }
        parent = null;
    }

    public View getView() {
        return view;
    }
}
