/*
 * Turns verification-code and login callbacks inherited from CommonViewModel into one-shot
 * BindResult side effects on an Orbit container, so a screen can react to code sending, code
 * checking and binding outcomes. Only side effects are posted; the MyFragmentState is never
 * reduced here. Each callback wraps its work in intent, so posting runs inside the container
 * rather than directly in the caller. Success paths post code 0, while failure paths pass the
 * received code and message through unchanged.
 */
package com.talteno.phone.ui.user.viewmodle

import app.api.OtaService
import com.talteno.base.model.UserInfo
import com.talteno.phone.base.CommonViewModel
import com.talteno.phone.ui.main.viewmodel.MyFragmentState
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container
import javax.inject.Inject

@HiltViewModel
class BindMobileViewModel @Inject constructor(
    private val repo: OtaService
) : CommonViewModel(), ContainerHost<MyFragmentState, BindResult> {

    /**
     * Built with a default MyFragmentState, which nothing in this class changes afterwards.
     */
    override val container: Container<MyFragmentState, BindResult> =
        container(MyFragmentState())

    override fun onVerifyCodeError(errCode: Int, errMsg: String?) {
        intent {
            postSideEffect(
                BindResult.CheckBindPinNumResult(
                    code = errCode,
                    message = errMsg
                )
            )
        }

    }

    /**
     * Code 0 marks success here, with a fixed message, in place of the error code and message that
     * onVerifyCodeError forwards.
     */
    override fun onVerifyCodeSuccess() {
        intent {
            postSideEffect(
                BindResult.CheckBindPinNumResult(
                    code = 0,
                    message = "验证码校验通过"
                )
            )
        }
    }

    override fun onSendCodeError(errCode: Int, errMsg: String?) {
        intent {
            logDebug("commitVerifyCode<onGetVerifyCodeFail,${errCode},${errMsg}")
            postSideEffect(
                BindResult.GetBindPinNumResult(
                    code = errCode,
                    message = errMsg
                )
            )
        }
    }

    override fun onSendCodeSuccess() {
        intent {
            logDebug("commitVerifyCode<onGetVerifyCodeSuccess")
            postSideEffect(
                BindResult.GetBindPinNumResult(
                    code = 0,
                    message = "验证码发送成功"
                )
            )
        }
    }

    override fun onLoginFailed(code: Int, message: String?, isOneKeyLogin: Boolean) {
        intent {
            // The base failure handling runs inside the same intent, before the LwkBindResult is
            // posted.
            super.onLoginFailed(code, message, isOneKeyLogin)
            postSideEffect(
                BindResult.LwkBindResult(
                    code = code,
                    message = message
                )
            )
        }
    }

    override fun onLoginSucceeded(data: UserInfo) {
        intent {
            // Base success handling runs first; the side effect then reports code 0 with an empty
            // message.
            super.onLoginSucceeded(data)
            postSideEffect(
                BindResult.LwkBindResult(
                    code = 0,
                    message = ""
                )
            )
        }
    }

}
