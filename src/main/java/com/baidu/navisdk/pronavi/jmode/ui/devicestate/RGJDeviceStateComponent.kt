/*
 * Shows device state (satellite signal, VDR data, volume icon) in a fixed container and keeps it
 * current. onContentViewCreate builds the view once and reuses it on later calls. onCreate
 * subscribes to three streams on RGJViewModel, and each handler logs the new value and forwards it
 * to the matching update method on the view.
 */
package com.baidu.navisdk.pronavi.jmode.ui.devicestate

import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGSatelliteSignalData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGVDRViewData
import com.baidu.navisdk.pronavi.data.vm.devicestate.VolumeIconData
import com.baidu.navisdk.pronavi.jmode.vm.RGJViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.util.common.LogModule

class RGJDeviceStateComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    private var deviceStateView: RGJDeviceStateView? = null

    override fun getFuncName(): String {
        return "RGJDeviceStateComponent"
    }

    /**
     * Later calls, such as for a new orientation, reuse the same view instance. The cast throws if
     * the parent is null or not a ViewGroup.
     */
    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        if (deviceStateView == null) {
            deviceStateView =
                RGJDeviceStateView(context as RGUiContext)
        }
        return deviceStateView?.onCreateView(parentModuleContentView as ViewGroup, orientation)
    }

    override fun async(): Boolean {
        return false
    }

    override fun containerId(): Int {
        return R.id.bnav_j_guide_device_state_container
    }

    override fun onCreate() {
        super.onCreate()
        val vm: RGJViewModel? =
            (context as RGUiContext).getViewModel(RGJViewModel::class.java)
        // If the context has no RGJViewModel, nothing is observed and the view never receives
        // updates.
        if (vm != null) {
            // This component is the owner of each observer, so delivery follows its lifecycle.
            vm.getSatelliteSignalData().observe(this) { onSatelliteSignalChange(it) }
            vm.getVdrData().observe(this) { onVdrDataChange(it) }
            vm.getVolumeIconData().observe(this) { onVolumeChange(it) }
        }
    }


    private fun onSatelliteSignalChange(signalData: RGSatelliteSignalData?) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                TAG, "onSatelliteSignalChange: $signalData"
            )
        }
        // If the view has not been created yet, the value is dropped rather than queued.
        deviceStateView?.updateSatelliteSignal(signalData)
    }

    private fun onVdrDataChange(vdrData: RGVDRViewData?) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "onVdrDataChange:$vdrData ")
        }
        // VDR updates also go through the safe call, so they are skipped while no view exists.
        deviceStateView?.updateVdrData(vdrData)
    }

    private fun onVolumeChange(volumeData: VolumeIconData?) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "onVolumeChange:$volumeData ")
        }
        // Volume updates follow the same rule and are not replayed once the view appears.
        deviceStateView?.updateVolumeIcon(volumeData)
    }

}
