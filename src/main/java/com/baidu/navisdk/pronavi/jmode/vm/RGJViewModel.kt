package com.baidu.navisdk.pronavi.jmode.vm

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.navisdk.pronavi.data.model.RGDeviceStateM
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGSatelliteSignalData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGVDRViewData
import com.baidu.navisdk.pronavi.data.vm.devicestate.VolumeIconData

/**
 * The J-mode device state: the VDR badge (as RGJDeviceStateViewVM), the satellite signal from the
 * device-state model (count and signal level; shown once a satellite is counted) and the volume
 * icon (no value until something sets it).
 */
class RGJViewModel : RGJDeviceStateViewVM() {

    private val satelliteSignalData = MediatorLiveData<RGSatelliteSignalData>()
    private val volumeIconData = MutableLiveData<VolumeIconData>()

    fun getSatelliteSignalData(): LiveData<RGSatelliteSignalData> = satelliteSignalData

    fun getVdrData(): LiveData<RGVDRViewData> = deviceStateLiveData

    fun getVolumeIconData(): LiveData<VolumeIconData> = volumeIconData

    override fun onCreate() {
        super.onCreate()
        val model = getUiContext()?.getModel(RGDeviceStateM::class.java) ?: return
        val update = Observer<Any?> {
            val num = model.satelliteNum.value ?: 0
            satelliteSignalData.value = RGSatelliteSignalData(
                num > 0, 0, num.toString(), Color.WHITE,
                model.satelliteSignal.value ?: 0, model.supportBeiDou.value ?: false
            )
        }
        satelliteSignalData.addSource(model.satelliteNum, update)
        satelliteSignalData.addSource(model.satelliteSignal, update)
    }
}
