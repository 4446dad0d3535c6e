/*
 * Starts a WeChat platform login used for binding and returns at once, despite the name; the
 * outcome arrives later through WechatLoginCallback, which keeps this view model and the
 * container.
 */
package com.talteno.phone.ui.user.viewmodle

import android.app.Activity
import app.login.LoginPlatform
import com.talteno.base.account.AccountManager2
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal fun UserViewModel.wechatBindSuspend(activity: Activity,  container: SimpleSyntax<UserState, UiEvent>) {
    AccountManager2.api
        .loginWithPlatform(
            activity,
            LoginPlatform.WECHAT,
            WechatLoginCallback(this@wechatBindSuspend,container)
        )
}
