/*
 * Posts a UiEvent.UserState side effect with status 13, a fixed message and the THIRD_AUTH_ERROR
 * code; WechatLoginCallback calls it when the user cancels WeChat authorization.
 */
package com.talteno.phone.ui.user.viewmodle

import com.talteno.base.account.AuthError
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun UserViewModel.wechatCancelSuspend(container: SimpleSyntax<UserState, UiEvent>) {
    container.postSideEffect(
        UiEvent.UserState(
            13,
            "退出绑定",
            AuthError.THIRD_AUTH_ERROR.code,
        )
    )

}
