// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the description an overlay is made from.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay makes the overlay from it. */
public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay getOverlay();
}
