// Stand-in for the Baidu Map SDK walking navigation (com.baidu.platform.comapi.walknavi): the handle passed with a walking-mode change.
package com.baidu.platform.comapi.walknavi;

/** Passed along with IWNaviStatusListener.onWalkNaviModeChange. */
public interface WalkNaviModeSwitchListener {
}
