// Stand-in for the navigation SDK's along-route search panel (categories to search along the route): a plain view in the given container, shown until hidden, disposed or destroyed.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class RGMMRouteSearchView {
    private final View view;
    private ViewGroup container;
    private boolean dayStyle = true;

    public RGMMRouteSearchView(Object uiContext, Context context, ViewGroup container, Object viewCallback) {
        view = new View(context);
        view.setVisibility(View.GONE);
        this.container = container;
        if (container != null) {
            container.addView(view);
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

    public void updateStyle(boolean dayStyle) {
        this.dayStyle = dayStyle;
    }

    /** Takes the panel out of its container. */
    public void dispose() {
        if (container != null) {
            container.removeView(view);
        }
        container = null;
    }

    public void destroy() {
        dispose();
    }

    public View getView() {
        return view;
    }
}
