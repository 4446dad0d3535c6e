/*
 * Backs the settings screen: each public call opens an Orbit intent that either updates
 * SettingsFragmentState or asks the glasses for something over Bluetooth (device settings, OTA,
 * hotspot, sports data). Results arrive later through nested callback classes. Each callback is
 * built with the view model and the intent's SimpleSyntax, so it can post a Toast side effect once
 * the intent has returned. Switching servers is a chain: environmentChange may first ask the
 * server to move the device, then calls setApiHost. setApiHost stores the URL in preferences and
 * pushes it to the glasses, or reports that it could not. Account callbacks from CommonViewModel
 * run their base handling, then toast, and keep accountId in state in step with login and logout.
 */
package com.talteno.phone.ui.main.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.api.RoadBookService
import com.talteno.base.account.AccountManager
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.model.UserInfo
import com.talteno.base.remoteConfig.Environment2
import com.talteno.base.remoteConfig.RemoteConfigHolder
import com.talteno.phone.base.CommonViewModel
import com.talteno.phone.data.ap.utils.v1.file.LwkFileSenderServer
import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo
import com.talteno.phone.data.bluetooth.DeviceSettings
import com.talteno.phone.data.bluetooth.OtaBleInfo
import com.talteno.phone.data.bluetooth.OtaUpdater
import com.talteno.phone.data.bluetooth.SportsController
import com.talteno.phone.data.bluetooth.WifiApBleClient
import com.talteno.phone.data.model.request.EnvironmentChangeRequest
import com.talteno.phone.data.model.request.ImproveUserInfoRequest
import com.talteno.phone.utils.ChannelExecutorService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import java.util.ArrayList
import javax.inject.Inject
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.bluetooth.Callback
import com.talteno.phone.data.bluetooth.SportsBluetoothManager
import com.talteno.phone.data.bluetooth.model.RealtimeSportData
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import android.net.wifi.ScanResult
import com.talteno.base.wifi.WifiCallback
import com.talteno.base.wifi.WifiHelper
import kotlinx.coroutines.MainScope
import com.talteno.base.wifi.ApMarker as ApManager
import kotlin.jvm.internal.Ref
import com.slack.eithernet.ApiResult
import com.talteno.phone.socket.FileTransferListener
import com.talteno.phone.socket.SocketManager

/**
 * Hilt builds this view model with roadBookApi from the constructor, but preferences is filled by
 * field injection only after construction. Nothing that runs during construction may touch
 * preferences.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val roadBookApi: RoadBookService,
) : CommonViewModel(), ContainerHost<SettingsFragmentState, UiEvent> {
    /**
     * Field-injected, so it is only usable once Hilt has finished injecting. setApiHost is its
     * only reader here, and it writes the "base_url" key.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Starts from a default SettingsFragmentState. Every reduce below copies this state, and every
     * postSideEffect sends a UiEvent to whoever collects the container.
     */
    override val container = container<SettingsFragmentState, UiEvent>(SettingsFragmentState())

    private fun <T> runWithWifiAp(
        wifiAPModel: WifiApBleClient.WifiAPModel,
        mgr: ApManager,
        req: suspend CoroutineScope.() -> T,
    ) = intent {
    }

    /**
     * Each call makes a new ChannelExecutorService(10) and runs the sender on it.
     * SendFileCollector is the caller shown here.
     */
    private fun sendFile(fileSender: LwkFileSenderServer) {
        ChannelExecutorService(10).execute(fileSender)
    }

    internal fun setApiHost(url: String, wsHost: String, sceneMode: String) = intent {
        logDebug("setApiHost url = $url, wsHost = $wsHost, sceneMode =$sceneMode")
        // commit() writes synchronously before any device work, so the phone keeps the new URL
        // even when the glasses fail or are not connected. That is why every failure toast says
        // the phone side succeeded and asks for an app restart.
        preferences.edit().putString("base_url", url).commit()
        // The new host is pushed to the glasses only while Bluetooth is connected and an account
        // is logged in; ApiHostCallback reports the glasses' answer, and the return skips the
        // not-connected report below.
        if (LwkBlueClientHelper.instance.isDeviceConnected() && AccountManager.isLoggedIn()) {
            DeviceSettings.instance.setApiHost(
                url, wsHost, sceneMode, ApiHostCallback(this@SettingsViewModel, this))
            return@intent
        }
        // Reached when the glasses are not connected or no account is logged in. The toast is
        // posted from a separate coroutine using this intent's syntax.
        launchInScope {
            SetApiHostFailCollector(this@intent).invoke()
        }
    }

    fun activateCard() = intent {
        SportsController.instance
            .requestStatus(object : Callback<Int> {
                override fun onSuccess(status: Int) {
                }

                override fun onFail(errCode: Int, msg: String?) {
                }
            })
    }

    fun handleData(
        data: String,
    ) = intent {
    }

    fun checkApAndPushOta(
        fragment: Fragment,
    ) = intent {
        // checkOtaInfo and installOta build this same fixed OtaBleInfo. This method and installOta
        // both call startOtaTransfer and differ only in the callback class, while checkOtaInfo
        // calls startOtaUpdate.
        val bleInfo = OtaBleInfo(
            "1.1.0", 432928628L,
            "yUrGE1Q91ZcKJAwjLte+9w==", 1, 1,
            "20220629210526922d645b"
        )
        OtaUpdater.instance
            .startOtaTransfer(bleInfo, OtaUpdateCallback(this@SettingsViewModel, this))
    }

    fun checkOtaInfo(
        fragment: Fragment,
    ) = intent {
        val bleInfo = OtaBleInfo(
            "1.1.0", 432928628L,
            "yUrGE1Q91ZcKJAwjLte+9w==", 1, 1,
            "20220629210526922d645b"
        )
        OtaUpdater.instance.startOtaUpdate(
            bleInfo,
            OtaCheckCallback(this@SettingsViewModel, this))
    }

    /** Sends the name as the user's new name; onUserInfoUpdated or onCodeError reports the answer. */
    fun updateName(
        name: String,
    ) = intent {
        improveUserInfo(ImproveUserInfoRequest(userName = name))
    }

    /**
     * These overrides are called from outside any intent, so each one opens a fresh intent just to
     * post its success or failure toast.
     */
    override fun onUserInfoUpdated(data: UserInfo) {
        intent {
            postSideEffect(UiEvent.Toast("操作成功"))
        }
    }

    override fun onCodeError(code: Int) {
        intent {
            postSideEffect(UiEvent.Toast("操作失败"))
        }
    }

    /**
     * Multiplies by the screen density and adds 0.5 so that a caller truncating to Int rounds to
     * nearest. Example: density 2.75 and dp 10 give 27.5 + 0.5 = 28.0. The result itself stays a
     * Float and is not rounded.
     */
    fun dp2px(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    fun environmentChange(glassID: String, sourceUrl: String, targetUrl: String, scene: String) =
        intent {
            val account = AccountManager
            logDebug("environmentChange 登录状态：${account.isLoggedIn()},  glassID = $glassID,   sourceUrl = $sourceUrl, targetUrl = $targetUrl,  sceneMode =$scene")
            val localEnvironment = RemoteConfigHolder.api.getEnvironment(sourceUrl)
            val dstEnvironment = RemoteConfigHolder.api.getEnvironment(targetUrl)
            // Only ONLINE and DEV get their own labels; every other environment becomes "pre". Two
            // different non-ONLINE, non-DEV URLs therefore count as the same environment and skip
            // the server request.
            val localStr =
                when (localEnvironment) {
                    Environment2.ONLINE -> "product"
                    Environment2.DEV -> "dev"
                    else -> "pre"
                }
            val dstStr =
                when (dstEnvironment) {
                    Environment2.ONLINE -> "product"
                    Environment2.DEV -> "dev"
                    else -> "pre"
                }
            // The websocket host comes from the code of the target environment. It is passed on
            // unchanged whichever branch is taken.
            val wsAddress = RemoteConfigHolder.api.getCode(RemoteConfigHolder.api.getEnvironment(targetUrl))
            //非同环境切换才请求
            if (localStr != dstStr) {
                // Example: a DEV source and an ONLINE target give "dev" and "product", which
                // differ. With a non-empty glassID and a logged-in account, the server is asked to
                // move the device first. With an empty glassID or no login, the code falls through
                // to setApiHost without asking the server.
                if (!TextUtils.isEmpty(glassID) && account.isLoggedIn()) {
                    val envRequest = EnvironmentChangeRequest(deviceId = glassID, source = localStr, dest = dstStr)
                    // The request is launched rather than awaited, and return@intent ends this
                    // intent at once. setApiHost runs later, and only if the server accepts the
                    // change.
                    viewModelScope.launch {
                        environmentChangeContinuation(envRequest, targetUrl, Ref.ObjectRef<String>().apply { element = wsAddress }, scene, this@intent)
                    }
                    return@intent
                }
            }
            // Same-environment switches and the cases without a device or login go straight here.
            // setApiHost opens its own intent.
            setApiHost(targetUrl, wsAddress, scene)
        }

    fun installOta(
        fragment: Fragment,
    ) = intent {
        val bleInfo = OtaBleInfo(
            "1.1.0", 432928628L,
            "yUrGE1Q91ZcKJAwjLte+9w==", 1, 1,
            "20220629210526922d645b"
        )
        OtaUpdater.instance
            .startOtaTransfer(bleInfo, OtaInstallCallback(this@SettingsViewModel, this))
    }

    fun prepareFragment(
        fragment: Fragment,
    ) = intent {
    }

    fun receiveFile(
        fragment: Fragment,
        info: LwkFileInfo?,
    ) = intent {
        // Runs the socket receive on launchInScope. Its events are only logged, so this intent
        // changes no state.
        launchInScope {
            receiveFileContinuation()
        }
    }

    fun sendFileList(
        fragment: Fragment,
        fileList: ArrayList<LwkFileInfo>,
    ) = intent {
    }

    fun changeMode(
        mode: String,
    ) = intent {
    }

    fun updateState(
        state: Int,
    ) = intent {
    }

    fun syncFragment(
        fragment: Fragment,
    ) = intent {
    }

    fun resetState() = intent {
    }

    override fun onLoginFailed(code: Int, message: String?, isOneKeyLogin: Boolean) {
        intent {
            // Each account override calls super inside the new intent, so the base class handling
            // finishes before the toast is posted.
            super.onLoginFailed(code, message, isOneKeyLogin)
            postSideEffect(UiEvent.Toast("登录失败 ${code},$message"))
        }
    }

    override fun onLoginSucceeded(data: UserInfo) {
        intent {
            super.onLoginSucceeded(data)
            postSideEffect(UiEvent.Toast("登录成功"))
            // accountId follows the latest account event: set from the user data here, cleared to
            // null in onLogout.
            reduce {
                Log.d("lawk", "账号：${data.accountId}")
                state.copy(accountId = data.accountId)
            }
        }
    }

    override fun onLogoutError(code: Int, message: String?) {
        intent {
            super.onLogoutError(code, message)
            postSideEffect(UiEvent.Toast("${code},$message"))
        }
    }

    override fun onLogout() {
        intent {
            super.onLogout()
            // State is cleared before the toast, so a collector reacting to the toast already sees
            // accountId as null.
            reduce {
                state.copy(accountId = null)
            }
            postSideEffect(UiEvent.Toast("退登成功"))
        }
    }

    fun onUmOneKeyPageStartSuccess() = intent {
    }

    /**
     * Any failure code turns off both verification options; the code value is not examined.
     */
    fun onUmTokenFail(code: Int) = intent {
        reduce {
            state.copy(isSupportPhoneNumberVerify = false, isSupportOneKeyVerify = false)
        }
    }

    fun onUmTokenSuccess(token: String) = intent {
    }


    fun setSceneMode(sceneMode: String) = intent {
        // The callback receives this intent's syntax so it can post the result toast after the
        // Bluetooth reply arrives.
        DeviceSettings.instance.setSceneMode(sceneMode, SetSceneModeCallback(this@SettingsViewModel, this))
    }

    fun setToastState(state: Int) = intent {
        DeviceSettings.instance.setToastState(state, SetToastStateCallback(this@SettingsViewModel, this))
    }

    fun startAndConnectAp(fragment: Fragment) = intent {
        // Needs a live Bluetooth connection to the glasses. Otherwise a toast asks the user to
        // connect over Bluetooth first, and nothing is sent.
        if (LwkBlueClientHelper.instance.isDeviceConnected()) {
            WifiApBleClient.instance.startAndConnectAp(fragment, StartAndConnectApCallback(this@SettingsViewModel))
        } else {
            viewModelScope.launch {
                postSideEffect(UiEvent.Toast("请先通过蓝牙连接设备"))
            }
        }
    }

    fun syncSports() = intent {
        // Passes null as the first argument. The returned data is only logged by
        // SyncSportsCallback.
        SportsBluetoothManager.instance.fetchRealtimeData(null, SyncSportsCallback())
    }

    val logTag: String
        get() = "SettingsViewModel"

    /**
     * Every event is only logged. The log labels use their own wording (onApConnected logs
     * "onScanSuccess", onWifiConnected logs "onConnectSuccess"), so search the logs by those
     * labels.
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

        override fun onFail(errorCode: Int, errorString: String?) {

        }

    }


    /**
     * Bluetooth replies arrive outside the intent's coroutine, so launchScope starts one in which
     * to call the suspending postSideEffect on the captured syntax. The reply value is ignored;
     * only success or failure picks the toast.
     */
    internal class SetSceneModeCallback(private val model: SettingsViewModel, private val container: SimpleSyntax<SettingsFragmentState, UiEvent>) : Callback<Int> {
        override fun onSuccess(streamId: Int) {
            model.launchScope({
                container.postSideEffect(UiEvent.Toast("操作成功"))
            })
        }

        override fun onFail(errorCode: Int, errorString: String?) {
            model.launchScope({
                container.postSideEffect(UiEvent.Toast("操作失败"))
            })
        }
    }

    /**
     * Follows the same pattern as SetSceneModeCallback, for the toast-state setting.
     */
    internal class SetToastStateCallback(private val model: SettingsViewModel, private val container: SimpleSyntax<SettingsFragmentState, UiEvent>) : Callback<Int> {
        override fun onSuccess(streamId: Int) {
            model.launchScope({
                container.postSideEffect(UiEvent.Toast("操作成功"))
            })
        }

        override fun onFail(errorCode: Int, errorString: String?) {
            model.launchScope({
                container.postSideEffect(UiEvent.Toast("操作失败"))
            })
        }
    }


    /**
     * Reports the glasses' answer to setApiHost. Success and failure both ask for an app restart,
     * because the phone-side URL is already committed.
     */
    class ApiHostCallback(
        private val viewModel: SettingsViewModel,
        private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    )
        : Callback<Int> {
        override fun onSuccess(result: Int?) {
            // A null result fails the cast and throws instead of reaching onResultCode.
            val value = (result as Number).toInt()
            this.onResultCode(value)
        }

        override fun onFail(code: Int, message: String?) {
            viewModel.launchScope({
                syntax.postSideEffect(UiEvent.Toast("手机成功，设备失败，请重启APP"))
            })
        }


        /**
         * The code value is not inspected; every value shows the same "both sides set" toast.
         */
        fun onResultCode(value: Int) {
            viewModel.launchScope({
                syntax.postSideEffect(UiEvent.Toast("双端设置成功, 请重启APP"))
            })
        }
    }


    /**
     * Finds the glasses' hotspot by SSID, connects to it with its password, then runs onConnected.
     */
    class ScanWifiCollector(
        private val wifiApModel: WifiApBleClient.WifiAPModel,
        private val onConnected: suspend CoroutineScope.() -> Unit,
    ) {
        suspend operator fun invoke(syntax: SimpleSyntax<SettingsFragmentState, UiEvent>) {
            var scanResult: ScanResult?
            LawkLogger.logWarn("开始扫描")
            syntax.postSideEffect(UiEvent.Toast("开始扫描设备热点..."))
            // One scan, then up to ten retries one second apart
            run {
                scanResult = WifiHelper.findScanResult(wifiApModel.ssid)
                if (scanResult != null) return@run;

                for (index in 1..10) {
                    delay(1000);
                    scanResult = WifiHelper.findScanResult(wifiApModel.ssid)
                    if (scanResult != null) return@run;
                }
            }


            // When nothing is found, the not-found toast is shown and the method returns without
            // trying to connect.
            if (scanResult != null) {
                syntax.postSideEffect(UiEvent.Toast("扫描完成：发现 ${wifiApModel.ssid}"))
            } else {
                syntax.postSideEffect(UiEvent.Toast("扫描完成：未发现 ${wifiApModel.ssid}"))
                return
            }


            WifiHelper.connectWifiHigher29(wifiApModel.password, wifiApModel.ssid,
                object : WifiCallback {
                    override fun onSuccess() {
                        // The Wi-Fi callback is not a coroutine, so a new MainScope coroutine
                        // posts the toast and then runs onConnected with that coroutine as its
                        // scope.
                        MainScope().launch {
                            syntax.postSideEffect(UiEvent.Toast("成功连接设备热点"))
                            onConnected.invoke(this@launch)
                        }
                        LawkLogger.logWarn("mgr.connectWifi=onSuccess")
                    }

                    override fun onFail() {
                        LawkLogger.logWarn("mgr.connectWifi=onFail")
                        // Each failure starts a complete new scan-and-connect round; the shown
                        // code sets no limit on how many rounds run.
                        MainScope().launch {
                            this@ScanWifiCollector.invoke(syntax = syntax)
                        }
                    }
                })
        }
    }

    /**
     * Shows the "phone set, device not connected" toast used by setApiHost when the push to the
     * glasses cannot be made.
     */
    class SetApiHostFailCollector(
        private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    ) {
        suspend operator fun invoke() {
            syntax.postSideEffect(
                UiEvent.Toast("手机成功，设备未连接-失败，请重启APP"))
        }
    }

    class SendFileCollector(
        private val files: ArrayList<LwkFileInfo>,
        private val model: SettingsViewModel,
    ) {
        suspend operator fun invoke(syntax: SimpleSyntax<SettingsFragmentState, UiEvent>) {
            // Serves the files on port 1995, the same port receiveFileContinuation connects to,
            // and runs the server through sendFile.
            val fileServer = LwkFileSenderServer(1995, files)
            model.sendFile(fileServer)
        }
    }

    /**
     * Posts the generic "operation failed" toast through the given syntax.
     */
    class SetSceneModeFailEffect(
        private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>
    ) {
        suspend operator fun invoke() {
            syntax.postSideEffect(UiEvent.Toast("操作失败"))
        }

    }

    /**
     * env is a ref so setApiHost gets its element as it stands after the suspending API call, not
     * when this function was entered.
     */
    internal suspend fun environmentChangeContinuation(
        request: EnvironmentChangeRequest,
        host: String,
        env: Ref.ObjectRef<String>,
        sceneMode: String,
        syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    ) {
        // The non-null assertion turns a null response into an exception instead of a toast.
        when (val result = userApi.changeEnvironment(request)!!) {
            is ApiResult.Success -> {
                // A response code of 0 means the server moved the device, and only then is the
                // host switched. Any other code shows the server's msg, or an empty toast when msg
                // is null.
                if (result.value.code == 0) {
                    setApiHost(host, env.element, sceneMode)
                } else {
                    syntax.postSideEffect(UiEvent.Toast(result.value.msg ?: ""))
                }
            }

            is ApiResult.Failure -> {
                // The failure kind decides the text: ApiFailure shows its error, HttpFailure its
                // status code, and network and unknown failures show fixed messages.
                when (result) {
                    is ApiResult.Failure.ApiFailure -> {
                        syntax.postSideEffect(UiEvent.Toast("${result.error}"))
                    }

                    is ApiResult.Failure.HttpFailure -> {
                        syntax.postSideEffect(UiEvent.Toast("${result.code}"))
                    }

                    is ApiResult.Failure.NetworkFailure -> {
                        syntax.postSideEffect(UiEvent.Toast("网络错误"))
                    }

                    is ApiResult.Failure.UnknownFailure -> {
                        syntax.postSideEffect(UiEvent.Toast("未知错误"))
                    }
                }
            }
        }
    }

    // Does nothing; kept as an empty test hook.
    internal suspend fun pushOtaTestContinuation(syntax: SimpleSyntax<SettingsFragmentState, UiEvent>) {
    }

    internal suspend fun receiveFileContinuation() {
        // Every event below is only logged; nothing here changes UI state or posts a side effect.
        // The glasses' file server: the "glasses.file.host" setting, else the glasses' address.
        SocketManager.connect(System.getProperty("glasses.file.host", "172.16.200.153"), 1995, object : FileTransferListener {
            override fun onPrepared(msg: String) {
                logDebug("jdx otherMsg:   msg = " + msg)
            }

            override fun onPair(ipAddress: String, msg: String) {
                logDebug("jdx 开始接收receiveServerMsg:$ipAddress,   msg = $msg")
            }

            override fun onStart(fileInfo: LwkFileInfo?) {
                // The index is zero-based, so 1 is added for display. A null fileInfo prints
                // "null" in each field.
                logDebug(
                    "接收文件开始，第" + fileInfo?.index?.plus(1) + "/" + fileInfo?.total + "个文件, "
                            + "文件名： " + fileInfo?.fileName
                )
            }

            override fun onProgress(info: LwkFileInfo?, done: Long, total: Long) {
                logDebug("接收文件进度，" + done + "/" + total)
            }

            override fun onSuccess(info: LwkFileInfo?) {
                info?.apply {
                    // Disconnects after the last file. For example, with index 2 and total 3, 2 +
                    // 1 == 3, so the socket closes. A null info skips this block, so nothing is
                    // logged and nothing is disconnected.
                    if (info.index + 1 == info.total) {
                        SocketManager.disconnect()
                    }
                    logDebug("接收文件成功，第" + (info.index + 1) + "/" + info.total + "个文件")
                }
            }

            override fun onFailure(info: LwkFileInfo?) {
                logDebug(
                    "接收文件失败，第" + info?.index?.plus(1) + "/" + info?.total + "个文件, "
                            + "文件名： " + info?.fileName
                )
            }

            override fun onMessage(errCode: Int, msg: String?) {
                logDebug("接收文件失败，错误码" + errCode + ", msg： " + msg)
            }
        })
    }

    internal suspend fun scanWifiFailContinuation(syntax: SimpleSyntax<SettingsFragmentState, UiEvent>) {
        // Posts the "cannot connect to device hotspot" toast through the given syntax.
        syntax.postSideEffect(UiEvent.Toast("无法连接设备热点"))
    }
}
