package com.baidu.navisdk.pronavi.jmode.panel

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.jmode.asr.AsrState

/**
 * The J-mode panel's view model: the speech recognition state (no value until the panel sets one)
 * and whether the J-mode panel view shows (no value until set).
 */
class PanelViewModel : RGBaseVM() {
    private val asrState = SafeMutableLiveData<AsrState>()

    fun getAsrState(): SafeMutableLiveData<AsrState> = asrState

    val showJPanelView = SafeMutableLiveData<Boolean>()
}
