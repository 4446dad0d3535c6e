/*
 * Holds navigation settings state as lazily created live data: map mode, orientation mode, and
 * whether the user hid the highway service panel.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

class RGSettingsM : BNBaseM() {

    companion object

    val mapModeLiveData by lazy { SafeMutableLiveData<Int>() }
    val orientationMode by lazy { SafeMutableLiveData<Int>() }

    fun updateMapMode(mapMode: Int) {
        mapModeLiveData.value = mapMode
    }

    private val highServicePanelHide by lazy { SafeMutableLiveData<Boolean>() }
    // 高速服务区Pannel的展示与隐藏
    fun updateHighServicePanelHide(isUserSetHighServicePanelHide: Boolean) {
        // The write is skipped when the new flag equals the current value. The first call always
        // writes, because the initial value is null.
        if (isUserSetHighServicePanelHide != highServicePanelHide.value) {
            highServicePanelHide.value = isUserSetHighServicePanelHide
        }
    }

    fun getIsUserSetHighServicePanelStatusLD(): SafeMutableLiveData<Boolean> = highServicePanelHide

}
