/*
 * Exposes the map-mode LiveData held by RGSettingsM and works out the user's map mode, returning 1
 * instead of the stored setting whenever the multi-map state reports a 3D map.
 */
package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.data.model.RGSettingsM
import com.baidu.navisdk.util.common.LogModule

class RGSettingsVM : RGBaseVM() {
    // 地图模式
    val mapModeLiveData: SafeMutableLiveData<Int> by lazy {
        // Resolved on first access; if the model is unavailable then, a detached LiveData is
        // created and kept.
        uiContext?.getModel(RGSettingsM::class.java)?.mapModeLiveData ?: SafeMutableLiveData<Int>()
    }

    fun getUserSettingMapModel(): Int {
        var mapUserMode = BNCommSettingManager.getInstance().getMapMode()
        // Example: a stored mode 0 with a 3D map returns 1; without RGMultiMapStateM the stored
        // mode is returned.
        if (uiContext?.getModel(RGMultiMapStateM::class.java)?.is3DMap() == true) {
            mapUserMode = 1
        }
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.log("RGSettingsVM:", "getUserSettingMapModel: mapUserMode = $mapUserMode")
        }
        return mapUserMode
    }
}
