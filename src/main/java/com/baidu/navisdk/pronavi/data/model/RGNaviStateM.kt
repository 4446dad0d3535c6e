/*
 * Holds the navigation full-view flag as observable data that starts at false and is changed only
 * through updateFullViewState.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.util.common.LogModule

/**
 * 导航业务运行过程中的状态
 */
class RGNaviStateM : BNBaseM() {

    /**
     * 当前全览状态
     */
    val isFullViewState by lazy { SafeMutableLiveData(false) }

    companion object {
        private const val TAG = "RGNaviStateM"
    }

    fun updateFullViewState(isFull: Boolean) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "updateFullViewState: $isFull")
        }
        // No equality check is made before setting, unlike the multi-map updates.
        isFullViewState.value = isFull
    }
}
