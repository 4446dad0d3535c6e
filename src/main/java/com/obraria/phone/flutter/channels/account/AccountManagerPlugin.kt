/*
 * Connects a process-wide account manager to Flutter through one method channel named from
 * PLUGIN_NAME. On engine attach it creates the channel, makes itself the handler and subscribes to
 * account events. On engine detach it clears the channel and unsubscribes. Account events are
 * pushed to Dart through notifyFlutter, and requests from Dart are handled in onMethodCall, which
 * reads or writes AccountManager and replies with JSON strings for stored objects.
 */
package com.obraria.phone.flutter.channels.account

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talteno.base.account.AccountManager
import com.talteno.base.model.GlassesInfo
import com.talteno.base.model.UserInfo
import com.talteno.base.model.UserToken
import com.talteno.base.utils.GsonUtils
import com.talteno.base.utils.LawkLogger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import org.json.JSONObject

/** Flutter plugin exposing account and bound-device state to Flutter. */
class AccountManagerPlugin : FlutterPlugin, MethodCallHandler, ActivityAware,
    AccountManager.Listener {
    /**
     * setupLock guards channel creation, while channelLock guards posting through the channel and
     * its teardown.
     */
    private val setupLock = Object()
    private val channelLock = Object()
    private var flutterPluginBinding: FlutterPluginBinding? = null
    private var context: Context? = null

    private var channel: MethodChannel? = null
    private fun notifyFlutter(method: String, arg: Any?) {
        // Posting to the main looper keeps invokeMethod on the platform thread whichever thread
        // the listener fires on. The null check runs when the post executes, so an event queued
        // before teardown is logged and skipped.
        Handler(Looper.getMainLooper()).post {
            synchronized(channelLock) {
                Log.d(TAG, "Tried to call $method")
                if (channel != null) {
                    channel!!.invokeMethod(method, arg)
                } else {
                    Log.d(TAG, "Tried to call $method on closed channel")
                }
            }
        }
    }

    private fun setupChannel(messenger: BinaryMessenger, applicationContext: Application) {
        synchronized(setupLock) {
            Log.d(TAG, "setup")
            context = applicationContext
            // The name is PLUGIN_NAME plus /methods, for example flutter_account_plugin/methods,
            // which the Dart side must open.
            channel = MethodChannel(messenger, "$PLUGIN_NAME/methods")
            channel!!.setMethodCallHandler(this)
        }
    }

    private fun teardown() {
        synchronized(channelLock) {
            Log.d(TAG, "teardown")
            context = null
            if (channel != null) {
                channel!!.setMethodCallHandler(null)
            }
            channel = null
            // Removing the listener stops account events from queueing further posts once the
            // channel is gone.
            AccountManager.removeListener(this)
        }
    }

    interface AgreedPrivacyCallback{
        fun onAgreedPrivacy()
    }


    /**
     * Each bind change sends two events, OnBind and BindState, carrying the same value.
     */
    override fun onUnbind() {
        notifyFlutter("OnBind", false)
        notifyFlutter("BindState", false)
    }

    override fun onBind() {
        notifyFlutter("OnBind", true)
        notifyFlutter("BindState", true)
    }

    /**
     * Logout also reports the device as unbound, without asking AccountManager.
     */
    override fun onLogout() {
        notifyFlutter("LoginState", false)
        notifyFlutter("BindState", false)
    }

    override fun onUserUpdate() {
        // No event is sent when no user info is stored.
        AccountManager.getUserInfo()?.let {
            notifyFlutter("UserUpdate", GsonUtils.toJson2(it))
        }
    }

    override fun onAccountChanged() {

    }

    override fun onLogin() {
        notifyFlutter("LoginState", true)
        // After login the bind state is read from AccountManager rather than assumed.
        notifyFlutter("BindState", AccountManager.isBound())
    }

    override fun onBindStateChanged(bound: Boolean) {
        notifyFlutter("BindState", bound)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(TAG, "onAttachedToActivity")
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        Log.d(TAG, "$TAG: onAttachedToEngine")
        this.flutterPluginBinding = flutterPluginBinding
        this.flutterPluginBinding?.apply {
            // The cast throws ClassCastException if the binding's application context is not an
            // Application.
            setupChannel(binaryMessenger, applicationContext as Application)
        }
        // The listener is added after the channel exists, so the first events find a channel to
        // use.
        AccountManager.addListener(this)

    }

    override fun onDetachedFromActivity() {
        LawkLogger.logWarn(TAG, "onDetachedFromActivity")

    }

    override fun onDetachedFromActivityForConfigChanges() {
        LawkLogger.logWarn(TAG, "onDetachedFromActivityForConfigChanges")
        // Delegates to onDetachedFromActivity, which only logs, so nothing is released across a
        // configuration change.
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        LawkLogger.logWarn(TAG, "onDetachedFromEngine")
        this.flutterPluginBinding = null
        teardown()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        LawkLogger.logWarn(TAG, "$TAG: onMethodCall ${call.method}")
        when (call.method) {
            "logout" -> {
                AccountManager.logout()
                result.success(true)
            }
            "agreedPrivacy" -> {
                // The reply is sent before the callbacks run, so Flutter does not wait on them.
                // The callback list lives in the companion object and is shared by every plugin
                // instance.
                result.success("")
                Log.d("AccountManagerPlugin","AccountManagerPlugin : agreedPrivacy, mOnAgreedPrivacyCallbacks.size=${privacyCallbacks.size}")
                privacyCallbacks.forEach {
                    Log.d("AccountManagerPlugin","AccountManagerPlugin : agreedPrivacy, callback=$it")
                    it.onAgreedPrivacy()
                }
            }
            "isBounded" -> {
                result.success(AccountManager.isBound())
            }

            "isLogged" -> {
                result.success(AccountManager.isLogged())
            }

            "saveUserData" -> {
                try {
                    val userInfoStr = call.argument<Map<String, Any?>?>("userInfo")
                    val userTokenStr = call.argument<Map<String, Any?>?>("userToken")
                    Log.i("saveUserData", "userInfoStr present=${userInfoStr != null}")
                    Log.i("saveUserData", "userTokenStr present=${userTokenStr != null}")
                    // Both maps must be present and non-empty, otherwise the reply is false and
                    // nothing is saved.
                    if (userInfoStr.isNullOrEmpty() || userTokenStr.isNullOrEmpty()) {
                        result.success(false)
                    } else {
                        // The maps are turned back into JSON and parsed into the model types. Any
                        // exception from parsing or saving lands in the catch below, which replies
                        // false.
                        val userInfo = GsonUtils.fromJson(GsonUtils.toJson2(userInfoStr), UserInfo::class.java)
                        val userToken =
                            GsonUtils.fromJson(GsonUtils.toJson2(userTokenStr), UserToken::class.java)
                        AccountManager.saveUserData(userInfo, userToken)
                        result.success(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.success(false)
                }
            }
            "saveGlassInfo" -> {
                try {
                    // The reply is always true and is sent first. The return below exits
                    // onMethodCall after that point, and parse failures are only printed.
                    result.success(true)
                    val glassInfoListStr = call.arguments as String?
                    if (glassInfoListStr.isNullOrEmpty()) return
                    val glassInfo = GsonUtils.fromJson(glassInfoListStr, GlassesInfo::class.java)
                    AccountManager.saveGlassInfo(glassInfo)
                    Log.e(TAG, "after saveGlassInfo:" + JSONObject(AccountManager.getBindDevice().toString()).toString(4))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            "saveGlassInfoList" -> {
                try {
                    val glassInfoListStr = call.arguments as String?
                    if (glassInfoListStr.isNullOrEmpty()) {
                        result.success(true)
                        return
                    }
                    try {
                        // A failure to parse or save is caught here, so the log and the final true
                        // reply still run.
                        val glassInfoList = Gson().fromJson<List<GlassesInfo>>(glassInfoListStr, object : TypeToken<List<GlassesInfo?>>() {}.type)
                        AccountManager.saveGlassInfoList(glassInfoList!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.e(TAG, "after saveGlassInfoList:" + JSONObject(AccountManager.getBindDevice().toString()).toString(4))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every path that gets here replies true, whether or not the list was saved.
                result.success(true)
            }
            "clearBindDevice" -> {
                AccountManager.clearBindDevice()
                result.success(true)
            }
            "userInfo" -> {
                // This and the other getters reply with a JSON string, or with null when nothing
                // is stored.
                result.success(AccountManager.getUserInfo()?.let {
                    GsonUtils.toJson2(it)
                })
            }
            "getBindDevice" -> {
                result.success(AccountManager.getBindDevice()?.let {
                    GsonUtils.toJson2(it)
                })
            }

            "getUserToken" -> {
                result.success(AccountManager.getUserToken()?.let {
                    GsonUtils.toJson2(it)
                })
            }
            "updateUserInfo" -> {
                (call.arguments as String?).let {
                    if (!it.isNullOrBlank()) {
                        val newUserInfo = GsonUtils.fromJson(it, UserInfo::class.java)
                        val localUserInfo = AccountManager.getUserInfo()
                        // openId is always taken from the stored user info, or set to null when
                        // none is stored, and this replaces whatever value Dart sent.
                        newUserInfo.openId = localUserInfo?.openId
                        AccountManager.updateUserInfo(newUserInfo)
                    }
                }

                // Blank or missing arguments are skipped, but Flutter still receives true.
                result.success(true)
            }
            "getBindDeviceList" -> {
                result.success(AccountManager.getBindDeviceList()?.let {
                    GsonUtils.toJson2(it)
                })
            }

            "removeBindDevice" -> {
                // name and mac are passed through even when absent, in which case they arrive as
                // nulls.
                AccountManager.removeBindDevice(call.argument<String?>("name"),
                    call.argument<String?>("mac"))
                result.success(true)
            }

            "updateUserToken" -> {
                (call.arguments as String?).let {
                    Log.d(TAG, "updateUserToken\uff1a present=${!it.isNullOrBlank()}")
                    if (!it.isNullOrBlank()) {
                        val newUserToken = GsonUtils.fromJson(it, UserToken::class.java)
                        AccountManager.updateUserToken(newUserToken)
                    }
                }

                result.success(true)
            }
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(TAG, "onReattachedToActivityForConfigChanges")
        // Reattaching only logs, because onAttachedToActivity keeps no binding.
        onAttachedToActivity(binding)
    }

    companion object {
        const val PLUGIN_NAME = "flutter_account_plugin"
        var TAG = "AccountManagerPlugin"

        /**
         * Because the list is held in the companion object, registrations outlive any one plugin
         * instance. Each instance's agreedPrivacy call reaches all of them.
         */
        private val privacyCallbacks = mutableListOf<AgreedPrivacyCallback>()

        /**
         * Adding the same callback twice keeps a single entry, so each callback fires once per
         * agreement.
         */
        fun addPrivacyCallback(callback: AgreedPrivacyCallback) {
            if (!privacyCallbacks.contains(callback)) {
                privacyCallbacks.add(callback)
            }
        }

        /**
         * Accepts null and unregistered callbacks, and removing either leaves the list unchanged.
         */
        fun removePrivacyCallback(callback: AgreedPrivacyCallback?){
            privacyCallbacks.remove(callback)
        }
    }
}
