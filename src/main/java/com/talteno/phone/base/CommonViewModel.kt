/*
 * Bridges the account API and the local account store for login, logout, SMS verification, profile
 * edits and avatar upload, and reports each result through open hook methods that subclasses
 * override. Each network call runs in viewModelScope, and its ApiResult is sorted into a business
 * code (0 counts as success) or a failure subtype mapped to an ApiError code. Successful responses
 * are converted from LoginData into UserInfo and UserToken and saved in AccountManager before the
 * hooks fire. Login chains into a separate user-info refresh, and avatar upload chains into a
 * profile update.
 */
package com.talteno.phone.base

import androidx.lifecycle.viewModelScope
import app.api.AccountApi
import app.api.ApiError
import app.login.BindCallback
import app.login.LoginAction
import app.login.ThirdPartyCallback
import com.talteno.base.AppEnv
import com.talteno.base.account.AccountManager
import com.talteno.base.account.AccountManager2
import com.talteno.base.account.AuthError
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.model.UserInfo
import com.talteno.base.model.UserToken
import com.talteno.phone.AppResources
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.data.model.request.ImproveUserInfoRequest
import com.talteno.phone.data.model.response.LoginData
import com.talteno.phone.ui.user.UserMainActivity
import com.talteno.phone.utils.DateUtils
import com.slack.eithernet.ApiResult
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Open base view model: the hooks are empty by default, so a subclass only receives the results it
 * overrides.
 */
open class CommonViewModel : BaseViewModel2() {

    companion object

    /**
     * Injected service used by every direct network call here; it must be injected before any of
     * those methods run, or the lateinit access throws.
     */
    @Inject
    lateinit var userApi: AccountApi.Service

    /**
     * Result hooks: the methods below call them from coroutines or SDK callbacks and never read
     * anything back from them.
     */
    open fun onStart() {}
    open fun onFinish() {}
    open fun onStatusChanged(status: Int) {}
    open fun onMessage(message: String?) {}
    open fun onTokenUpdated(token: String) {}
    open fun onCodeError(code: Int) {}
    open fun onUserInfoUpdated(data: UserInfo) {}
    open fun onUserInfoChanged(userInfo: UserInfo) {}
    /**
     * The default only records a login event when sendEvent is true; overrides that skip super
     * lose it.
     */
    open fun onLoginFailed(code: Int, message: String?, sendEvent: Boolean) {
        if (sendEvent) {
            sendLoginEvent(code.toString())
        }
    }

    open fun onLoginSucceeded(data: UserInfo) {}

    open fun onLoginError(code: Int, message: String?){}
    open fun onOperationFailed(code: Int, message: String?) {}
    open fun onLogoutSuccess() {}
    open fun onLogoutError(code: Int, message: String?) {}
    open fun onLogout() {}
    open fun onSendCodeSuccess() {}
    open fun onSendCodeError(code: Int, message: String?) {}
    open fun onVerifyCodeSuccess() {}
    open fun onVerifyCodeError(code: Int, message: String?) {}
    open fun onRegistered() {}
    open fun onRefresh() {}
    open fun onThirdLoginBindRequired(thirdLoginParams: AuthParams) {}
    /**
     * Opens the register-success page from the application context only when isChinaBuild() is
     * true; other builds do nothing by default.
     */
    open fun onRegisterSuccess(data: UserInfo) {
        if (AppEnv.instance.isChinaBuild()) {
            UserMainActivity.start(
                context = LawkApplicationBase.getContext(),
                viewId = AppResources.ViewIds.registerSuccessPage,
                from = "register_success",
            )
        }
    }

    /**
     * Runs as its own coroutine and reports to no hook, so callers cannot wait for it; it only
     * refreshes stored account data.
     */
    private fun getUserInfo() {
        viewModelScope.launch {
            val result = userApi.getUserInfo()
            if (result is ApiResult.Success) {
                logDebug(result.toString())
                // Code 0 saves the returned profile and bind platforms; code 100026 clears the
                // account and disconnects Bluetooth; other codes, failures and null data are
                // ignored.
                when (result.value.code) {
                    0 -> {
                        result.value.data?.let { it ->
                            val userInfo = mapToUserInfo(it)
                            AccountManager.saveUserInfo(userInfo)
                            updateBindPlatforms(it)
                        }
                    }
                    100026 -> {
                        AccountManager.clear()
                        // 断开蓝牙
                        LwkBlueClientHelper.instance.disconnect()
                    }
                }
            }
        }
    }


    private fun mapToUserInfo(data: LoginData): UserInfo {
        return data.toUserInfo()
    }


    private fun mapToUserToken(data: LoginData): UserToken {
        return data.toUserToken()
    }

    private fun updateBindPlatforms(data: LoginData) {
        data.saveBindPlatforms()
    }

    /**
     * Two strategies chosen by build: oversea builds update the local profile first and send the
     * request afterwards, while the others wait for the server and save what it returns.
     */
    fun improveUserInfo(improveUserRequest: ImproveUserInfoRequest) {
        if (AppEnv.instance.isOverseaBuild()) {
            // Starts from the stored profile, or an empty UserInfo if none; only non-null request
            // fields overwrite it, so a request carrying only avatar keeps every other field.
            val userInfo = (AccountManager.getUserInfo() ?: UserInfo()).apply {
                 improveUserRequest.let { req ->
                    req.age?.let { this.age = it.toInt() }
                    req.avatar?.let { this.avatar = it }
                    req.userName?.let { this.userName = it }
                    req.city?.let { this.city = it }
                    req.country?.let { this.country = it }
                    req.province?.let { this.province = it }
                    req.gender?.let { this.gender = it }
                    req.height?.let { this.height = it.toInt() }
                    req.weight?.let { this.weight = it.toDouble() }
                }
            }
            AccountManager.saveUserInfo(userInfo)
            onUserInfoUpdated(userInfo)

            // The server result is only logged; a failure neither reverts the local change saved
            // above nor calls a hook.
            viewModelScope.launch {
                when (val result = userApi.updateUserInfo(improveUserRequest)) {
                    is ApiResult.Success -> {
                        logDebug(result.toString())
                    }
                    is ApiResult.Failure -> {
                        logDebug(result.toString())
                    }
                    null -> {}
                }
            }
        } else {
            // Here the local profile changes only on code 0 with data; code 0 without data reports
            // DATA_ERROR, and any other code is passed to onCodeError unchanged.
            viewModelScope.launch {
                when (val result = userApi.updateUserInfo(improveUserRequest)) {
                    is ApiResult.Success -> {
                        logDebug(result.toString())
                        when (result.value.code) {
                            0 -> {
                                result.value.data?.let {
                                    val userInfo = mapToUserInfo(it)
                                    AccountManager.saveUserInfo(userInfo)
                                    onUserInfoUpdated(userInfo)
                                } ?: onCodeError(ApiError.DATA_ERROR.code)
                            }

                            else -> {
                                onCodeError(result.value.code)
                            }
                        }
                    }
                    is ApiResult.Failure -> {
                        // Each failure subtype maps to one ApiError code, so the UI sees a code
                        // rather than the raw error.
                        onCodeError(
                            when (result) {
                                is ApiResult.Failure.NetworkFailure -> ApiError.NETWORK_ERROR.code
                                is ApiResult.Failure.UnknownFailure -> ApiError.UNKNOWN_ERROR.code
                                is ApiResult.Failure.HttpFailure -> ApiError.HTTP_ERROR.code
                                is ApiResult.Failure.ApiFailure -> ApiError.API_ERROR.code
                            }
                        )
                    }
                    // The service result is nullable; a null result calls no hook.
                    null -> {}
                }
            }
        }
    }

    /**
     * Sends the credentials, then on code 0 saves the account, refreshes it and reports success;
     * bind-related codes and failures are routed to their own hooks.
     */
    fun login(params: AuthParams, sendEvent: Boolean) {
        logDebug("login $params")
        viewModelScope.launch {
            val result = userApi.login(params)
            logDebug("login result: $result")
            when (result) {
                is ApiResult.Success -> {
                    logDebug("login  ApiResult.Success： code = ${result.value.code}")
                    when (val code = result.value.code) {
                        0 -> {
                            logDebug("login  ApiResult.Success： code = 0")
                            // saveLogin runs before getUserInfo is launched; because that launch
                            // does not suspend, onLoginSucceeded fires before the refreshed
                            // profile arrives.
                            result.value.data?.let {
                                val userInfo = mapToUserInfo(it)
                                val userToken = mapToUserToken(it)
                                updateBindPlatforms(it)
                                AccountManager.saveLogin(userInfo, userToken)
                                getUserInfo()
                                // The registration hook runs before onLoginSucceeded, so for a new
                                // account both fire, in that order.
                                if ("register" == it.loginType) {
                                    onRegisterSuccess(userInfo)
                                }
                                onLoginSucceeded(userInfo)
                                // The bound flag is true only when boundedGlasses is non-null and
                                // non-empty, for example an empty string gives false.
                                if (sendEvent) {
                                    sendLoginEvent(
                                        "0",
                                        !userInfo.boundedGlasses.isNullOrEmpty(),
                                        "register" == it.loginType,
                                    )
                                }
                            } ?: onLoginFailed(
                                ApiError.DATA_ERROR.code,
                                ApiError.DATA_ERROR.message,
                                sendEvent,
                            )
                        }

                        // Passes the original params back so the caller can bind a mobile number
                        // and retry with them.
                        AuthError.THIRD_AUTH_BIND_MOBILE_NULL.code -> {
                            onThirdLoginBindRequired(params)
                        }

                        // This code always passes false, so no login event is recorded even when
                        // the caller asked for one.
                        AuthError.THIRD_AUTH_BIND_MOBILE_ERROR.code -> {
                            onLoginFailed(
                                AuthError.THIRD_AUTH_BIND_MOBILE_ERROR.code,
                                AuthError.THIRD_AUTH_BIND_MOBILE_ERROR.message,
                                false,
                            )
                        }

                        else -> {
                            // Unknown business codes reach the hook with the server's own code and
                            // message.
                            onLoginFailed(result.value.code, result.value.msg, sendEvent)
                        }
                    }
                }

                is ApiResult.Failure.ApiFailure -> {
                    onLoginFailed(
                        ApiError.API_ERROR.code,
                        ApiError.API_ERROR.message,
                        sendEvent,
                    )
                }

                is ApiResult.Failure.HttpFailure -> {
                    onLoginFailed(
                        ApiError.HTTP_ERROR.code,
                        ApiError.HTTP_ERROR.message,
                        sendEvent,
                    )
                }

                is ApiResult.Failure.NetworkFailure -> {
                    onLoginFailed(
                        ApiError.NETWORK_ERROR.code,
                        ApiError.NETWORK_ERROR.message,
                        sendEvent,
                    )
                }

                is ApiResult.Failure.UnknownFailure -> {
                    onLoginFailed(
                        ApiError.UNKNOWN_ERROR.code,
                        ApiError.UNKNOWN_ERROR.message,
                        sendEvent,
                    )
                }
                null -> {}
            }
            AccountManager2.api.logout()
        }
    }

    /**
     * Local logout only: no request is sent; Bluetooth is disconnected, stored account data is
     * cleared, then onLogout fires.
     */
    fun logout() {
        // Without a login it fails fast with code -7 and launches nothing.
        if (!AccountManager.isLoggedIn() ) {
            onOperationFailed(-7, "您还未登录")
            return
        }
        // The Bluetooth connection is dropped before the account is cleared, so no connection
        // remains open for a cleared account.
        viewModelScope.launch {
            LwkBlueClientHelper.instance.disconnect()
            AccountManager.clear()
            onLogout()
        }
    }

    /**
     * Delegates to AccountManager2's loginWithCredentials and maps its callback onto the
     * verify-code hooks; nothing is saved here.
     */
    fun verifySmsCode(phoneNum: String, vCode: String) {
        AccountManager2.api.loginWithCredentials(phoneNum, vCode, object : ThirdPartyCallback {
            override fun onSuccess() {
                onVerifyCodeSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                onVerifyCodeError(code, msg)
            }
        })
    }

    /**
     * Delegates to AccountManager2's bindThirdParty with LoginAction.LOGIN and maps its callback
     * onto the send-code hooks.
     */
    fun sendSmsCode(phoneNum: String) {
        AccountManager2.api.bindThirdParty(
            phoneNum,
            LoginAction.LOGIN,
            object : BindCallback {
                override fun onSuccess() {
                    onSendCodeSuccess()
                }

                override fun onFailure(code: Int, msg: String?) {
                    onSendCodeError(code, msg)
                }
            },
        )
    }

    /**
     * Null or empty lists are skipped, so a response without platforms keeps the previously saved
     * ones.
     */
    private fun LoginData.saveBindPlatforms() {
        bindPlatforms?.takeIf { it.isNotEmpty() }?.let {
            AccountManager.saveBindPlatforms(it.toList())
        }
    }

    /**
     * Mutates the receiver: when compareTimestamps returns 1 against the first fixed timestamp,
     * gmtCreateTime is overwritten with the second one before it is copied.
     */
    private fun LoginData.toUserInfo(): UserInfo {
        if (this.gmtCreateTime != null && DateUtils.compareTimestamps(
                this.gmtCreateTime!!,
                DateUtils.parseTimestamp(
                    "2022-10-12 00:00:00",
                    "yyyy-MM-dd HH:mm:ss",
                ),
            ) == 1
        ) {
            this.gmtCreateTime =
                DateUtils.parseTimestamp("2022-09-01 00:00:00", "yyyy-MM-dd HH:mm:ss")
        }
        // gmtModified arrives as a string and is parsed with the same pattern; bindPlatforms
        // becomes boundedGlassesList.
        return UserInfo(
            accountId = this.accountId,
            idCardNo = this.authenticationIdentity,
            mobile = this.mobile,
            avatar = this.avatar,
            userName = this.userName,
            loginType = this.loginType,
            gender = this.gender,
            email = this.email,
            height = this.height,
            weight = this.weight,
            age = this.age,
            province = this.province,
            city = this.city,
            country = this.country,
            gmtCreateTime =  this.gmtCreateTime,
            gmtModified = this.gmtModified?.let { DateUtils.parseTimestamp(it, "yyyy-MM-dd HH:mm:ss") },
            boundedGlasses = this.boundedGlasses,
            boundedGlassesList = this.bindPlatforms,
        )
    }

    /**
     * Copies the token fields as they are, with no check on expiry or null values.
     */
    private fun LoginData.toUserToken(): UserToken {
        return UserToken(
            expiresIn = this.expiresIn,
            accessToken = this.accessToken,
            refreshToken = this.refreshToken,
            tokenType = this.tokenType,
        )
    }

    private fun sendLoginEvent(result: String, isBound: Boolean = false, isRegister: Boolean = false) {
        val params = mutableMapOf<String, String>()
        params["result"] = result
        params["is_bound"] = if (isBound) "1" else "0"
        params["is_register"] = if (isRegister) "1" else "0"
    }

    open fun trackPage(fromPage: String) {}

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Wraps the token and mobile number in AuthParams with a fixed platform string and logs in
     * without recording a login event.
     */
    fun loginWithUmengToken(token: String, mobile : String) {
        login(
            AuthParams(
                code = token,
                platform = "umeng_code",
                mobile = mobile
            ), sendEvent = false
        )
    }

    /**
     * Wraps the file in a multipart part named avatar; the file is read only when the request body
     * is written, so a missing path surfaces as a failure result.
     */
    fun uploadAvatar(path: String)  {
        logInfo("uploadAvatar path = $path")
        val file = File(path)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("avatar", file.name, requestBody)
        viewModelScope.launch {
            when (val result = userApi.uploadAvatar(body)) {
                is ApiResult.Success -> {
                    logDebug("uploadAvatar result: $result")
                    // A non-zero code is only logged, and no hook fires.
                    if (result.value.code == 0){
                        // 更新用户信息
                        logDebug("uploadAvatar url: ${result.value.data}")
                        // The returned URL goes through improveUserInfo, so the build-dependent
                        // save rules there decide when the profile shows the new avatar.
                        improveUserInfo(ImproveUserInfoRequest(avatar = result.value.data))
                    }
                }
                is ApiResult.Failure -> {
                    // Only NetworkFailure logs its error; every subtype maps to an ApiError code
                    // for onCodeError.
                    when (result) {
                        is ApiResult.Failure.NetworkFailure -> {
                            logDebug("uploadAvatar result: ${result.error}")
                            onCodeError(ApiError.NETWORK_ERROR.code)
                        }
                        is ApiResult.Failure.UnknownFailure -> onCodeError(ApiError.UNKNOWN_ERROR.code)
                        is ApiResult.Failure.HttpFailure -> onCodeError(ApiError.HTTP_ERROR.code)
                        is ApiResult.Failure.ApiFailure -> onCodeError(ApiError.API_ERROR.code)
                    }
                }
                null -> {}
            }
        }
    }
}
