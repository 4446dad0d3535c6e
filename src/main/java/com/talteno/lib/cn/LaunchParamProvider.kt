/*
 * Wraps the Umeng SMS, social-share and one-key verify SDKs behind one process-wide singleton that
 * sends and checks SMS codes, runs WeChat authorization and drives the one-key login page. The SMS
 * and WeChat calls keep no state: they translate SDK listeners into this class's own callback
 * interfaces. One-key login keeps state and needs an order of calls: initVerifyHelper must run
 * first to create verifyHelper. tokenListener then reports the environment check to the registered
 * AccountListeners and prefetches the login page, and startOneKeyLogin installs a per-login auth
 * listener, builds the page through configureAuthUi and requests a token. The isTokenReady flag
 * and the privacyChecked field are shared state written from SDK callbacks, and analytics events
 * record each outcome.
 */
package com.talteno.lib.cn

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.google.gson.Gson
import com.talteno.base.account.AccountManager
import com.talteno.base.account.AuthError
import com.talteno.base.model.ThirdPartChannel
import com.talteno.base.remoteConfig.RemoteConfigHolder
import com.obraria.ainex.R
import com.talteno.base.analytics.AnalyticsTracker
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.ClickThrottle
import com.talteno.base.utils.logError
import com.umeng.sms.UMSMS
import com.umeng.sms.listener.UMSMSCheckListener
import com.umeng.sms.listener.UMSMSCodeListener
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

import kotlinx.coroutines.Dispatchers

import org.json.JSONObject

/**
 * The private constructor means the only instance is the one built in InstanceHolder and exposed
 * as instance, so verifyHelper, listeners and privacyChecked are shared by every caller.
 */
class LaunchParamProvider private constructor() {

    companion object {
        @JvmStatic
        val instance: LaunchParamProvider = InstanceHolder.INSTANCE

        /**
         * Process-wide flag, set true when the environment check returns 600024 or the page
         * prefetch succeeds. It is set false when tokenListener or the prefetch reports failure,
         * and nothing in this class reads it.
         */
        var isTokenReady: Boolean = false

        /**
         * Page name attached to every analytics event sent from the one-key login flow.
         */
        const val ONE_KEY_LOGIN_PAGE = "one_key_login"

        /**
         * Template IDs passed to UMSMS.getVerificationCode: ONE is used for reset, TWO for login
         * and THREE for register.
         */
        const val SMS_TEMPLATE_ONE = "SMS_204985615"
        const val SMS_TEMPLATE_TWO = "SMS_256966667"
        const val SMS_TEMPLATE_THREE = "SMS_491115207"
        const val TAG = "UmAccountHelper"
        /**
         * Evaluates to 2 and is passed to checkEnvAvailable in initVerifyHelper.
         */
        const val ENV_CHECK_TYPE = 1 shl 1
    }

    private object InstanceHolder {
        val INSTANCE = LaunchParamProvider()
    }

    /**
     * Null until initVerifyHelper runs with a non-null context; every one-key method uses ?. on
     * it, so calls made earlier do nothing.
     */
    var verifyHelper: UMVerifyHelper? = null

    /**
     * AccountListeners notified by tokenListener; addListener keeps this list free of duplicates.
     */
    private val listeners: MutableList<AccountListener> = mutableListOf()

    /**
     * 输入手机号获取短信
     */
    fun sendLoginSmsCode(phoneNum: String, callback: SmsSendCallback) {
        // The trimmed number and the login template go to the SDK, and both outcomes are forwarded
        // unchanged to callback.
        UMSMS.getVerificationCode(phoneNum.trim(), SMS_TEMPLATE_TWO, object : UMSMSCodeListener {
            override fun getCodeFailed(code: Int, message: String?) {
                callback.onSendFailure(code, message)
            }

            override fun getCodeSuccess(message: String?) {
                callback.onSendSuccess(message)
            }
        })
    }

    /**
     * 输入手机号、获取短信
     */
    fun sendRegisterSmsCode(phoneNum: String, callback: SmsSendCallback) {
        // Same as sendLoginSmsCode except that it uses the register template.
        UMSMS.getVerificationCode(phoneNum.trim(), SMS_TEMPLATE_THREE, object : UMSMSCodeListener {
            override fun getCodeFailed(code: Int, message: String?) {
                callback.onSendFailure(code, message)
            }

            override fun getCodeSuccess(message: String?) {
                callback.onSendSuccess(message)
            }
        })
    }

    /**
     * 输入手机号获取短信
     */
    fun sendResetSmsCode(phoneNum: String, callback: SmsSendCallback) {
        // Same flow as the other senders, using the reset template.
        UMSMS.getVerificationCode(phoneNum.trim(), SMS_TEMPLATE_ONE, object : UMSMSCodeListener {
            override fun getCodeFailed(code: Int, message: String?) {
                callback.onSendFailure(code, message)
            }

            override fun getCodeSuccess(message: String?) {
                callback.onSendSuccess(message)
            }
        })
    }

    /**
     * 校验短信，验证手机号
     */
    fun commitSmsCode(phoneNum: String, vCode: String, listener: SmsCommitCallback) {
        // Both the phone number and the code are trimmed before the check, so surrounding spaces
        // never reach the SDK.
        UMSMS.commitVerificationCode(
            phoneNum.trim(),
            vCode.trim(),
            object : UMSMSCheckListener {
                override fun checkCodeSuccess(message: String?) {
                    // If the SDK reports success with a null message, neither listener method is
                    // called.
                    message?.also {
                        val response = Gson().fromJson(it, UmengCheckCodeResponse::class.java)
                        // An SDK success callback is not enough by itself: the JSON body must have
                        // code 200, success true and data.verifyStatus true. For example, a body
                        // with code 200 and success true but verifyStatus false ends in
                        // onCommitFailure with -1.
                        if (200 == response.code && response.success && response.data.verifyStatus) {
                            logDebug("commitVerifyCode<checkCodeSuccess,$message")
                            listener.onCommitSuccess(it)
                        } else {
                            logDebug("commitVerifyCode<checkCodeFailed,$message")
                            // A rejected body is reported with code -1 and a fixed message rather
                            // than with the body's own fields.
                            listener.onCommitFailure(-1, "验证码错误")
                        }
                    }
                }

                override fun checkCodeFailed(code: Int, message: String?) {
                    logDebug("commitVerifyCode<checkCodeFailed,$code,$message")
                    // SDK-level failures pass their code and message through unchanged.
                    listener.onCommitFailure(code, message)
                }
            })
    }

    /**
     * 获取微信三方流程
     */
    fun loginWithWechat(activity: Activity, callback: ThirdLoginCallback) {
        // Requests WeChat user info through the application-scoped UMShareAPI, and maps each SDK
        // callback onto the matching ThirdLoginCallback method.
        UMShareAPI.get(activity.application).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?) {
                logDebug("thirdLogin onComplete $share_media,$map")
                // A completion without a data map counts as a data error, so onComplete2 only ever
                // receives a non-null map.
                if (map == null) {
                    callback.onError2(AuthError.THIRD_AUTH_DATA_ERROR.code,
                        AuthError.THIRD_AUTH_DATA_ERROR.message,
                        false
                    )
                } else {
                    callback.onComplete2(map)
                }
            }

            override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
                logDebug("thirdLogin onCancel $share_media")
                callback.onCancel2()
            }

            override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
                logDebug("thirdLogin onError $share_media,$throwable")
                logDebug("thirdLogin onError $share_media,$throwable,$i")
                var message = throwable?.message
                // When the SDK error message contains 2008 it is replaced by a fixed prompt to try
                // another login method; every other message passes through. All errors use
                // THIRD_AUTH_ERROR's code with showError false.
                if (message?.contains("2008") == true) {
                    message = "您还没有安装应用，请尝试其他登录方式"
                }
                callback.onError2(AuthError.THIRD_AUTH_ERROR.code, message, false)
            }

            override fun onStart(share_media: SHARE_MEDIA?) {
                logDebug("thirdLogin onStart $share_media")
                callback.onStart2()
            }
        })
    }

    /**
     * Behaves like loginWithWechat; the only difference is that it logs a single combined line on
     * error.
     */
    fun loginWithWechatQuiet(activity: Activity, callback: ThirdLoginCallback) {
        UMShareAPI.get(activity.application).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?) {
                logDebug("thirdLogin onComplete $share_media,$map")
                if (map == null) {
                    callback.onError2(AuthError.THIRD_AUTH_DATA_ERROR.code, AuthError.THIRD_AUTH_DATA_ERROR.message, false)
                } else {
                    callback.onComplete2(map)
                }
            }

            override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
                logDebug("thirdLogin onCancel $share_media")
                callback.onCancel2()
            }

            override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
                logDebug("thirdLogin onError $share_media,$throwable,$i")
                var message = throwable?.message
                if (message?.contains("2008") == true) {
                    message = "您还没有安装应用，请尝试其他登录方式"
                }
                callback.onError2(AuthError.THIRD_AUTH_ERROR.code, message, false)
            }

            override fun onStart(share_media: SHARE_MEDIA?) {
                logDebug("thirdLogin onStart $share_media")
                callback.onStart2()
            }
        })
    }


    /**
     * 初始化一键登录
     */
    fun initVerifyHelper(context: Context?) {
        // A null context leaves verifyHelper unchanged, so any helper created earlier stays in
        // use.
        if (context == null) {
            return
        }
        // tokenListener is passed both at creation and through setAuthListener, so the environment
        // check started by checkEnvAvailable reports to it.
        UMVerifyHelper.getInstance(context, tokenListener).let {
            verifyHelper = it
            // The SDK info is read from RemoteConfigHolder.api at the moment of the call.
            verifyHelper?.setAuthSDKInfo(RemoteConfigHolder.api.authSdkInfo)
            verifyHelper?.setAuthListener(tokenListener)
            verifyHelper?.checkEnvAvailable(ENV_CHECK_TYPE)
        }
    }

    /**
     * Duplicate registrations are ignored, so each listener is notified at most once per event.
     */
    fun addListener(listener: AccountListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    fun removeListener(listener: AccountListener) {
        listeners.remove(listener)
    }

    /**
     * Receives the results of the environment check started in initVerifyHelper and passes them to
     * every registered AccountListener.
     */
    private val tokenListener: UMTokenResultListener =
        object : UMTokenResultListener {
            override fun onTokenSuccess(s: String) {
                LawkLogger.logWarn(TAG, "onTokenSuccess>$s")
                var ret: UMTokenRet? = null
                try {
                    // A payload that fails to parse leaves ret null, and then no listener is
                    // notified.
                    ret = UMTokenRet.fromJson(s)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                "umeng_code:\n$s".logError()
                if (ret != null) {
                    // Only self-check code 600024 starts the page prefetch, sets isTokenReady and
                    // calls onAccountSuccess with the raw payload. Any other success code is only
                    // logged.
                    if ("600024" == ret.code) {  //终端自检结果代码（成功结果代码：600024）
                        "终端自检成功:\n$ret".logError()
                        accelerateLoginPage(5000)
                        isTokenReady = true
                        for (listener in listeners) {
                            listener.onAccountSuccess(s)
                        }
                    }
                }
            }

            override fun onTokenFailed(s: String?) {
                LawkLogger.logWarn(TAG, "onTokenFailed>$s")
                "token失败$s".logError()
                var msg = "-1"
                var ret: UMTokenRet? = null
                try {
                    ret = UMTokenRet.fromJson(s)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ret?.code.toString().logError()
                // A missing or unparseable code falls back to "-1", so in that case the listeners
                // receive -1.
                msg = ret?.code ?: "-1"
                val errorCode = msg.toInt()
                // Any failure clears isTokenReady before the listeners run, even if an earlier
                // success had set it.
                isTokenReady = false
                for (listener in listeners) {
                    listener.onAccountFailure(errorCode)
                }
            }
        }

    /**
     * Prefetches the one-key login page with the given timeout and records the outcome in
     * isTokenReady; it does nothing while verifyHelper is null.
     */
    private fun accelerateLoginPage(timeout: Int) {
        verifyHelper?.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
            override fun onTokenSuccess(vendor: String) {
                "预取号成功: $vendor".logError()
                isTokenReady = true
            }

            override fun onTokenFailed(vendor: String, ret: String) {
                "预取号失败：, $ret".logError()
                isTokenReady = false
            }
        })
    }

    /**
     * Registers a click listener and a per-login auth listener on verifyHelper, rebuilds the page
     * UI, then requests a token with timeout 5000. Nothing happens if initVerifyHelper has not
     * created the helper. Analytics use the application context, while toasts use the context
     * passed in.
     */
    fun startOneKeyLogin(fromPage: String, activity: Context, listener: LoginListener?) {
        val ctx = activity.applicationContext
        verifyHelper?.apply {
            setUIClickListener { s, _, jsonObj ->
                try {
                    val json = JSONObject(jsonObj)
                    LawkLogger.logDebug("UmengLoginHelper,umHelper UIClickListener > $s,$jsonObj")
                    // Click code 700003 carries the privacy checkbox state as isChecked in its
                    // JSON. It is copied into privacyChecked, which the WeChat button in
                    // configureAuthUi checks; other codes are ignored, and bad JSON is only
                    // printed.
                    if (s == "700003") {
                        privacyChecked = json.getBoolean("isChecked")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            setAuthListener(object : UMTokenResultListener {
                override fun onTokenSuccess(s: String) {
                    var ret: UMTokenRet? = null
                    try {
                        ret = UMTokenRet.fromJson(s)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    LawkLogger.logWarn("acme", "Umeng onTokenSuccess:\n${ret?.code}")
                    if (ret != null) {
                        // 600000 passes the token to onTokenReceived and reports result 0. 600001
                        // marks the page as shown and reports where login started. 600002 and
                        // 600008 close the page. A payload that fails to parse is dropped.
                        when (ret.code) {
                            "600000" -> {
                                LawkLogger.logWarn("acme", "获取token成功")
                                val token = ret.token
                                listener?.onTokenReceived(token!!)
                                reportOneKeyResult(ctx, "0")
                            }
                            "600001" -> {
                                LawkLogger.logWarn("acme", "唤起授权页成功")
                                listener?.onPageOpened()
                                reportLoginFrom(ctx, fromPage)
                            }

                            "600002",
                            "600008"
                            -> {
                                LawkLogger.logWarn("acme", "唤起授权页失败")
                                listener?.onEvent("umeng_pageFail")
                                hideLoginLoading()
                                // The loading indicator and the page are both dismissed after
                                // onEvent reports umeng_pageFail.
                                quitLoginPage()
                            }

                            else -> {
                                // Any other parsed code is routed to onTokenFailed with the same
                                // payload, reusing its branches; for example, a success payload
                                // with code 700000 ends in onLoginFailed.
                                return onTokenFailed(s)
                            }
                        }
                    }
                }

                override fun onTokenFailed(s: String?) {
                    LawkLogger.logWarn("acme", "token失败$s")
                    var ret: UMTokenRet? = null
                    // Starts at -1 so that an unparseable payload or a missing code still yields a
                    // numeric code for the branches and the analytics report.
                    var errorCode = "-1"
                    try {
                        ret = UMTokenRet.fromJson(s)
                        errorCode = ret?.code ?: "-1"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val code = errorCode.toInt()
                    // 600008 keeps the page open and shows the SDK message with its code in a
                    // toast. 700000 closes the page and calls onLoginFailed. Every other code
                    // closes the page and raises the umeng_tokenFail event.
                    when (code) {
                        600008 -> {
                            LawkLogger.logWarn("acme", "${ret?.code},${ret?.msg}")
                            hideLoginLoading()
                            Toast.makeText(activity, "${ret?.msg}[$code]", Toast.LENGTH_SHORT).show()
                        }

                        700000 -> {
                            LawkLogger.logWarn("acme", "${ret?.code},${ret?.msg}")
                            quitLoginPage()
                            listener?.onLoginFailed(code, ret?.msg)
                        }

                        else -> {
                            LawkLogger.logWarn(
                                "acme",
                                "${ret?.code},${ret?.msg},跳转使用短信登录页"
                            )
                            quitLoginPage()
                            listener?.onEvent("umeng_tokenFail")
                        }
                    }
                    // Every failure is reported with its numeric code as the result, whichever
                    // branch ran.
                    reportOneKeyResult(ctx, code.toString())
                }
            })
            // The UI is configured before getLoginToken, so the page it opens uses this layout and
            // listener.
            configureAuthUi(activity, listener)
            getLoginToken(ctx, 5000)
        }
    }

    /**
     * Skips reporting when ctx is null; otherwise it sends result as the only parameter.
     */
    private fun reportOneKeyResult(ctx: Context?, result: String?) {
        if (ctx != null) {
            val params = linkedMapOf<String, Any?>("result" to result)
            AnalyticsTracker.trackEvent(ctx, "user_one_key_login", ONE_KEY_LOGIN_PAGE, params)
        }
    }

    /**
     * Mirror of the page's privacy checkbox, written by the click listener set in startOneKeyLogin
     * and reset in configureAuthUi.
     */
    private var privacyChecked: Boolean = false

    @SuppressLint("UseCompatLoadingForDrawables")
    fun configureAuthUi(activity: Context, listener: LoginListener?) {
        LawkLogger.logDebug("UmengLoginHelper > createCustomView = ${privacyChecked}")
        // Reset on each configuration so that a value left from an earlier page does not carry
        // over; only a 700003 click event sets it again.
        privacyChecked = false
        verifyHelper?.run {

            // Builds the page layout from fixed sizes, drawables, strings and colors. Some images
            // and the animations are passed by resource name rather than by ID.
            val uiConfig = UMAuthUIConfig.Builder()
                .setNavColor(Color.WHITE)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(Int.MIN_VALUE)
                .setNavText("")
                .setNavHidden(false)
                .setNavReturnImgPath("ic_toolbar_back")
                .setNavReturnImgHeight(44)
                .setNavReturnImgWidth(44)
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)

                .setLogoImgDrawable(activity.getDrawable(R.drawable.ic_one_key_login_logo))
                .setLogoHidden(false)
                .setLogoWidth(265)
                .setLogoHeight(28)
                .setLogoOffsetY(54)

                .setNumFieldOffsetY(239)
                .setNumberSizeDp(28)
                .setNumberColor(Color.BLACK)

                .setSloganHidden(false)
                .setSloganOffsetY(282)
                .setSloganTextSizeDp(11)
                .setSloganTextColor(Color.parseColor("#1A1A1A"))
                .setLogBtnOffsetY_B(195)
                .setLogBtnTextSizeDp(17)
                .setLogBtnTextColor(Color.BLACK)
                .setLogBtnWidth(290)
                .setLogBtnHeight(50)
                .setLogBtnText(activity.getString(R.string.one_key_login_button))

                .setLogBtnBackgroundPath("bg_btn_1")
                .setSwitchAccHidden(true)
                .setPrivacyOffsetY(322)
                .setAppPrivacyOne(
                    activity.getString(R.string.privacy_one_name),
                    activity.getString(R.string.privacy_one_url)
                )
                .setAppPrivacyTwo(
                    activity.getString(R.string.privacy_two_name),
                    activity.getString(R.string.privacy_two_url)
                )
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyTextSizeDp(12)
                .setCheckedImgDrawable(activity.getDrawable(R.drawable.ic_privacy_checked))
                .setUncheckedImgDrawable(activity.getDrawable(R.drawable.ic_privacy_unchecked))
                .setCheckBoxHeight(18).setCheckBoxWidth(18).setPrivacyMargin(50)
                .setAppPrivacyColor(-15066598, -7294266)
                .setAuthPageActIn("anim_one_key_login_in", "anim_one_key_login_out")
                .setAuthPageActOut("anim_one_key_login_out", "anim_one_key_login_in")
                .create()

            // 添加通过布局文件创建的自定义视图
            removeAuthRegisterXmlConfig()
            // Earlier registrations are removed before the XML layout is added, so the custom
            // layout below is registered against a cleared list on every call.
            removeAuthRegisterViewConfig()
            addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_one_key_login_custom, object : UMAbstractPnsViewDelegate() {
                    // Wires the other_login and wechat_login views of the custom layout; both
                    // handlers ignore clicks that ClickThrottle reports as too fast.
                    public override fun onViewCreated(view: View) {
                        // 获取自定义布局文件中定义的控件并添加事件
                        val otherLogin: View = findViewById(R.id.other_login)
                        otherLogin.setOnClickListener {
                            if (ClickThrottle.INSTANCE.isFastClick()) return@setOnClickListener
                            listener?.onEvent("umeng_otherLogin")
                            // Other login closes the page after raising umeng_otherLogin, and
                            // reports the click when a context is available.
                            quitLoginPage()
                            reportOtherLogin(getContext())
                        }
                        val toWeChat: View = findViewById(R.id.wechat_login)
                        toWeChat.setOnClickListener {
                            if (ClickThrottle.INSTANCE.isFastClick()) return@setOnClickListener
                            LawkLogger.logDebug("UmengLoginHelper > config.isPrivacyState = ${privacyChecked}")
                            // WeChat login goes ahead only when privacyChecked is true: it calls
                            // onChannelSelected with WECHAT and hides the loading indicator, but
                            // leaves the page open. Otherwise it shows the privacy_unchecked_tip
                            // toast.
                            when {
                                privacyChecked -> {
                                    listener?.onChannelSelected(ThirdPartChannel.WECHAT)
                                    reportWechatLogin(getContext())
                                    hideLoginLoading()
                                }
                                else -> {
                                    Dispatchers.Main
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.privacy_unchecked_tip),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }).build())

            // The built UI config is applied last, after the custom layout has been registered.
            setAuthUIConfig(uiConfig)
        }
    }

    /**
     * Like the other report helpers, this skips the event when the context is null.
     */
    private fun reportWechatLogin(ctx: Context?) {
        if (ctx != null) {
            AnalyticsTracker.trackEvent(ctx, "user_wechat_login", ONE_KEY_LOGIN_PAGE)
        }
    }

    /**
     * Records a page view of the one-key page with the caller-supplied from value.
     */
    private fun reportLoginFrom(ctx: Context?, from: String?) {
        if (ctx != null) {
            AnalyticsTracker.trackPageShow(
                ctx,
                ONE_KEY_LOGIN_PAGE,
                linkedMapOf<String, Any?>("from" to from)
            )
        }
    }

    private fun reportOtherLogin(ctx: Context?) {
        if (ctx != null) {
            AnalyticsTracker.trackEvent(ctx, "user_other_login", ONE_KEY_LOGIN_PAGE)
        }
    }

    /**
     * Scales dp by display density and adds 0.5 so that a caller truncating to Int gets a rounded
     * value. For example, 10 dp at density 2.75 gives 28.0, which converts to 28.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    /**
     * Hides the loading indicator before closing the page; it does nothing without verifyHelper.
     */
    fun dismissLoginPage() {
        verifyHelper?.hideLoginLoading()
        verifyHelper?.quitLoginPage()
    }

    /**
     * Prefixes the message with TAG and logs it at info level.
     */
    fun logDebug(msg: String?) {
        LawkLogger.logInfo("$TAG,$msg")
    }

    /**
     * Forwards activity results to UMShareAPI so that the WeChat authorization started above can
     * deliver its result to its UMAuthListener.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    interface SmsSendCallback {
        fun onSendSuccess(successContent: String?)
        fun onSendFailure(code: Int, message: String?)
    }

    interface SmsCommitCallback {
        fun onCommitSuccess(successContent: String?)
        fun onCommitFailure(code: Int, message: String?)
    }

    /**
     * onError2 defaults showError to true, but both WeChat methods here pass false.
     */
    interface ThirdLoginCallback {
        fun onStart2()
        fun onCancel2()
        fun onComplete2(map: Map<String, String>?)
        fun onError2(code: Int, message: String?, showError: Boolean = true)
    }

    /**
     * Callbacks from one startOneKeyLogin session; each call goes through ?., so a null listener
     * is allowed.
     */
    interface LoginListener {
        fun onChannelSelected(selected: ThirdPartChannel)
        fun onTokenReceived(thirdToken: String)
        fun onEvent(key: String)
        fun onPageOpened()
        fun onLoginFailed(code: Int, message: String?)
    }

    /**
     * onAccountSuccess receives the raw SDK payload, and onAccountFailure receives the parsed
     * code, or -1 when the code is missing.
     */
    interface AccountListener {
        fun onAccountSuccess(resp: String?)
        fun onAccountFailure(result: Int?)
    }

}
