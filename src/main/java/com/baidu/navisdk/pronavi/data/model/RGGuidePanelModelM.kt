package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * 诱导面板模式参数
 */
class RGGuidePanelModelM : BNBaseM() {

    val modelParam by lazy { SafeMutableLiveData<Int>() }

    /** Sets the parameter, notifying even when it is unchanged. */
    fun setModelParam(param: Int) {
        modelParam.value = param
    }

    /** Notifies only when the parameter changes. */
    fun updateModelParam(param: Int) {
        if (modelParam.value != param) {
            modelParam.value = param
        }
    }
}
