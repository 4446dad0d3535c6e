package com.baidu.navisdk.pronavi.vm.view

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The guidance map's view state that the scale bar and logo follow: the scale view's mode
 * (1 guidance, 2 browsing), the nearby-search mode, and a count of scale refreshes.
 */
class MapViewModel : RGBaseVM() {

    val scaleViewMode = MutableLiveData(1)

    val nearbySearchMode = MutableLiveData(0)

    val refreshCount = MutableLiveData(0)

    fun refresh() {
        updateLiveData(refreshCount, (refreshCount.value ?: 0) + 1)
    }

    fun setNearbySearchMode(mode: Int) {
        updateLiveData(nearbySearchMode, mode)
    }

    fun setScaleViewMode(mode: Int) {
        updateLiveData(scaleViewMode, mode)
    }
}
