/*
 * Turns the shared account callbacks inherited from CommonViewModel (login, registration,
 * verification codes, logout, user-info changes) into Orbit state reductions on MyFragmentState
 * and UiEvent side effects. It also fetches app upgrade data through OtaService and decides
 * whether to show an upgrade prompt. Every override that has a body calls the superclass handler
 * first, then posts or reduces inside an Orbit intent. The Bluetooth helpers at the end post
 * BleState events on whatever SimpleSyntax the caller passes in.
 */
package com.talteno.phone.ui.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.OtaService
import com.talteno.base.model.UserInfo
import com.talteno.phone.base.CommonViewModel
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.data.model.response.AppUpgradeData
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.upgrade.AppUpgradeDataStore
import com.talteno.phone.utils.GsonUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.data.model.request.AppUpgradeRequest
import com.slack.eithernet.ApiResult
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

@HiltViewModel
class MyViewModel @Inject constructor(
    internal val otaService: OtaService
) : CommonViewModel(), ContainerHost<MyFragmentState, UiEvent> {

    /**
     * Starts from a default MyFragmentState; every reduce below replaces it with a copy, so status
     * and userInfo change only through these intents.
     */
    override val container = container<MyFragmentState, UiEvent>(
        MyFragmentState()
    )

    // 是否需要弹出升级提示
    internal fun shouldShowUpgrade(data: AppUpgradeData?): Boolean {
        // Null data never triggers a prompt.
        data ?: return false
        // With no stored record, record?.fileId is null, so any non-null incoming fileId counts as
        // new.
        val record = AppUpgradeDataStore.getUpgradeNotificationRecord()
        logDebug("jdoe record?.fileId = ${record?.fileId}  ,   data.fileId = ${data.fileId}")
        // 如果fileId不相同，说明是一个新的版本
        if (data.fileId != record?.fileId) {
            return true
        } else {
            logDebug("jdoe data.popupCount = ${data.popupCount} , record.popupCount = ${record?.popupCount}, ${ System.currentTimeMillis() >= (record?.nextPopupTimestamps ?: 0)}")
            // For the same file, the prompt shows only if the server allows more popups than
            // already shown and the stored next-popup time has passed; missing values default to
            // 0. Example: data.popupCount 3, record.popupCount 2 and a past timestamp give true,
            // while record.popupCount 3 gives false.
            return data.popupCount > (record?.popupCount ?: 0) && System.currentTimeMillis() >= (record?.nextPopupTimestamps ?: 0)
        }
    }


    // 获取app更新信息
    fun getAppUpgrade() = intent {
        // The intent's SimpleSyntax receiver is handed to the launched coroutine, so the upgrade
        // event is posted through this container from viewModelScope.
        viewModelScope.launch {
            getAppUpgradeContinuation(this@intent)
        }
    }

    override fun onLoginError(code: Int, message: String?) {
        intent {
        }
    }

    override fun onLogoutError(code: Int, message: String?) {
        intent {
        }
    }

    override fun onRegistered() {
        intent {
        }
    }

    fun onOperationSuccess() = intent {
    }

    override fun onVerifyCodeError(errCode: Int, errMsg: String?) {
        intent {
            super.onVerifyCodeError(errCode, errMsg)
            postSideEffect(UiEvent.UserState(-6, "$errCode,$errMsg", errCode))
        }
    }

    override fun onVerifyCodeSuccess() {
        intent {
            super.onVerifyCodeSuccess()
            postSideEffect(UiEvent.UserState(6, null))
            // Status 2 is set only after the success event is posted.
            reduce { state.copy(status = 2) }
        }
    }

    override fun onSendCodeError(errCode: Int, errMsg: String?) {
        intent {
            super.onSendCodeError(errCode, errMsg)
            postSideEffect(UiEvent.UserState(-5, "$errCode,$errMsg", errCode))
        }
    }

    override fun onSendCodeSuccess() {
        intent {
            super.onSendCodeSuccess()
            postSideEffect(UiEvent.UserState(5, null))
        }
    }

    override fun onLoginFailed(code: Int, message: String?, isOneKeyLogin: Boolean) {
        intent {
            super.onLoginFailed(code, message, isOneKeyLogin)
            logDebug("onLoginFail： code = $code")
            // Only code 700000 maps to event type 3, and its message always carries the code.
            // Every other code maps to -1, and its message is dropped when blank.
            if (700000 == code) {
                postSideEffect(UiEvent.UserState(3, "$message($code)", 3))
            } else {
                postSideEffect(UiEvent.UserState(-1, if (!message.isNullOrBlank()) "$message($code)" else null, code))
            }
        }
    }

    override fun onLoginSucceeded(data: UserInfo) {
        intent {
            super.onLoginSucceeded(data)
            postSideEffect(UiEvent.UserState(0, null))
            // 先清空当前状态的userInfo，再reduce为新的用户信息
            state.userInfo = null
            // The new status 1 and the user data are applied in one copy, so observers never see
            // status 1 without the user.
            reduce {
                logDebug("账号：${data.accountId}")
                state.copy(status = 1, userInfo = data)
            }
        }
    }

    override fun onOperationFailed(code: Int, message: String?) {
        intent {
            super.onOperationFailed(code, message)
            postSideEffect(UiEvent.UserState(code, message))
        }
    }

    override fun onLogout() {
        intent {
            super.onLogout()
            // The user is cleared before event 7 is posted, so a collector reacting to the event
            // already reads a state without userInfo.
            reduce { state.copy(userInfo = null) }
            postSideEffect(UiEvent.UserState(7, "退出登录成功"))
        }
    }

    fun onAccountLoginStart() = intent {
        postSideEffect(UiEvent.UserState(10, "", 0))
    }

    override fun onThirdLoginBindRequired(thirdLoginParams: AuthParams) {
        intent {
            super.onThirdLoginBindRequired(thirdLoginParams)
            // The auth parameters are passed to the UI as a JSON string rather than as an object.
            postSideEffect(UiEvent.NeedBindMobile(GsonUtils.toJson4(thirdLoginParams)))
        }
    }

    override fun onRegisterSuccess(data: UserInfo) {
        intent {
            super.onRegisterSuccess(data)
            postSideEffect(UiEvent.UserState(1, "注册成功"))
        }
    }

    fun onThirdLoginStart() = intent {
        postSideEffect(UiEvent.UserState(9, "", 0))
    }

    fun onUmOneKeyPageStartSuccess() = intent {
    }

    fun onUmTokenFail(code: Int) = intent {
    }

    fun onUmTokenSuccess(token: String) = intent {
    }

    fun onUpdateUserInfoFail(code: Int) = intent {
        // The failure code is not forwarded; the event carries only type -4.
        postSideEffect(UiEvent.UserState(-4, null))
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        intent {
            super.onUserInfoUpdated(userInfo)
            reduce {
                logDebug("账号：${userInfo.accountId}")
                // Unlike onUserInfoChanged, this path also posts event 4 after updating the state.
                state.copy(userInfo = userInfo)
            }
            postSideEffect(UiEvent.UserState(4, null))
        }
    }

    // 更新用户信息
    override fun onUserInfoChanged(userInfo: UserInfo) {
        intent {
            super.onUserInfoChanged(userInfo)
            reduce {
                logDebug("账号：${userInfo.accountId}")
                // Replaces the user without posting any event, so the UI learns of it only through
                // state.
                state.copy(userInfo = userInfo)
            }
        }
    }

    fun showPinNumLogin(fromPage: String) = intent {
        postSideEffect(UiEvent.NeedShowPinNumLogin(fromPage))
    }

    /**
     * Posts a notification event only when the reply code is 0 and shouldShowUpgrade accepts the data.
     * Every other outcome is only logged.
     */
    internal suspend fun getAppUpgradeContinuation(
        container: SimpleSyntax<MyFragmentState, UiEvent>
    ) {
        // The !! throws if checkAppUpdate returns null, which ends the coroutine before any branch
        // runs.
        when (val result = otaService.checkAppUpdate(AppUpgradeRequest())!!) {
            is ApiResult.Success -> {
                val data = result.value
                if (data.code == 0) {
                    // The check is marked done and the data saved before the prompt decision, so
                    // both happen even when no prompt is shown.
                    LawkApplicationBase.markUpgradeChecked(true)
                    AppUpgradeDataStore.saveUpgradeInfo(data.data)
                    // The decision compares against the notification record, which is read
                    // separately from the upgrade info saved just above.
                    if (shouldShowUpgrade(data.data)) {
                        logDebug("isPopupOtaDialog>>>>>  return true")
                        container.postSideEffect(UiEvent.ShowAppUpgradeNotification(data.data))
                    } else logDebug("isPopupOtaDialog>>>>>  return false")
                } else {
                    // A reply that arrives but has a non-zero code is logged with its message and
                    // produces no event.
                    logDebug("getAppUpgrade >>>> 错误码：" + data.code + "  msg: " + data.msg)
                }
            }

            is ApiResult.Failure.NetworkFailure -> {
                // Each failure kind is matched separately, so the when covers every ApiResult
                // case, but none of them reaches the UI.
                logDebug("getAppUpgrade >>>>NetworkFailure result.error=" + result.error)
            }

            is ApiResult.Failure.UnknownFailure -> {
                logDebug("getAppUpgrade >>>>UnknownFailure result.error=" + result.error)
            }

            is ApiResult.Failure.HttpFailure -> {
                logDebug("getAppUpgrade >>>>HttpFailure result.code?.msg=" + result.error)
            }

            is ApiResult.Failure.ApiFailure -> {
                logDebug("getAppUpgrade >>>>ApiFailure result.code?.msg=" + result.error)
            }

        }
    }

    internal suspend fun bleConnectFailContinuation(
        container: SimpleSyntax<MyFragmentState, UiEvent>,
        errorCode: Int,
        msg: String
    )  {
        // Connection failures use type -105 and forward the caller's error code and message
        // unchanged.
        container.postSideEffect(UiEvent.BleState(-105, errorCode, msg))//蓝牙连接失败
    }

    internal suspend fun bleScanFailContinuation(
        container: SimpleSyntax<MyFragmentState, UiEvent>,
        errorCode: Int,
        msg: String
    ) {
        // Scan failures use type -100 and also forward the caller's code and message.
        container.postSideEffect(UiEvent.BleState(-100, errorCode, msg))
    }

    internal suspend fun bleScanFoundDeviceContinuation(
        container: SimpleSyntax<MyFragmentState, UiEvent>
    ) {
        // Found and not-found results (103 and 102) carry a zero code and an empty message, so the
        // type alone tells them apart.
        container.postSideEffect(UiEvent.BleState(103, 0, ""))
    }

    internal suspend fun bleScanNotFoundContinuation(
        container: SimpleSyntax<MyFragmentState, UiEvent>
    ) {
        container.postSideEffect(UiEvent.BleState(102, 0, ""))//未找到蓝牙设备
    }
}
