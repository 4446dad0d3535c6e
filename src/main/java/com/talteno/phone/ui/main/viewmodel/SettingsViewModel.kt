package com.talteno.phone.ui.main.viewmodel

import android.net.wifi.ScanResult
import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import com.talteno.base.utils.LawkLogger
import com.talteno.base.wifi.WifiCallback
import com.talteno.base.wifi.WifiHelper
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.ap.utils.v1.file.LwkFileSenderServer
import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo
import com.talteno.phone.data.bluetooth.Callback
import com.talteno.phone.data.bluetooth.WifiApBleClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class SettingsViewModel : BaseViewModel2() {

    class ApiHostCallback(
        private val viewModel: SettingsViewModel,
        private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    )
        : Callback {
        override fun onSuccess(result: Any?) {
            // Throws if the result is null or not a Number; the value itself does not change the
            // toast that follows.
            val value = (result as Number).toInt()
            this.onResultCode(value)
        }

        override fun onFail(code: Int, message: String) {
            viewModel.launchScope {
                syntax.postSideEffect(UiEvent.Toast2("手机成功，设备失败，请重启APP"))
            }
        }


        /**
         * The toast reports success on both sides, whatever the value is.
         */
        fun onResultCode(value: Int) {
            viewModel.launchScope {
                syntax.postSideEffect(UiEvent.Toast2("双端设置成功, 请重启APP"))
            }
        }
    }


    class ScanWifiCollector(
        private val wifiApModel: WifiApBleClient.WifiApModel,
        private val onConnected: suspend CoroutineScope.() -> Unit,
    ) {
        suspend operator fun invoke(syntax: SimpleSyntax<SettingsFragmentState, UiEvent>) {
            var scanResult: ScanResult?
            LawkLogger.logWarn("开始扫描")
            syntax.postSideEffect(UiEvent.Toast2("开始扫描设备热点..."))
            // One scan, then up to ten retries one second apart
            run {
                scanResult = WifiHelper.findScanResult(wifiApModel.ssidRaw)
                if (scanResult != null) return@run;

                // Worst case is 11 scans and about 10 seconds of sleeping before giving up.
                for (index in 1..10) {
                    Thread.sleep(1000);
                    scanResult = WifiHelper.findScanResult(wifiApModel.ssidRaw)
                    if (scanResult != null) return@run;
                }
            }


            if (scanResult != null) {
                syntax.postSideEffect(UiEvent.Toast2("扫描完成：发现 ${wifiApModel.ssidRaw}"))
            } else {
                syntax.postSideEffect(UiEvent.Toast2("扫描完成：未发现 ${wifiApModel.ssidRaw}"))
                // Nothing is connected when the hotspot was not found in any scan.
                return
            }


            WifiHelper.connectWifiHigher29(wifiApModel.passwordRaw, wifiApModel.ssidRaw,
                object : WifiCallback {
                    override fun onSuccess() {
                        // The callback is not a coroutine, so side effects and onConnected run in
                        // a new MainScope coroutine; onConnected receives that coroutine's scope.
                        MainScope().launch {
                            syntax.postSideEffect(UiEvent.Toast2("成功连接设备热点"))
                            onConnected.invoke(this@launch)
                        }
                        LawkLogger.logWarn("mgr.connectWifi=onSuccess")
                    }

                    // Each connection failure restarts the whole scan and connect sequence, with
                    // no limit on attempts, so this repeats until a connection succeeds or a scan
                    // finds nothing.
                    override fun onFail() {
                        LawkLogger.logWarn("mgr.connectWifi=onFail")
                        MainScope().launch {
                            this@ScanWifiCollector.invoke(syntax = syntax)
                        }
                    }
                })
        }
    }

    class SetApiHostFailCollector(
        private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    ) {
        suspend operator fun invoke() {
            syntax.postSideEffect(
                UiEvent.Toast2("手机成功，设备未连接-失败，请重启APP"))
        }
    }

    class SendFileCollector(
        private val files: ArrayList<LwkFileInfo>,
        private val model: SettingsViewModel,
    ) {
        suspend operator fun invoke(syntax: SimpleSyntax<SettingsFragmentState, UiEvent>) {
            // The file server always uses port 1995.
            val fileServer = LwkFileSenderServer(1995, files)
            model.callSendFile(fileServer)
        }
    }

    class SetSceneModeFailEffect(
        private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>
    ) {
        suspend operator fun invoke() {
            syntax.postSideEffect(UiEvent.Toast2("操作失败"))
        }

    }
}
