package com.baidu.navisdk.pronavi.data.model

import androidx.lifecycle.LiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * The smart-highway speed state: whether the car has entered a smart-highway speed section (no
 * value until one is set).
 */
class RGIHighSpeedM : BNBaseM() {

    enum class IHighSpeedState {
        ENTER,
        EXIT
    }

    private val state = SafeMutableLiveData<IHighSpeedState>()

    fun getStateLiveData(): LiveData<IHighSpeedState> = state
}
