/*
 * Serves a Flutter method channel that starts third-party sign-in and pushes the results back to
 * Dart. onAttachedToEngine stores the binding and calls setup, which keeps the Application context
 * and creates the channel with this object as its handler; onDetachedFromEngine clears them
 * through teardown. A "startFeishuAuth" call opens FeishuAuthActivity with the stored context. The
 * activity later calls sendResult, which turns its map into a JSON string and posts an
 * "OnAuthResult" call onto the main looper. The activity-aware callbacks only log.
 */
package com.obraria.phone.flutter.channels.auth

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.talteno.base.utils.LawkLogger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

// ------------------- 插件类 -------------------
class ThirdAuthPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private var flutterPluginBinding: FlutterPluginBinding? = null
    /**
     * Set in setup and nulled in teardown; while it is null, onMethodCall answers false.
     */
    private var context: Context? = null
    private var channel: MethodChannel? = null
    private val setupLock = Any()
    /**
     * invokeMethod and teardown both hold this lock, so a posted call sees either the live channel
     * or null, never a channel that is half cleared.
     */
    private val channelLock = Any()

    companion object {
        var logTag = "ThirdAuthPlugin"

        private fun invokeMethod(
            thirdAuthPlugin: ThirdAuthPlugin,
            operation: String,
            argument: Any?
        ) {
            synchronized(thirdAuthPlugin.channelLock) {
                Log.d(logTag, "Tried to call $operation")
                // invokeMethod returns Unit, so the elvis log runs only when the channel is null,
                // that is, after teardown or before setup.
                thirdAuthPlugin.channel?.invokeMethod(operation, argument)
                    ?: Log.d(logTag, "Tried to call $operation on closed channel")
            }
        }

        const val CHANNEL_NAME = "flutter_third_auth_plugin"

    }

    // ---------- 核心辅助方法 ----------
    private fun postToChannel(operation: String, argument: Any?) {
        // Flutter channel calls must run on the platform main thread; posting here lets sendResult
        // be called from any thread.
        Handler(Looper.getMainLooper()).post {
            invokeMethod(this, operation, argument)
        }
    }

    fun sendResult(resultMap: Map<String, Any?>) {
        // For example, {result=0, platform=feishu, authCode=...} reaches Dart as a single JSON
        // String argument, not as a map.
        val jsonObj = JSONObject(resultMap)
        postToChannel("OnAuthResult", jsonObj.toString())
    }

    private fun setup(messenger: BinaryMessenger, contextToSet: Application) {
        synchronized(this.setupLock) {
            Log.d(logTag, "setup")
            context = contextToSet
            // The channel registers as "flutter_third_auth_plugin/methods", which is the name the
            // Dart side has to use.
            channel = MethodChannel(messenger, "$CHANNEL_NAME/methods").apply {
                setMethodCallHandler(this@ThirdAuthPlugin)
            }
        }
    }

    private fun teardown() {
        synchronized(this.channelLock) {
            Log.d(logTag, "teardown")
            context = null
            channel?.setMethodCallHandler(null)
            channel = null
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(logTag, "onAttachedToActivity")
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        Log.d(logTag, "$logTag: onAttachedToEngine")
        this.flutterPluginBinding = flutterPluginBinding
        // The cast assumes the engine's applicationContext is an Application; any other type would
        // throw a ClassCastException here.
        setup(flutterPluginBinding.binaryMessenger, flutterPluginBinding.applicationContext as Application)
    }

    override fun onDetachedFromActivity() {
        LawkLogger.logWarn(logTag, "onDetachedFromActivity")
    }

    override fun onDetachedFromActivityForConfigChanges() {
        LawkLogger.logWarn(logTag, "onDetachedFromActivityForConfigChanges")
        // Delegates to onDetachedFromActivity, and the reattach path below delegates to
        // onAttachedToActivity, so a configuration change logs the same as a full detach and
        // attach.
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        LawkLogger.logWarn(logTag, "onDetachedFromEngine")
        flutterPluginBinding = null
        // Clearing the handler stops Dart calls from reaching this detached instance.
        teardown()
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        LawkLogger.logWarn(logTag, "$logTag: onMethodCall ${call.method}")
        when (call.method) {
            "startFeishuAuth" -> {
                // The labelled return stops the false reply below from also being sent, because a
                // Result may be answered only once.
                context?.let {
                    FeishuAuthActivity.start(it)
                    result.success(true)
                    return@onMethodCall
                }
                result.success(false)
            }


            "startDingDingAuth" -> {
                context?.let {
                    result.success(true)
                    return@onMethodCall
                }
                result.success(false)
            }
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(logTag, "onReattachedToActivityForConfigChanges")
        onAttachedToActivity(binding)
    }
}
