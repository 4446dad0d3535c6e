package com.talteno.phone.ui.main.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.api.RoadBookService
import com.talteno.base.account.AccountManager
import com.talteno.base.wifi.ApManager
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
import com.talteno.phone.utils.ChannelExecutorService
import com.vez.lawk_blue_sdk.bean.BleOperationBean
import com.vez.lawk_blue_sdk.callback.OnMulticastListener
import com.vez.lawk_blue_sdk.callback.ProtocolParseCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import java.util.ArrayList
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val roadBookApi: RoadBookService,
) : CommonViewModel(), ContainerHost<SettingsFragmentState, UiEvent> {
    /**
     * Field injection happens after the constructor runs, so preferences must not be read during
     * construction.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    override val container = container<SettingsFragmentState, UiEvent>(SettingsFragmentState())

    private fun <T> runWithWifiAp(
        wifiAPModel: WifiApBleClient.WifiApModel,
        mgr: ApManager,
        req: suspend CoroutineScope.() -> T,
    ) = intent {
    }

    private fun sendFile(fileSender: LwkFileSenderServer) {
        ChannelExecutorService(10).execute(fileSender)
    }

    private fun setApiHost(url: String, wsHost: String, sceneMode: String) = intent {
        logDebug("setApiHost url = $url, wsHost = $wsHost, sceneMode =$sceneMode")
        // commit() writes synchronously, so base_url is saved before the device is told about the
        // new host. It blocks the calling thread until the write finishes.
        preferences.edit().putString("base_url", url).commit()
        // The new host is pushed to the glasses only while Bluetooth is connected and an account
        // is logged in. The result is only logged, and the return skips launchTask.
        if (LwkBlueClientHelper.getSharedInstance().isConnected() && AccountManager.isLoggedIn()) {
            DeviceSettings.getInstance().setApiHost(
                url, wsHost, sceneMode,
                object : OnMulticastListener<BleOperationBean?> {
                    override fun onSuccess(t: BleOperationBean?) {
                        logDebug("setApiHost success $t")
                    }

                    override fun onFailed(errCode: Int) {
                        logDebug("setApiHost failed $errCode")
                    }
                })
            return@intent
        }
        launchTask {
        }
    }

    fun activateCard() = intent {
        SportsController.getInstance()
            .requestStatus(object : ProtocolParseCallback.IDeviceStatusCallback {
                override fun onSuccess(
                    status: com.vez.lawk_blue_sdk.bean.DeviceStatusBean?,
                ) {
                }

                override fun onFailed(errCode: Int) {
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
        // The same fixed OtaBleInfo values appear in checkOtaInfo and installOta; change all three
        // together.
        val bleInfo = OtaBleInfo(
            "1.1.0", 432928628L,
            "yUrGE1Q91ZcKJAwjLte+9w==", 1, 1,
            "20220629210526922d645b"
        )
        OtaUpdater.getInstance()
            .startOtaTransfer(bleInfo, object : OtaUpdater.UpdateCallback {
                override fun onStartTransferFail(msg: String?) {
                    Log.d("blue", "otaTest onStartTransferFail $msg")
                }

                override fun onTransferProgress(progress: Int) {
                    Log.d("blue", "otaTest onTransferProgress $progress")
                }

                override fun onTransferComplete() {
                    Log.d("blue", "otaTest onTransferComplete ")
                }

                override fun onCheckError(msg: String?) {
                    Log.d("blue", "otaTest onCheckError $msg")
                }
            })
    }

    fun checkOtaInfo(
        fragment: Fragment,
    ) = intent {
        val bleInfo = OtaBleInfo(
            "1.1.0", 432928628L,
            "yUrGE1Q91ZcKJAwjLte+9w==", 1, 1,
            "20220629210526922d645b"
        )
        // Unlike checkApAndPushOta and installOta, this calls startOtaUpdate rather than
        // startOtaTransfer.
        OtaUpdater.getInstance().startOtaUpdate(
            bleInfo,
            object : OtaUpdater.UpdateCallback {
                override fun onStartTransferFail(msg: String?) {
                    Log.d("blue", "otaTest  onStartTransferFail  fail  $msg")
                }

                override fun onTransferProgress(progress: Int) {
                    Log.d("blue", "otaTest onTransferProgress  $progress")
                }

                override fun onTransferComplete() {
                    Log.d("blue", "otaTest onTransferComplete")
                }

                override fun onCheckError(msg: String?) {
                    Log.d("blue", "otaTest onCheckError $msg ")
                }
            })
    }

    fun updateName(
        name: String,
    ) = intent {
    }

    fun dp2px(context: Context, dp: Float): Float {
        // The +0.5f rounds to nearest once the caller truncates to Int. For example, 10dp at
        // density 2.75 gives 10 × 2.75 + 0.5 = 28.0.
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    fun environmentChange(glassID: String, sourceUrl: String, targetUrl: String, scene: String) =
        intent {
            val account = AccountManager
            logDebug("environmentChange 登录状态：${account.isLoggedIn()},  glassID = $glassID,   sourceUrl = $sourceUrl, targetUrl = $targetUrl,  sceneMode =$scene")
            val localEnvironment = RemoteConfigHolder.getApi().getEnvironment(sourceUrl)
            val dstEnvironment = RemoteConfigHolder.getApi().getEnvironment(targetUrl)
            // Only ONLINE and DEV have their own names; every other environment, unknown ones
            // included, maps to "pre". So a switch between two non-ONLINE, non-DEV environments
            // counts as the same environment.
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
            // Looked up the same way as dstEnvironment, so the socket host always matches the
            // target URL's environment, not the source's.
            val wsAddress = RemoteConfigHolder.getApi().getCode(RemoteConfigHolder.getApi().getEnvironment(targetUrl))
            //非同环境切换才请求
            if (localStr != dstStr) {
                // The early return keeps setApiHost from also running at the bottom. A
                // different-environment switch with an empty glassID, or while logged out, still
                // falls through and applies the target host.
                if (!TextUtils.isEmpty(glassID) && account.isLoggedIn()) {
                    val envRequest = EnvironmentChangeRequest(deviceId = glassID, source = localStr, dest = dstStr)
                    viewModelScope.launch {
                        setApiHost(targetUrl, wsAddress, scene)
                    }
                    return@intent
                }
            }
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
        OtaUpdater.getInstance()
            .startOtaTransfer(bleInfo, object : OtaUpdater.UpdateCallback {
                override fun onStartTransferFail(msg: String?) {
                    Log.d("blue", "otaTest onStartTransferFail $msg")
                }

                override fun onTransferProgress(progress: Int) {
                    Log.d("blue", "otaTest onTransferProgress $progress")
                }

                override fun onTransferComplete() {
                    Log.d("blue", "otaTest onTransferComplete ")
                }

                override fun onCheckError(msg: String?) {
                    Log.d("blue", "otaTest onCheckError $msg")
                }
            })
    }

    fun prepareFragment(
        fragment: Fragment,
    ) = intent {
    }

    fun receiveFile(
        fragment: Fragment,
        info: LwkFileInfo?,
    ) = intent {
        launchTask {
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

    /**
     * The base class handles the callback first; the toast only reports code and message.
     */
    override fun onLoginFail(code: Int, message: String?, isOneKeyLogin: Boolean) = intent {
        super.onLoginFail(code, message, isOneKeyLogin)
        postSideEffect(UiEvent.Toast2("登录失败 ${code},$message"))
    }

    override fun onLoginSuccess(data: UserInfo) = intent {
        super.onLoginSuccess(data)
        postSideEffect(UiEvent.Toast2("登录成功"))
        // Here the toast is posted before accountId is set, the reverse of the logout order.
        reduce {
            Log.d("lawk", "账号：${data.accountId}")
            state.copy(accountId = data.accountId)
        }
    }

    override fun onLogoutFail(code: Int, message: String?) = intent {
        super.onLogoutFail(code, message)
        postSideEffect(UiEvent.Toast2("${code},$message"))
    }

    override fun onLogoutSuccess() = intent {
        super.onLogoutSuccess()
        // State is cleared before the toast, so the UI already shows no account when the message
        // appears.
        reduce {
            state.copy(accountId = null)
        }
        postSideEffect(UiEvent.Toast2("退登成功"))
    }

    override fun onUmOneKeyPageStartSuccess() = intent {
        super.onUmOneKeyPageStartSuccess()
    }

    /**
     * A token failure turns off both phone-number verification and one-key verification.
     */
    override fun onUmTokenFail(code: Int) = intent {
        super.onUmTokenFail(code)
        reduce {
            state.copy(supportPhoneNumberVerify = false, supportOneKeyVerify = false)
        }
    }

    override fun onUmTokenSuccess(token: String) = intent {
        super.onUmTokenSuccess(token)
    }
}
