// Stand-in for the navigation SDK's map-mode subview manager: the height of the map-mode subviews, their left offset and left margin (0 until the page sets them).
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

public class MapModeSubviewManager {
    private static final MapModeSubviewManager INSTANCE = new MapModeSubviewManager();

    private int height;

    public static MapModeSubviewManager getInstance() {
        return INSTANCE;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int leftOffset;

    public int getLeftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    private int leftMargin;

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    /** Whether the page runs under a hidden (immersive) status bar: no. */
    public boolean isStatusBarFullScreen() {
        return false;
    }
}
