package com.baidu.navisdk.pronavi.data.vm.devicestate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The simple guide's device-state indicators: the satellite signal (the device state's, as
 * RGDeviceStateViewVM gives it), and the area label, VDR positioning, volume, service-area
 * subscriptions and indoor Bluetooth, which nothing in this build sets.
 */
class RGSimpleDeviceStateViewVM : RGBaseVM() {

    private val curAreaState = MutableLiveData<CurAreaStateData>()
    private val satelliteSignal = MediatorLiveData<RGSatelliteSignalData>()
    private val vdrState = MutableLiveData<RGVDRViewData>()
    private val volumeIcon = MutableLiveData<VolumeIconData>()
    private val serviceSubscribe = MutableLiveData<ServiceSubscribeData>()
    private val bluetooth = MutableLiveData<RGBluetoothShowData>()

    fun getCurAreaState(): LiveData<CurAreaStateData> = curAreaState

    fun getSatelliteSignal(): LiveData<RGSatelliteSignalData> = satelliteSignal

    fun getVdrState(): LiveData<RGVDRViewData> = vdrState

    fun getVolumeIcon(): LiveData<VolumeIconData> = volumeIcon

    fun getServiceSubscribe(): LiveData<ServiceSubscribeData> = serviceSubscribe

    fun getBluetooth(): LiveData<RGBluetoothShowData> = bluetooth

    override fun onCreate() {
        super.onCreate()
        val deviceState = getUiContext()?.getViewModel(RGDeviceStateViewVM::class.java) ?: return
        satelliteSignal.addSource(deviceState.getSatelliteSignal()) { satelliteSignal.value = it }
    }
}
