package com.baidu.navisdk.pronavi.data.vm.devicestate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGDeviceStateM

/**
 * The device state's view data: the satellite signal badge, from the page's device-state model
 * (signal level, satellite count, BeiDou support); it has a value once the model gives one.
 */
class RGDeviceStateViewVM : RGBaseVM() {

    private val satelliteSignal = MediatorLiveData<RGSatelliteSignalData>()

    fun getSatelliteSignal(): LiveData<RGSatelliteSignalData> = satelliteSignal

    override fun onCreate() {
        super.onCreate()
        val model = uiContext?.getModel(RGDeviceStateM::class.java) ?: return
        val update = { _: Any? ->
            satelliteSignal.value = RGSatelliteSignalData(
                true, 0, (model.satelliteNum.value ?: 0).toString(), 0,
                model.satelliteSignal.value ?: 0, model.supportBeiDou.value ?: false
            )
        }
        satelliteSignal.addSource(model.satelliteSignal, update)
        satelliteSignal.addSource(model.satelliteNum, update)
        satelliteSignal.addSource(model.supportBeiDou, update)
    }
}
