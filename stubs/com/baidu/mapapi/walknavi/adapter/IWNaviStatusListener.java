// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.adapter): hears mode changes and the end of navigation.
package com.baidu.mapapi.walknavi.adapter;

import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;

public interface IWNaviStatusListener {
    void onWalkNaviModeChange(int mode, WalkNaviModeSwitchListener listener);

    void onNaviExit();
}
