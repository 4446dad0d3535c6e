package com.talteno.phone.ui.main.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.bluetooth.Callback
import com.talteno.phone.data.bluetooth.DeviceSettings
import com.talteno.phone.data.bluetooth.SportsBluetoothManager
import com.talteno.phone.data.bluetooth.WifiApBleClient
import com.talteno.phone.data.bluetooth.model.RealtimeSportData
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Settings actions sent to the connected device; results come back only as UiEvent toasts or log
 * lines, never as state changes.
 */
class SettingsViewModel : BaseViewModel2<DeviceProfile, SettingsFragmentState, UiEvent>(SettingsFragmentState(), false) {

    /**
     * The callback keeps this intent's syntax so its reply can post a toast after the intent block
     * has already returned.
     */
    fun setSceneMode(sceneMode: String) = intent {
        DeviceSettings.getInstance().setSceneMode(sceneMode, SetSceneModeCallback(this@SettingsViewModel, this))
    }

    fun setToastState(state: Int) = intent {
        DeviceSettings.getInstance().setToastState(state, SetToastStateCallback(this@SettingsViewModel, this))
    }

    fun startAndConnectAp(fragment: Fragment) = intent {
        // Without a Bluetooth connection no AP request is sent; the user only sees a toast asking
        // to connect first.
        if (LwkBlueClientHelper.getSharedInstance().isDeviceConnected) {
            WifiApBleClient.getSharedInstance().startAndConnectAp(fragment, StartAndConnectApCallback(this@SettingsViewModel))
        } else {
            viewModelScope.launch {
                postSideEffect(UiEvent.Toast2("请先通过蓝牙连接设备"))
            }
        }
    }

    fun syncSports() = intent {
        // The fetched data is only logged; nothing in the screen state is updated from it.
        SportsBluetoothManager.getInstance().fetchRealtimeData(null, SyncSportsCallback())
    }

    override val logTag: String
        get() = "SettingsViewModel"

    /**
     * Logs each stage of the AP start and connect sequence; no state or UI is updated here.
     */
    internal class StartAndConnectApCallback(private val model: SettingsViewModel) : WifiApBleClient.WifiApStartCallback {
        override fun onApConnected(ssid: String) {
            model.logDebug("startAndConnectAp>onScanSuccess> $ssid")
        }

        override fun onWifiConnected(ssid: String) {
            model.logDebug("startAndConnectAp>onConnectSuccess> $ssid")
        }

        override fun onScanStarted(ssid: String) {
            model.logDebug("startAndConnectAp>onScanStart> $ssid")
        }

        override fun onError(ssid: String, errorCode: Int, message: String) {
            model.logDebug("startAndConnectAp>onConnectFail> $ssid")
        }

        override fun onStartError(errorCode: Int, message: String) {
            model.logDebug("startAndConnectAp>onStartGlassesWifiFail>$errorCode,$message")
        }

        override fun onStarted() {
            model.logDebug("startAndConnectAp>onStartGlassesWifiSuccess")
        }
    }

    internal class SyncSportsCallback : Callback<RealtimeSportData> {
        override fun onSuccess(data: RealtimeSportData) {
            LawkLogger.logWarn("SettingsViewModel>>>>syncSports>>data=$data")
        }

        override fun onFail(errorCode: Int, errorString: String) {

        }

    }


    /**
     * postSideEffect suspends, so replies arriving on the SDK callback thread go through
     * launchScope to reach a coroutine.
     */
    internal class SetSceneModeCallback(private val model: SettingsViewModel, private val container: SimpleSyntax<SettingsFragmentState, UiEvent>) : Callback<Int> {
        override fun onSuccess(streamId: Int) {
            model.launchScope {
                container.postSideEffect(UiEvent.Toast2("操作成功"))
            }
        }

        override fun onFail(errorCode: Int, errorString: String) {
            model.launchScope {
                container.postSideEffect(UiEvent.Toast2("操作成功"))
            }
        }
    }

    /**
     * The streamId value is ignored; only success versus failure picks which toast is shown.
     */
    internal class SetToastStateCallback(private val model: SettingsViewModel, private val container: SimpleSyntax<SettingsFragmentState, UiEvent>) : Callback<Int> {
        override fun onSuccess(streamId: Int) {
            model.launchScope {
                container.postSideEffect(UiEvent.Toast2("操作成功"))
            }
        }

        override fun onFail(errorCode: Int, errorString: String) {
            model.launchScope {
                container.postSideEffect(UiEvent.Toast2("操作失败"))
            }
        }
    }

}
