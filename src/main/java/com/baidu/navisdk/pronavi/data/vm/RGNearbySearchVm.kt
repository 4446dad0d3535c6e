package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The nearby search's view state: whether searching along the route is enabled (until a search
 * loads).
 */
class RGNearbySearchVm : RGBaseVM() {

    val enabled = MutableLiveData(true)

    fun setEnabled(enabled: Boolean) {
        updateLiveData(this.enabled, enabled)
    }
}
