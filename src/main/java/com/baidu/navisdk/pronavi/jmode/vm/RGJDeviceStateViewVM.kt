package com.baidu.navisdk.pronavi.jmode.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.VdrModel
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGVDRViewData

/**
 * The J-mode guide panel's device state: the VDR location badge, shown while the VDR model reports
 * low precision (3) or fuzzy guidance (5), with the current road name as its text.
 */
open class RGJDeviceStateViewVM : RGBaseVM() {

    private val vdrViewData = MediatorLiveData<RGVDRViewData>()

    val deviceStateLiveData: LiveData<RGVDRViewData>
        get() = vdrViewData

    override fun onCreate() {
        super.onCreate()
        val vdrModel = getUiContext()?.getModel(VdrModel::class.java) ?: return
        vdrViewData.addSource(vdrModel.getVdrLiveData()) {
            val isShow = it.vdrState == 3 || it.vdrState == 5
            vdrViewData.value = RGVDRViewData(isShow, vdrModel.getVdrStartMiddleLowData().roadName, 0, null)
        }
    }
}
