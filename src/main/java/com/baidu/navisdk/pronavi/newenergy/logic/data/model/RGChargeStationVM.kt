/*
 * Holds the navigation charge-station tip as observable LiveData. Non-null updates merge into the
 * current RGCsTipData instead of replacing it, and a null update clears the value.
 */
package com.baidu.navisdk.pronavi.newenergy.logic.data.model

import androidx.lifecycle.LiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.newenergy.logic.data.RGCsTipData
import com.baidu.navisdk.util.common.LogModule

/**
 *  充电站信息
 */

class RGChargeStationVM : BNBaseM() {
    private val chargeStationLV = SafeMutableLiveData<RGCsTipData?>()

    fun updateChargeStationData(chargeData: RGCsTipData?) {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.printLog("RGChargeStationVM", "updateChargeStationData: $chargeData")
        }
        val value = chargeStationLV.value
        // When both are null there is nothing to clear, so no redundant null is emitted.
        if (value == null && chargeData == null) {
            return
        }
        if (chargeData == null) {
            chargeStationLV.value = null
            return
        }
        // The first non-null update merges into a fresh RGCsTipData, and later updates merge into
        // that same instance, which is set again so observers see the change.
        chargeStationLV.value = (value ?: RGCsTipData()).apply {
            update(chargeData)
        }
    }

    fun getChargeStationLV(): LiveData<RGCsTipData?> {
        return chargeStationLV
    }

    companion object
}
