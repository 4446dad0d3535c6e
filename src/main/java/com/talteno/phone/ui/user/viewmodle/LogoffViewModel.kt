/*
 * Drives account deletion for the user screens. Verification-code callbacks and the code request
 * each post a result to the Orbit side-effect channel. logoff() calls the unsubscribe API and
 * clears the local session and Bluetooth link only when the server reports code 0. The UI learns
 * every outcome from LogoffResult side effects, not from state.
 */
package com.talteno.phone.ui.user.viewmodle

import app.api.ApiError
import app.api.OtaService
import app.login.BindCallback
import app.login.LoginAction
import com.talteno.base.account.AccountManager
import com.talteno.base.account.AccountManager2
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.phone.base.CommonViewModel
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container
import javax.inject.Inject

@HiltViewModel
class LogoffViewModel @Inject constructor(private val repo: OtaService) : CommonViewModel(),
    ContainerHost<UserState, LogoffResult> {
    /**
     * The state starts as a default UserState, and no intent in this class changes it, so
     * observers must collect side effects to see results.
     */
    override val container = container<UserState, LogoffResult>(UserState())

    /**
     * The caller's error code and message pass through unchanged, while success uses code 0, so
     * the UI can treat 0 as success for both checking and sending.
     */
    override fun onVerifyCodeError(errorCode: Int, message: String?) {
        intent {
            postSideEffect(LogoffResult.CheckLogoffPinNumResult(errorCode, message))
        }
    }

    override fun onVerifyCodeSuccess() {
        intent {
            postSideEffect(LogoffResult.CheckLogoffPinNumResult(0, "验证码校验通过"))
        }
    }

    override fun onSendCodeError(errorCode: Int, message: String?) {
        intent {
            logDebug("commitVerifyCode<onGetVerifyCodeFail,${errorCode},${message}")
            postSideEffect(LogoffResult.GetLogoffPinNumResult(errorCode, message))
        }
    }

    override fun onSendCodeSuccess() {
        intent {
            logDebug("commitVerifyCode<onGetVerifyCodeSuccess")
            postSideEffect(LogoffResult.GetLogoffPinNumResult(0, "验证码发送成功"))
        }
    }

    /**
     * The phone number is trimmed before the code is requested with the LOGOFF action, and the
     * callback's results mirror onSendCodeSuccess and onSendCodeError.
     */
    fun requestLogoffPin(phoneNum: String) = intent {
        AccountManager2.api.bindThirdParty(phoneNum.trim(),
            LoginAction.LOGOFF,
            object : BindCallback {
                override fun onSuccess() {
                    // The callback runs outside the enclosing intent, so each branch opens a new
                    // intent before posting.
                    intent {
                        logDebug("commitVerifyCode<onGetVerifyCodeSuccess")
                        postSideEffect(LogoffResult.GetLogoffPinNumResult(0, "验证码发送成功"))
                    }
                }

                override fun onFailure(errorCode: Int, message: String?) {
                    intent {
                        logDebug("commitVerifyCode<onGetVerifyCodeFail,${errorCode},${message}")
                        postSideEffect(LogoffResult.GetLogoffPinNumResult(errorCode, message))
                    }
                }
            })
    }


    fun logoff() = intent {
        val resp = userApi.unsubscribe()
        when (resp) {
            is ApiResult.Success -> {
                // Only code 0 completes deletion: the session is cleared and Bluetooth
                // disconnected before the UI hears success, whereas a code such as 5 is forwarded
                // with the server message and nothing local changes.
                if (resp.value.code == 0) {
                    //注销成功
                    AccountManager.logout()
                    LwkBlueClientHelper.instance.disconnect()
                    postSideEffect(LogoffResult.LwkLogoffResult(0, "注销成功"))
                } else {
                    postSideEffect(LogoffResult.LwkLogoffResult(resp.value.code, resp.value.msg))
                }
            }

            is ApiResult.Failure -> {
                // Each failure kind becomes a fixed ApiError, so the UI receives a code and
                // message rather than raw failure details.
                val errorInfo = when (resp) {
                    is ApiResult.Failure.NetworkFailure -> {
                        ApiError.NETWORK_ERROR
                    }

                    is ApiResult.Failure.UnknownFailure -> {
                        ApiError.UNKNOWN_ERROR
                    }

                    is ApiResult.Failure.HttpFailure -> {
                        ApiError.HTTP_ERROR
                    }

                    is ApiResult.Failure.ApiFailure -> {
                        ApiError.API_ERROR
                    }
                }
                postSideEffect(LogoffResult.LwkLogoffResult(errorInfo.code, errorInfo.message))

            }
            // A null response posts nothing, so the UI gets no result for this call.
            null -> {}
        }


    }
}
