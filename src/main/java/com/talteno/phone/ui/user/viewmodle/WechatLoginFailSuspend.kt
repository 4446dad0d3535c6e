/*
 * Posts a UiEvent.UserState side effect with status -12, passing the platform's message and error
 * code through unchanged; WechatLoginCallback uses it for every failure except a cancel.
 */
package com.talteno.phone.ui.user.viewmodle

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun UserViewModel.wechatLoginFailSuspend(container: SimpleSyntax<UserState, UiEvent>, message: String?, code: Int) {
    container.postSideEffect(
        UiEvent.UserState(
            -12,
            message,
            code,
        )
    )

}
