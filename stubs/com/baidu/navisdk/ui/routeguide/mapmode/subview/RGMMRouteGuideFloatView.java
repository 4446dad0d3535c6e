// Stand-in for the navigation SDK's guidance float view (the overlay shown over other apps while the page is away): shown or hidden; nothing is drawn over other apps here, and the float view showing, if any, is kept (getShowing).
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

public class RGMMRouteGuideFloatView {
    private static volatile RGMMRouteGuideFloatView showingView;

    /** The float view that shows; null while none does. */
    public static RGMMRouteGuideFloatView getShowing() {
        return showingView;
    }

    public void show() {
        showingView = this;
    }

    public void hide() {
        if (showingView == this) {
            showingView = null;
        }
    }

    public boolean isShowing() {
        return showingView == this;
    }
}
