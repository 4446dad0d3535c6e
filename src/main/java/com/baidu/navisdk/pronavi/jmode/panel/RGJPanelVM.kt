package com.baidu.navisdk.pronavi.jmode.panel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The J-mode panel's view model: whether the voice assistant is woken up (false until the panel
 * sets it).
 */
class RGJPanelVM : RGBaseVM() {
    private val wakeUpState = MutableLiveData(false)

    fun getWakeUpState(): LiveData<Boolean> = wakeUpState

    fun updateWakeUpState(isWakeUp: Boolean) {
        updateLiveData(wakeUpState, isWakeUp)
    }
}
