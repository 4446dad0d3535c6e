package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The ACE traffic-light (green wave) panel's view model: whether the green-light speed shows and the panel's data.
 * Nothing in the tree sets either: the green-light speed stays hidden.
 */
class TrafficLightVM : RGBaseVM() {

    /** The green-light panel's data. */
    class TrafficLightModel

    private val showLiveData = MutableLiveData<Boolean>()

    private val panelDataLiveData = MutableLiveData<TrafficLightModel?>()

    fun getShowLiveData(): LiveData<Boolean> = showLiveData

    fun getPanelDataLiveData(): LiveData<TrafficLightModel?> = panelDataLiveData

    fun getPanelData(): TrafficLightModel? = panelDataLiveData.value
}
