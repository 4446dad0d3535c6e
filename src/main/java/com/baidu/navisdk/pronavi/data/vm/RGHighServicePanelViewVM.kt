/*
 * Holds the panel's visibility as live data, derived in onCreate by inverting the user's hide
 * setting from RGSettingsM.
 */
package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGSettingsM

class RGHighServicePanelViewVM : RGBaseVM() {
    private val isShowPanel by lazy {
        SafeMediatorLiveData<Boolean>()
    }

    fun getIsShowPanelLD(): SafeMediatorLiveData<Boolean> {
        return isShowPanel
    }

    fun updatePanelShowState(isShow: Boolean) {
        // A null value counts as false, so an initial false is not stored and observers are not
        // notified. Only real changes are written.
        if (isShowPanel.value ?: false != isShow) {
            isShowPanel.value = isShow
        }
    }

    fun isShowPanel() = isShowPanel.value ?: false

    override fun onCreate() {
        super.onCreate()
        getUiContext()?.getModel(RGSettingsM::class.java)?.let { pageUi ->
            // 面板隐藏状态取反即为显示状态
            isShowPanel.addSource(pageUi.getIsUserSetHighServicePanelStatusLD()) { updatePanelShowState(!it) }
        }
    }
}
