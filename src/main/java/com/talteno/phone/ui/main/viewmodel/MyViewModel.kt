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

@HiltViewModel
class MyViewModel @Inject constructor(
    private val repo: OtaService
) : CommonViewModel(), ContainerHost<MyFragmentState, UiEvent> {

    override val container = container<MyFragmentState, UiEvent>(
        MyFragmentState()
    )

    // 是否需要弹出升级提示
    private fun shouldShowUpgrade(data: AppUpgradeData?): Boolean {
        // No upgrade data never shows a prompt.
        data ?: return false
        val record = AppUpgradeDataStore.getUpgradeNotificationRecord()
        logDebug("jdoe record?.fileId = ${record?.fileId}  ,   data.fileId = ${data.fileId}")
        // 如果fileId不相同，说明是一个新的版本
        if (data.fileId != record?.fileId) {
            return true
        } else {
            logDebug("jdoe data.popupCount = ${data.popupCount} , record.popupCount = ${record.popupCount}, ${ System.currentTimeMillis() >= record.nextPopupTimestamps}")
            // Same version: shows again only while the server allows more popups than were already
            // shown and the stored next time has passed. Example: popupCount 3, record 2, now at
            // or after nextPopupTimestamps gives true; record 3 gives false.
            return data.popupCount > record.popupCount && System.currentTimeMillis() >= record.nextPopupTimestamps
        }
    }


    // 获取app更新信息
    fun getAppUpgrade() = intent {
        viewModelScope.launch {
        }
    }

    override fun onLoginError(code: Int, message: String?) = intent {
    }

    override fun onLogoutError(code: Int, message: String?) = intent {
    }

    override fun onRegistered() = intent {
    }

    override fun onOperationSuccess() = intent {
    }

    override fun onCheckVerifyCodeFail(errCode: Int, errMsg: String?) = intent {
        super.onCheckVerifyCodeFail(errCode, errMsg)
        postSideEffect(UiEvent.UserState(-6, "$errCode,$errMsg", errCode))
    }

    override fun onCheckVerifyCodeSuccess() = intent {
        super.onCheckVerifyCodeSuccess()
        postSideEffect(UiEvent.UserState(6, null))
        // status 2 is set only after event 6 is posted.
        reduce { state.copy(status = 2) }
    }

    override fun onGetVerifyCodeFail(errCode: Int, errMsg: String?) = intent {
        super.onGetVerifyCodeFail(errCode, errMsg)
        postSideEffect(UiEvent.UserState(-5, "$errCode,$errMsg", errCode))
    }

    override fun onGetVerifyCodeSuccess() = intent {
        super.onGetVerifyCodeSuccess()
        postSideEffect(UiEvent.UserState(5, null))
    }

    override fun onLoginFail(code: Int, message: String?, isOneKeyLogin: Boolean) = intent {
        super.onLoginFail(code, message, isOneKeyLogin)
        logDebug("onLoginFail： code = $code")
        // Code 700000 is sent as state 3, not as a generic failure.
        if (700000 == code) {
            postSideEffect(UiEvent.UserState(3, "$message($code)", 3))
        } else {
            // A blank message gives a null text, so the code is never shown alone.
            postSideEffect(UiEvent.UserState(-1, if (!message.isNullOrBlank()) "$message($code)" else null, code))
        }
    }

    override fun onLoginSuccess(data: UserInfo) = intent {
        super.onLoginSuccess(data)
        // The success event is posted before the state update, so a collector sees it while status
        // and userInfo still hold the old values.
        postSideEffect(UiEvent.UserState(0, null))
        // 先清空当前状态的userInfo，再reduce为新的用户信息
        state.userInfo = null
        reduce {
            logDebug("账号：${data.accountId}")
            state.copy(status = 1, userInfo = data)
        }
    }

    override fun onLogoutFail(code: Int, message: String?) = intent {
        super.onLogoutFail(code, message)
        postSideEffect(UiEvent.UserState(code, message))
    }

    override fun onLogoutSuccess() = intent {
        super.onLogoutSuccess()
        // The user is cleared before the event is posted, so handlers of 7 already see no user.
        reduce { state.copy(userInfo = null) }
        postSideEffect(UiEvent.UserState(7, "退出登录成功"))
    }

    override fun onAccountLoginStart() = intent {
        super.onAccountLoginStart()
        postSideEffect(UiEvent.UserState(10, "", 0))
    }

    override fun onNeedBindMobile(thirdLoginParams: AuthParams) = intent {
        super.onNeedBindMobile(thirdLoginParams)
        // The auth params travel in the event as a JSON string.
        postSideEffect(UiEvent.NeedBindMobile(GsonUtils.toGsonString(thirdLoginParams)))
    }

    override fun onRegisterSuccess(data: UserInfo) = intent {
        super.onRegisterSuccess(data)
        postSideEffect(UiEvent.UserState(1, "注册成功"))
    }

    override fun onThirdLoginStart() = intent {
        super.onThirdLoginStart()
        postSideEffect(UiEvent.UserState(9, "", 0))
    }

    override fun onUmOneKeyPageStartSuccess() = intent {
        super.onUmOneKeyPageStartSuccess()
    }

    override fun onUmTokenFail(code: Int) = intent {
        super.onUmTokenFail(code)
    }

    override fun onUmTokenSuccess(token: String) = intent {
        super.onUmTokenSuccess(token)
    }

    override fun onUpdateUserInfoFail(code: Int) = intent {
        super.onUpdateUserInfoFail(code)
        postSideEffect(UiEvent.UserState(-4, null))
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun onUpdateUserInfoSuccess(userInfo: UserInfo) = intent {
        super.onUpdateUserInfoSuccess(userInfo)
        reduce {
            logDebug("账号：${userInfo.accountId}")
            state.copy(userInfo = userInfo)
        }
        // Posted after reduce, so the new userInfo is in state when 4 arrives.
        postSideEffect(UiEvent.UserState(4, null))
    }

    // 更新用户信息
    override fun onUserInfo(userInfo: UserInfo) = intent {
        super.onUserInfo(userInfo)
        reduce {
            logDebug("账号：${userInfo.accountId}")
            state.copy(userInfo = userInfo)
        }
    }

    override fun showPinNumLogin(fromPage: String) = intent {
        super.showPinNumLogin(fromPage)
        postSideEffect(UiEvent.NeedShowPinNumLogin(fromPage))
    }
}
