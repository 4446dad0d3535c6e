// Stand-in for the navigation SDK's guidance page parameters (ui.routeguide.model): whether the enlarged road map shows (no until set).
package com.baidu.navisdk.ui.routeguide.model;

public final class RouteGuideParams {
    private static final RouteGuideParams INSTANCE = new RouteGuideParams();

    private volatile boolean enlargeMapShowing;

    private RouteGuideParams() {
    }

    public static RouteGuideParams getInstance() {
        return INSTANCE;
    }

    public boolean isEnlargeMapShowing() {
        return enlargeMapShowing;
    }

    public void setEnlargeMapShowing(boolean showing) {
        enlargeMapShowing = showing;
    }
}
