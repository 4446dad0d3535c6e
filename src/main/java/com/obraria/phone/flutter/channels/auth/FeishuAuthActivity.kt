/*
 * Runs a Feishu sign-in through the LarkSSO SDK as soon as the activity is created, and reports
 * the outcome to Flutter through the shared ThirdAuthPlugin. start opens the activity, onCreate
 * calls startAuth, and startAuth builds the options and registers a callback. onActivityResult,
 * onNewIntent and onResume each pass their intent to LarkSSO.parseIntent so the SDK can read it.
 * Whichever callback branch runs sends one result map and closes the activity.
 */
package com.obraria.phone.flutter.channels.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obraria.phone.flutter.LwkPluginRegistrant
import com.obraria.phone.flutter.R2
import com.talteno.base.utils.LawkLogger

class FeishuAuthActivity : androidx.appcompat.app.AppCompatActivity() {
    companion object {
        private const val TAG = "FeishuAuthActivity"

        /**
         * FLAG_ACTIVITY_NEW_TASK is required because the plugin calls this with its Application
         * context, and Android refuses to start an activity from a non-activity context without
         * it.
         */
        fun start(context: android.content.Context) {
            val intent = Intent(context, FeishuAuthActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R2.layout.layoutFirst)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        startAuth()
    }

    private fun startAuth() {

        // Only the user-id read scope is requested.
        val scopeList = ArrayList<String>()
        scopeList.add("contact:user.id:readonly")
        val authOptions = com.ss.android.larksso.LarkSSO.Builder()
            .setAppId("YOUR_FEISHU_APP_ID") // clientId
            .setServer("Feishu")
            .setLanguage("zh")
            .setScopeList(scopeList)
            .setContext(this)

        LawkLogger.logWarn(TAG, "getDeviceId=" + authOptions.getDeviceId())
        com.ss.android.larksso.LarkSSO.inst().startSSOVerify(authOptions, object : com.ss.android.larksso.IGetDataCallback {
            /**
             * 授权成功后的回调
             * @param callBackData 授权成功后的返回结果
             */
            override fun onSuccess(callBackData: com.ss.android.larksso.CallBackData) {
                // 用户授权成功, 继续后续的业务操作
                LawkLogger.logWarn(TAG, "Auth success")
                // A result of 0 marks success; the error branch never sends 0 unless the SDK
                // itself reports a code of "0".
                val resultTmp = LinkedHashMap<String, Any?>()
                resultTmp["result"] = 0
                resultTmp["platform"] = "feishu"
                // The code in callBackData.code is passed to Flutter unchanged, inside the JSON
                // result.
                resultTmp["authCode"] = callBackData.code
                // The plugin reference may be null when no engine has registered it; the result is
                // then dropped, but the activity still finishes.
                LwkPluginRegistrant.thirdAuthPlugin?.sendResult(resultTmp)
                finish()
            }

            /**
             * 授权失败后的回调
             * @param callBackData 授权失败后的错误信息
             */
            override fun onError(callBackData: com.ss.android.larksso.CallBackData) {
                // 用户取消授权或授权失败
                LawkLogger.logError(TAG, "Auth Failed, errorCode is" + callBackData.code)

                // The result becomes the SDK error code when it parses as an Int, so "10" gives 10
                // and "abc" gives -1; toIntOrNull returns null instead of throwing. If anything in
                // the try throws, the result is -2 and no platform key is set.
                val errMap = LinkedHashMap<String, Any?>()
                try {
                    val errorCode = callBackData.code.toIntOrNull()
                    errMap["result"] = errorCode ?: -1
                    errMap["platform"] = "feishu"
                } catch (e: Exception) {
                    errMap["result"] = -2
                    e.printStackTrace()
                    LawkLogger.logWarn(TAG, "feishu auth error:" + e.message + "," + e.stackTraceToString())
                }

                LwkPluginRegistrant.thirdAuthPlugin?.sendResult(errMap)
                finish()
            }
        })
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the returned intent to the SDK.
        com.ss.android.larksso.LarkSSO.inst().parseIntent(this, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        com.ss.android.larksso.LarkSSO.inst().parseIntent(this, intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the launch intent is parsed again each time the activity
        // returns to the foreground.
        com.ss.android.larksso.LarkSSO.inst().parseIntent(this, intent)
    }
}
