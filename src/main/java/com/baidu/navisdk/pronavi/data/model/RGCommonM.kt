/*
 * Holds shared route-guidance state as observable SafeMutableLiveData holders, such as the
 * Bluetooth tip, yellow tip, route change, share button, route planning result, reroute completion
 * and bridge type. Each holder is built lazily by a private delegate and exposed through a
 * getter-only property.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData

class RGCommonM: BNBaseM() {

    /*
    ***********************************************
     ****************公共状态*******************
    ***********************************************
     */

    private val blueToothTipDelegate by lazy { SafeMutableLiveData<RGBlueToothTipM?>() }
    /**
     * The getter returns the single lazily built holder, so every caller observes the same
     * instance.
     */
    val blueToothTipM: SafeMutableLiveData<RGBlueToothTipM?> get() = blueToothTipDelegate

    private val yellowTipDelegate by lazy { SafeMutableLiveData<YellowTipData?>() }

    private val isRouteChangeDelegate by lazy { SafeMutableLiveData<Boolean>() }

    /**
     * Starts as false, so readers of the share-button flag see a defined value before any update.
     */
    private val isShowShareBtnDelegate by lazy { SafeMutableLiveData<Boolean>(false) }

    private val isRPSuccessDelegate by lazy { SafeMutableLiveData<Boolean>() }

    private val reRouteCompleteDelegate by lazy { SafeMutableLiveData<Int>() }
    val reRouteComplete: SafeMutableLiveData<Int> get() = reRouteCompleteDelegate

    private val mainAuxiliaryBridgeTypeDelegate by lazy { SafeMutableLiveData<Int>() }
    /**
     * Falls back to 0 when the holder has no value yet, so callers always get a non-null Int.
     */
    fun getMainAuxiliaryBridgeOnUnderType(): Int = mainAuxiliaryBridgeType.value ?: 0
    val mainAuxiliaryBridgeType: SafeMutableLiveData<Int> get() = mainAuxiliaryBridgeTypeDelegate

    /**
     * yellow tip详细
     */
    val yellowTipM: SafeMutableLiveData<YellowTipData?> get() = yellowTipDelegate
    /**
     * 是否显示share按钮
     */
    val isShowShareBtn: SafeMutableLiveData<Boolean> get() = isShowShareBtnDelegate
    /**
     * 是否路线发生变化
     */
    val isRouteChange: SafeMutableLiveData<Boolean> get() = isRouteChangeDelegate
    /**
     * RP是否成功
     */
    val isRPSuccess: SafeMutableLiveData<Boolean> get() = isRPSuccessDelegate

    /**
     * Its fields are var, so they can be changed in place on an instance already stored in
     * blueToothTipM.
     */
    data class RGBlueToothTipM(
        var isShowTip: Boolean,
        var type:Int
    )

    companion object

}
