// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi.adapter): hears when navigation ends.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBNaviStatusListener {
    void onNaviExit();
}
