/*
 * Receives the outcome of a WeChat platform login. Success packs the login result into
 * ThirdPlatformParams and passes them to the view model's thirdPartyLogin. Failure launches a
 * coroutine in the view model's scope to post a cancel or failure event through the container
 * captured at creation.
 */
package com.talteno.phone.ui.user.viewmodle

import androidx.lifecycle.viewModelScope
import com.talteno.base.account.AuthError
import com.talteno.base.account.api.LoginResult
import com.talteno.base.model.ThirdPartChannel
import com.talteno.phone.data.model.request.ThirdPlatformParams
import com.talteno.phone.ui.UiEvent
import app.login.LoginCallback
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class WechatLoginCallback(
    private val model:UserViewModel,
    private val container: SimpleSyntax<UserState, UiEvent>
): LoginCallback {
    override fun onLoginSuccess(result: LoginResult) {
        // Arguments are positional, so their order must match the ThirdPlatformParams constructor.
        val params = ThirdPlatformParams(
            ThirdPartChannel.WECHAT.channelName,
            result.openId, result.accessToken,
            result.unionId, result.refreshToken,
            result.nickname, result.gender,
            result.expiresIn, result.avatar
        )
        model.thirdPartyLogin(params)
    }

    override fun onLoginFailure(code: Int, message: String?) {
        // A cancel is reported with THIRD_AUTH_ERROR's code, not the cancel code received here.
        if (code == AuthError.THIRD_AUTH_CANCEL.code) {
            // The callback is not suspending, so a coroutine is needed to call the suspend post
            // functions.
            model.viewModelScope.launch {
                model.wechatCancelSuspend( container)
            }

        } else {
            model.viewModelScope.launch {
                model.wechatLoginFailSuspend(container, message, code)
            }

        }
    }
}
