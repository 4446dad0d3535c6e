package com.baidu.navisdk.pronavi.data.vm.routeguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/** What the page tells its host: the guide panel's height in px, as last updated. */
class HostInfo : RGBaseVM() {

    private val panelHeight = MutableLiveData<Int>()

    fun getPanelHeight(): LiveData<Int> = panelHeight

    fun updatePanelHeight(height: Int) {
        panelHeight.value = height
    }
}
