/*
 * Builds a phone-and-code form in code and passes its input to LaunchParamProvider: the send
 * button calls sendLoginSmsCode and the sign-in button calls commitSmsCode. The caller's
 * LoginCallback travels through the static pendingCallback. start() stores it before launching,
 * onCreate moves it into the instance field, and onDestroy either reports a cancel or puts it back
 * for the recreated page. A successful commit reports a LoginResult, clears the field and
 * finishes, so each page's callback hears at most one outcome.
 */
package com.talteno.lib.cn.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.login.LoginCallback
import app.login.LoginPlatform
import com.talteno.base.account.AuthError
import com.talteno.base.account.api.LoginResult
import com.talteno.lib.cn.LaunchParamProvider

/**
 * Sign-in by phone number and SMS code (when one-key login is not available): the code is sent and
 * checked through the SMS service; the result goes to the callback that start() was given.
 * Leaving the page without signing in reports a cancel.
 */
class PinNumLoginActivity : Activity() {

    private var phoneView: EditText? = null
    private var codeView: EditText? = null
    private var callback: LoginCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Take the callback and clear the static slot so only this page holds it; a page opened
        // without start() gets null and reports nothing.
        callback = pendingCallback
        pendingCallback = null
        val phone = EditText(this).apply {
            hint = "手机号"
            inputType = InputType.TYPE_CLASS_PHONE
        }
        val code = EditText(this).apply {
            hint = "验证码"
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val send = Button(this).apply {
            text = "获取验证码"
            setOnClickListener { sendCode() }
        }
        val login = Button(this).apply {
            text = "登录"
            setOnClickListener { commitCode() }
        }
        phoneView = phone
        codeView = code
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(phone, code, send, login).forEach {
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        })
    }

    private fun sendCode() {
        val phone = phoneView?.text?.toString().orEmpty()
        LaunchParamProvider.instance.sendLoginSmsCode(phone, object : LaunchParamProvider.SmsSendCallback {
            override fun onSendSuccess(successContent: String?) {
                toast("验证码已发送")
            }

            override fun onSendFailure(code: Int, message: String?) {
                toast(message ?: "验证码发送失败")
            }
        })
    }

    private fun commitCode() {
        val phone = phoneView?.text?.toString().orEmpty()
        val code = codeView?.text?.toString().orEmpty()
        LaunchParamProvider.instance.commitSmsCode(phone, code, object : LaunchParamProvider.SmsCommitCallback {
            override fun onCommitSuccess(successContent: String?) {
                // Only the success path trims the number: ' 123 ' is reported as '123', while
                // commitSmsCode was given the untrimmed text.
                val result = LoginResult(platformId = LoginPlatform.UMENG_CODE.value, phoneNum = phone.trim())
                callback?.onLoginSuccess(result)
                // Cleared before finish() so that onDestroy, which then sees isFinishing true,
                // finds no callback and sends no cancel after the success.
                callback = null
                finish()
            }

            override fun onCommitFailure(code: Int, message: String?) {
                toast(message ?: "验证码错误")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the system destroys the page only to recreate it, so only a
        // real exit reports the cancel.
        if (isFinishing) {
            // Left without signing in.
            callback?.onLoginFailure(AuthError.THIRD_AUTH_CANCEL.code, AuthError.THIRD_AUTH_CANCEL.message)
        } else {
            // Recreated (a configuration change): the new page takes the callback over.
            pendingCallback = callback
        }
        callback = null
    }

    private fun toast(message: String) {
        // Posted to the UI thread because toasts are raised from provider callbacks, whatever
        // thread those run on.
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        /** The callback of the page being opened (handed over in onCreate). */
        private var pendingCallback: LoginCallback? = null

        @JvmStatic
        fun start(context: Context, callback: LoginCallback) {
            // The slot holds one callback: a second start() before the first page's onCreate
            // replaces the first callback, which then hears nothing.
            pendingCallback = callback
            val intent = Intent(context, PinNumLoginActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
