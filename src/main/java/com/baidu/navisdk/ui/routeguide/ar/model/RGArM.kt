/*
 * Holds an observable flag for whether AR navigation is active.
 */
package com.baidu.navisdk.ui.routeguide.ar.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

class RGArM : BNBaseM() {

    companion object {}

    val isArNaviState = SafeMutableLiveData<Boolean>()

    /**
     * An unset value reads as false.
     */
    fun isArNavi() = isArNaviState.value ?: false
}
