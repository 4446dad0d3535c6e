/*
 * Exposes shared navigation state to views from the RGCommonM model that it fetches through
 * uiContext. Route-planning success, route change and reroute completion are passed through as the
 * model's own live data. Bluetooth and yellow tip state are relayed through MediatorLiveData
 * sources that onCreate wires up, so those getters emit nothing until onCreate has run. Hiding the
 * phone-car operation panel re-emits the current yellow tip so that observers check again whether
 * to show it.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGCommonM
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData

/**
 * 路线切换数据、蓝牙tip、poi状态tip等公共数据
 */
class RGCommonVM : RGBaseVM() {

    // 蓝牙经过隧道展示
    private val bluetoothTip: MediatorLiveData<BlueToothTipShowM?> by lazy { MediatorLiveData() }

    // poi状态tip
    private val yellowTip: MediatorLiveData<YellowTipData?> by lazy { MediatorLiveData() }

    // true:表示手机车机操作型面板隐藏
    private val phoneCarBindOperationHide: MediatorLiveData<Boolean> by lazy { MediatorLiveData() }

    // 获取算路是否成功
    val isRPSuccess: SafeMutableLiveData<Boolean>? by lazy {
        // Resolved lazily on first read. If uiContext or the model is null at that moment, the
        // property stays null for the life of this object.
        uiContext
            ?.getModel(RGCommonM::class.java)
            ?.isRPSuccess
    }

    // 路线切换监听
    val isRouteChange: SafeMutableLiveData<Boolean>? by lazy {
        uiContext
            ?.getModel(RGCommonM::class.java)
            ?.isRouteChange
    }

    val reRouteComplete: SafeMutableLiveData<Int>? by lazy {
        uiContext
            ?.getModel(RGCommonM::class.java)
            ?.reRouteComplete
    }

    // 蓝牙展示供View观察
    fun getBlueToothTipLD(): LiveData<BlueToothTipShowM?> = bluetoothTip

    // poi状态tip供View观察
    fun getYellowTipLD(): LiveData<YellowTipData?> = yellowTip

    // 处理蓝牙展示
    private fun handleBlueToothTip(mode: RGCommonM.RGBlueToothTipM?) {
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.log(TAG, "handleBlueToothTip: $mode")
        }
        // The first call creates a hidden default with type 0. Later calls change the same object
        // in place, and the assignment below is what notifies observers.
        val blueToothShowM: BlueToothTipShowM =
            bluetoothTip.value ?: BlueToothTipShowM(false, 0, null)
        if (mode == null) {
            // A null mode only hides the tip. The previous type and text are kept.
            blueToothShowM.isShow = false
        } else {
            blueToothShowM.isShow = mode.isShowTip
            blueToothShowM.type = mode.type
            // type为1表示途径隧道
            if (blueToothShowM.isShow && blueToothShowM.type == 1) {
                // Only type 1 sets the text. Any other type keeps whatever text was stored before.
                blueToothShowM.showTip = "途径隧道，建议开启蓝牙体验增强定位"
            }
        }
        bluetoothTip.value = blueToothShowM
    }

    // 设置手车连接情况
    fun updatePhoneCarBindOperationHide(hide: Boolean) {
        phoneCarBindOperationHide.value = hide
    }

    override fun onCreate() {
        super.onCreate()

        uiContext?.getModel(RGCommonM::class.java)?.blueToothTipM
            ?.let { blueToothTipM ->
                bluetoothTip.addSource(
                    blueToothTipM,
                ) { blueToothTip ->
                    val tip: RGCommonM.RGBlueToothTipM? = blueToothTip
                    handleBlueToothTip(tip)
                }
            }

        uiContext?.getModel(RGCommonM::class.java)?.yellowTipM
            ?.let { yellowTipM ->
                yellowTip.addSource(
                    yellowTipM,
                ) { yellowTipData ->
                    val tip: YellowTipData? = yellowTipData
                    yellowTip.value = tip
                }
            }

        // 手车互联操作型面板隐藏时，重新分发poi状态tip，检查是否需要展示
        yellowTip.addSource(phoneCarBindOperationHide) { m ->
            if (m) {
                if (LogModule.PRO_NAV.isEnabled) {
                    LogModule.PRO_NAV.log(TAG, "手车互联操作型面板隐藏，检查是否需要显示poi状态黄条面板")
                }
                if (yellowTip.value != null) {
                    // postValue delivers the current tip asynchronously on the main thread, even
                    // though the tip has not changed.
                    yellowTip.postValue(yellowTip.value)
                }
            }
        }

    }

    // 重置poi状态tip
    fun resetYellowTipData() {
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.log(TAG, "resetYellowTipData")
        }
        // Once the tip is cleared, hiding the panel re-emits nothing until the model supplies new
        // data.
        yellowTip.value = null
    }

    /**
     * The fields are mutable because handleBlueToothTip updates this object in place.
     */
    data class BlueToothTipShowM(var isShow: Boolean, var type: Int, var showTip: String?)

    companion object {
        private const val TAG = "RGCommonVM"
    }
}
