/*
 * LoginApi used outside the China build. login parses a fixed JSON sample and reports success.
 * Every other entry point reports failure code -100 at once, and init and logout do nothing.
 */
package com.talteno.base.account

import android.app.Activity
import android.app.Application

import com.talteno.base.account.api.LoginResult
import com.talteno.base.utils.GsonUtils

import app.login.BindCallback
import app.login.LoginApi
import app.login.LoginAction
import app.login.LoginCallback
import app.login.LoginPlatform
import app.login.LogoffCallback
import app.login.ThirdPartyCallback

class DefaultAccountImp : LoginApi {

    override fun init(application: Application) {
    }

    // Always reports success with a fixed sample login result
    override fun login(activity: Activity, callback: LoginCallback) {
        // The same text is parsed on every call, so each success carries identical field values.
        val loginResult = GsonUtils.fromJson(
            "{\"avatar\":\"https://avatar.example/mmopen/vi_32/sample/132\",\"city\":\"\",\"country\":\"\",\"gender\":\"0\",\"grant_type\":\"wechat\",\"mobile\":\"\",\"openid\":\"openid_placeholder\",\"province\":\"\",\"umeng_token\":\"\",\"unionid\":\"unionid_placeholder\",\"username\":\"示例用户\"}\n",
            LoginResult::class.java
        )
        callback.onLoginSuccess(loginResult)
    }

    override fun logout() {
    }

    override fun loginWithPlatform(
        activity: Activity,
        type: LoginPlatform,
        callback: LoginCallback
    ) {
        // The platform type is ignored, and every platform fails with -100 and the same message as
        // the other unsupported paths.
        callback.onLoginFailure(-100, "UnSupport Channel")
    }

    override fun loginWithCredentials(phoneNum: String, vCode: String, callback: ThirdPartyCallback) {
        callback.onFailure(-100, "UnSupport Channel")
    }

    /**
     * phoneNum and smsCodeType are ignored, and the failure goes straight to the callback on the
     * calling thread.
     */
    override fun bindThirdParty(phoneNum: String, smsCodeType: LoginAction, callback: BindCallback) {
        callback.onFailure(-100, "UnSupport Channel")
    }

    override fun logoffAccount(activity: Activity, callback: LogoffCallback) {
        callback.onFailure(-100, "UnSupport Channel")
    }
}
