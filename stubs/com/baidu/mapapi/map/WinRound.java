// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the map window's rectangle in screen pixels.
package com.baidu.mapapi.map;

/** The map window in the view's pixels. */
public final class WinRound {
    public int left;
    public int top;
    public int right;
    public int bottom;

    WinRound(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
