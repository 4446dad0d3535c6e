/*
 * Keeps the signed-in user as state, seeded from AccountManager when the view model is created. It
 * turns request results and callbacks from the CommonViewModel base into UserState side effects.
 * The upgrade check and the WeChat bind run base-class suspend helpers inside an intent and pass
 * them the intent's scope. Pages tell results apart by each UserState's code.
 */
package com.talteno.phone.ui.user.viewmodle

import android.app.Activity
import app.api.ApiError
import app.api.OtaService
import com.talteno.base.account.AccountManager
import com.talteno.base.model.UserInfo
import com.talteno.phone.base.CommonViewModel
import com.talteno.phone.data.model.request.ThirdPlatformParams
import com.talteno.phone.ui.UiEvent
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import javax.inject.Inject

/**
 * The user pages' view model: the signed-in user as state, the user-info update, WeChat binding
 * and the app-upgrade check, reported as ui.UiEvent side effects (UserState codes as MyViewModel
 * posts them: 4 / -4 for the user-info update, 12 / -12 / 13 for the WeChat bind).
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    val otaService: OtaService
) : CommonViewModel(), ContainerHost<UserState, UiEvent> {

    /**
     * Read once, at creation; after that the state changes only through onUserInfoUpdated and
     * onLogout.
     */
    override val container: Container<UserState, UiEvent> =
        container(UserState(AccountManager.getUserInfo()))

    fun log(msg: String) {
        logDebug(msg)
    }

    fun getAppUpgrade() = intent {
        fetchAppUpgradeSuspend(this)
    }

    fun bindWechat(activity: Activity) = intent {
        wechatBindSuspend(activity, this)
    }

    /** Binds the platform account the WeChat login returned to the signed-in user. */
    fun thirdPartyLogin(params: ThirdPlatformParams) = intent {
        // Code 0 posts CODE_12 with the server message. Any other code posts CODE_NEG_12 and
        // carries that code; for example, code 1 gives CODE_NEG_12 with code 1.
        when (val result = userApi.bindThirdPlatform(params)) {
            is ApiResult.Success -> {
                if (result.value.code == 0) {
                    postSideEffect(UiEvent.UserState(UiEvent.UserState.CODE_12, result.value.msg))
                } else {
                    postSideEffect(UiEvent.UserState(UiEvent.UserState.CODE_NEG_12, result.value.msg, result.value.code))
                }
            }

            is ApiResult.Failure -> {
                val error = when (result) {
                    is ApiResult.Failure.NetworkFailure -> ApiError.NETWORK_ERROR
                    is ApiResult.Failure.UnknownFailure -> ApiError.UNKNOWN_ERROR
                    is ApiResult.Failure.HttpFailure -> ApiError.HTTP_ERROR
                    is ApiResult.Failure.ApiFailure -> ApiError.API_ERROR
                }
                // Transport failures also post CODE_NEG_12, with the ApiError's own message and
                // code; a null result posts nothing.
                postSideEffect(UiEvent.UserState(UiEvent.UserState.CODE_NEG_12, error.message, error.code))
            }
            null -> {}
        }
    }

    /**
     * Within one intent the state is reduced first and CODE_4 is posted after it.
     */
    override fun onUserInfoUpdated(data: UserInfo) {
        intent {
            reduce { state.copy(userInfo = data) }
            postSideEffect(UiEvent.UserState(UiEvent.UserState.CODE_4, null))
        }
    }

    /**
     * The failing code travels as the event's error code, which the user-info page appends to its
     * message.
     */
    override fun onCodeError(code: Int) {
        intent {
            postSideEffect(UiEvent.UserState(UiEvent.UserState.CODE_NEG_4, null, code))
        }
    }

    override fun onLogout() {
        intent {
            // The user is cleared from state before CODE_7 is posted.
            reduce { state.copy(userInfo = null) }
            postSideEffect(UiEvent.UserState(UiEvent.UserState.CODE_7, "退出登录成功"))
        }
    }
}
