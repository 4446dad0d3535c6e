package com.baidu.navisdk.pronavi.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * A view of the guidance page in a view layer (the page's view): shown and hidden by its owner,
 * told of orientation and style changes and of the page's pause and resume. It spans the full
 * width in portrait; its side margins follow the page's layout mode (0: the default layout here).
 */
public abstract class BNBaseViewV2 {

    /** How the page lays out its side views: mode 2 and 3 are the split layouts, 0 the default one. */
    public interface LayoutHandler {
        int getMode();
    }

    private static final LayoutHandler DEFAULT_LAYOUT = () -> 0;

    private final RGUiContext uiContext;
    private ViewGroup viewLayer;
    private boolean visible;

    public BNBaseViewV2(RGUiContext uiContext, ViewGroup viewLayer) {
        this.uiContext = uiContext;
        this.viewLayer = viewLayer;
    }

    public RGUiContext getUiContext() {
        return uiContext;
    }

    public ViewGroup getViewLayer() {
        return viewLayer;
    }

    public int getOrientation() {
        return uiContext.getOrientation();
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFullWidth() {
        return getOrientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    public LayoutHandler getLayoutHandler() {
        return DEFAULT_LAYOUT;
    }

    public LayoutHandler getProNaviHandler() {
        return DEFAULT_LAYOUT;
    }

    public boolean show(Bundle bundle) {
        visible = true;
        return true;
    }

    public void hide() {
        visible = false;
    }

    /** The page turned: the view lives in viewLayer from now on. */
    public void orientationChanged(ViewGroup viewLayer, int orientation) {
        this.viewLayer = viewLayer;
    }

    public void updateStyle(boolean day) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
