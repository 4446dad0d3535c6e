/*
 * Implements LoginApi by delegating to the helper imported as UmAccountHelper and reporting every
 * outcome through the callbacks passed in. login uses one-key login when the helper reports a
 * ready token and otherwise opens PinNumLoginActivity. The one-key flow answers through
 * PlatformLoginCallback, which can switch to the WECHAT flow or to the PIN screen. SMS sending for
 * bind and logoff, and SMS verification for credential login, are bridged to the caller's
 * callbacks by small adapter classes and anonymous objects. Gson parses the verification response.
 */
package com.talteno.lib.common

import android.app.Activity
import android.app.Application
import com.google.gson.Gson
import com.talteno.base.account.AuthError
import com.talteno.base.account.api.LoginResult
import com.talteno.base.model.ThirdPartChannel
import com.talteno.base.utils.LawkLogger
import com.talteno.lib.cn.LaunchParamProvider as UmAccountHelper
import com.talteno.lib.cn.UmengCheckCodeResponse
import com.talteno.lib.cn.login.PinNumLoginActivity
import java.net.HttpURLConnection
import app.login.BindCallback
import app.login.LoginAction
import app.login.LoginApi
import app.login.LoginCallback
import app.login.LoginPlatform
import app.login.LogoffCallback
import app.login.ThirdPartyCallback

/**
 * 账号相关操作对外接口实现
 */
class AccountImpCn : LoginApi {

    /**
     * TAG prefixes every logDebug line and names the warning written by init.
     */
    companion object {
        const val TAG = "AccountImpCn"

    }

    override fun login(activity: Activity, callback: LoginCallback) {
        if (UmAccountHelper.isTokenReady) {
            UmAccountHelper.instance.startOneKeyLogin(
                fromPage = "fromPage",
                activity,
                listener = PlatformLoginCallback(callback, this, activity)
            )
        } else {
            PinNumLoginActivity.start(
                activity,
                callback
            )
        }
    }

    override fun init(application: Application) {
        LawkLogger.logWarn(TAG, "initUmVerify")
        UmAccountHelper.instance.initVerifyHelper(application)
    }

    /**
     * Only dismisses the helper's login page. It is also called after a WECHAT success and before
     * switching to the PIN screen.
     */
    override fun logout() {
        UmAccountHelper.instance.dismissLoginPage()
    }

    /**
     * The code counts as verified only when the parsed response has code 200, success true and
     * data.verifyStatus true. Any other response, or a null result, goes to onCommitFailure with
     * -1 and a fixed message, so the caller sees a single failure path.
     */
    override fun loginWithCredentials(
        phoneNum: String,
        vCode: String,
        callback: ThirdPartyCallback
    ) {
        UmAccountHelper.instance
            .commitSmsCode(phoneNum, vCode, object : UmAccountHelper.SmsCommitCallback {
                override fun onCommitSuccess(result: String?) {
                    result?.let {
                        val codeResponse =
                            Gson().fromJson(result, UmengCheckCodeResponse::class.java)
                        // For example, a response with code 200 and success true but verifyStatus
                        // false fails the third check and ends in callback.onFailure(-1, ...).
                        if (HttpURLConnection.HTTP_OK == codeResponse.code
                            && codeResponse.success
                            && codeResponse.data.verifyStatus
                        ) {
                            logDebug("commitVerifyCode<checkCodeSuccess,$result")
                            callback.onSuccess()
                        } else {
                            logDebug("commitVerifyCode<checkCodeFailed,$result")
                            // Calls this object's own onCommitFailure so the failure is logged and
                            // forwarded in one place.
                            onCommitFailure(-1, "验证码错误")
                        }
                    } ?: onCommitFailure(-1, "验证码错误")
                }

                override fun onCommitFailure(code: Int, error: String?) {
                    logDebug("commitVerifyCode<checkCodeFailed,$code,$error")
                    callback.onFailure(code, error)
                }
            })
    }

    override fun bindThirdParty(phoneNum: String, smsCodeType: LoginAction, callback: BindCallback) {
        when (smsCodeType) {
            // LOGIN and BIND both send the code through sendResetSmsCode, while LOGOFF uses
            // sendRegisterSmsCode.
            LoginAction.LOGIN, LoginAction.BIND -> {
                UmAccountHelper.instance
                    .sendResetSmsCode(
                        phoneNum,
                        LoginSmsCallback(callback)
                    )
            }

            LoginAction.LOGOFF -> {
                UmAccountHelper.instance
                    .sendRegisterSmsCode(
                        phoneNum,
                        SmsLogoffCallback(callback)
                    )
            }
        }
    }

    override fun logoffAccount(activity: Activity, callback: LogoffCallback) {
        TODO("Not yet implemented")
    }

    override fun loginWithPlatform(
        activity: Activity,
        type: LoginPlatform,
        callback: LoginCallback
    ) {
        // Only WECHAT is handled; any other platform fails at once with the code and message of
        // THIRD_AUTH_UNSUPPORT.
        when (type) {
            LoginPlatform.WECHAT -> {
                startWechatLogin(activity, callback)
            }

            else -> {
                val unsupportError = AuthError.THIRD_AUTH_UNSUPPORT
                callback.onLoginFailure(
                    unsupportError.code,
                    unsupportError.message
                )
            }
        }
    }


    /**
     * Writes at info level as "TAG,msg".
     */
    fun logDebug(msg: String?) {
        LawkLogger.logInfo("$TAG,$msg")
    }

    /**
     * Kept public so that PlatformLoginCallback can start this flow when a channel is selected on
     * the one-key page.
     */
    fun startWechatLogin(activity: Activity, callback: LoginCallback) {
        UmAccountHelper.instance
            .loginWithWechatQuiet(activity, object : UmAccountHelper.ThirdLoginCallback {
                override fun onComplete2(data: Map<String, String>?) {
                    logDebug("thirdLogin onComplete weichat $data")
                    // Without a data map nothing can be built, so the caller gets
                    // THIRD_AUTH_DATA_ERROR.
                    if (data == null) {
                        val dataError = AuthError.THIRD_AUTH_DATA_ERROR
                        callback.onLoginFailure(
                            dataError.code,
                            dataError.message
                        )
                        return
                    }
                    // Missing keys become empty strings; a map without "mobile", for example,
                    // gives phoneNum "".
                    val result = LoginResult(
                        platformId = LoginPlatform.WECHAT.value,
                        phoneNum = data["mobile"] ?: "",
                        nickname = data["screen_name"] ?: "",
                        openId = data["openid"] ?: "",
                        avatar = data["iconurl"] ?: "",
                        unionId = data["unionid"] ?: "",
                        gender = data["gender"] ?: "",
                        city = data["city"] ?: "",
                        country = data["country"] ?: "",
                        province = data["province"] ?: ""
                    )
                    callback.onLoginSuccess(result)
                    // After success is reported, logout closes the helper's login page.
                    logout()
                }

                override fun onError2(code: Int, errorString: String?, cancelLogin: Boolean) {
                    logDebug("thirdLogin onError,$errorString,$code")
                    // The helper's own code is only logged; the caller receives the code of
                    // THIRD_AUTH_ERROR with the helper's message, and cancelLogin is not read.
                    callback.onLoginFailure(AuthError.THIRD_AUTH_ERROR.code, errorString)
                }

                // A cancelled login reaches the caller as a failure that carries
                // THIRD_AUTH_CANCEL.
                override fun onCancel2() {
                    logDebug("thirdLogin onCancel wechat")
                    val cancelError = AuthError.THIRD_AUTH_CANCEL
                    callback.onLoginFailure(
                        cancelError.code,
                        cancelError.message
                    )
                }

                override fun onStart2() {
                }

            })
    }

    /**
     * Adapts one-key login events to a LoginCallback. It holds the account to reuse
     * startWechatLogin and logout, and the activity needed to launch follow-up screens.
     */
    class PlatformLoginCallback(
        private val callback: LoginCallback,
        private val account: AccountImpCn,
        private val activity: Activity
    ) : UmAccountHelper.LoginListener {
        override fun onTokenReceived(token: String) {
            // A successful one-key login yields only the token, tagged with the one-key platform
            // id; the other LoginResult fields are left to their defaults.
            val result = LoginResult(accessToken = token, platformId = LoginPlatform.UMENG_MOBILE.value)
            callback.onLoginSuccess(result)
        }

        override fun onChannelSelected(platform: ThirdPartChannel) {
            // The selected platform is not inspected, so any channel choice starts the WECHAT flow
            // with the same callback.
            account.startWechatLogin(activity, callback)
        }

        override fun onLoginFailed(code: Int, error: String?) {
            callback.onLoginFailure(code, error)
        }

        override fun onPageOpened() {

        }

        override fun onEvent(fromPage: String) {
            // Closes the helper's page first and then hands the same callback to
            // PinNumLoginActivity, so the original caller stays the receiver of the result.
            account.logout()
            PinNumLoginActivity.start(
                activity,
                callback
            )
        }
    }

    /**
     * Forwards send success or failure unchanged to the BindCallback and ignores the result
     * string.
     */
    class LoginSmsCallback(private val callback: BindCallback) : UmAccountHelper.SmsSendCallback {
        override fun onSendSuccess(result: String?) {
            callback.onSuccess()
        }

        override fun onSendFailure(code: Int, string: String?) {
            callback.onFailure(code, string)
        }
    }

    /**
     * Forwards the same way as LoginSmsCallback, but is used for the LOGOFF path.
     */
    class SmsLogoffCallback(private val callback: BindCallback) : UmAccountHelper.SmsSendCallback {
        override fun onSendSuccess(result: String?) {
            callback.onSuccess()
        }

        override fun onSendFailure(code: Int, string: String?) {
            callback.onFailure(code, string)
        }
    }

}
