/*
 * Publishes smart-highway entry and exit through an observable state. It keeps the text to
 * announce and the highway road name as plain fields that callers read.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.data.HighwayPlayData
import com.baidu.navisdk.pronavi.data.RGRoadNameHighwayData

/**
 * The smart highway's model: whether the car is on a smart highway and what to announce there.
 */
class RGHighwayM : BNBaseM() {

    enum class HighwayState { ENTER, EXIT }

    private val state = SafeMutableLiveData<HighwayState>()

    /**
     * Unlike state, setting this field notifies no observers.
     */
    var playData: HighwayPlayData? = null
        private set

    private var roadNameData: RGRoadNameHighwayData? = null

    fun getState(): SafeMutableLiveData<HighwayState> = state

    fun getRoadNameData(): RGRoadNameHighwayData? = roadNameData

    fun setState(state: HighwayState) {
        this.state.value = state
    }

    fun setPlayData(playData: HighwayPlayData?) {
        this.playData = playData
    }
}
