package com.baidu.navisdk.pronavi.jmode.panel

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.jmode.asr.AsrState

/**
 * The J-mode panel's view model: the speech recognition state (no value until the panel sets one).
 */
class PanelViewModel : RGBaseVM() {
    private val asrState = SafeMutableLiveData<AsrState>()

    fun getAsrState(): SafeMutableLiveData<AsrState> = asrState
}
