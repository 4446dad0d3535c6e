// Stand-in for the Baidu navigation SDK's map engine types (com.baidu.platform.comapi.map): hears the map surface's size.
package com.baidu.platform.comapi.map;

public interface MapViewSurfaceListener {
    void onSurfaceChanged(int width, int height);
}
