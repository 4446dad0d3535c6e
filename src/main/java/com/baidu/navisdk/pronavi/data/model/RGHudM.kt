package com.baidu.navisdk.pronavi.data.model

import android.os.Bundle
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The HUD's model: whether the HUD is shown and the guidance data it shows.
 */
class RGHudM : BNBaseM() {

    private val showState = AtomicBoolean(false)

    private val hudData = SafeMutableLiveData<NaviInfo>()

    fun showState(): AtomicBoolean = showState

    fun hudData(): SafeMutableLiveData<NaviInfo> = hudData

    /**
     * One HUD update: the data bundle and whether it updates the shown guidance.
     */
    class NaviInfo {
        var isUpdate = false
            private set
        var data: Bundle? = null
            private set

        fun setUpdate(isUpdate: Boolean) {
            this.isUpdate = isUpdate
        }

        fun setData(data: Bundle?) {
            this.data = data
        }

        override fun toString(): String = "NaviInfo(isUpdate=$isUpdate, data=$data)"
    }
}
