/*
 * Receives log calls from Dart on the channel "flutter_log_helper_plugin/methods" and writes each
 * one through LawkLogger at the level the method name selects. onAttachedToEngine keeps the
 * binding and runs setup, which creates the channel and registers this object as its handler.
 * onDetachedFromEngine runs teardown, which removes the handler and drops the channel, so calls
 * arrive only between those two callbacks. The activity callbacks log and may keep a reference to
 * the host activity; the rest of the code never reads it.
 */
package app.plugin

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.talteno.base.utils.LawkLogger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

/**
 * Receives log lines from Dart over the method channel and forwards them to LawkLogger by level.
 */
class LogHelperPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    companion object {
        const val LOG_TAG = "LogHelperPlugin"
        const val LOG_CHANNEL = "flutter_log_helper_plugin"
    }

    private var pluginBinding: FlutterPluginBinding? = null
    private var context: Context? = null
    private var channel: MethodChannel? = null
    private val setupLock = Any()
    private val teardownLock = Any()
    private var activity: FragmentActivity? = null

    private fun setup(messenger: BinaryMessenger, application: Application) {
        synchronized(setupLock) {
            Log.d(LOG_TAG, "setup")
            context = application

            // The Dart side must open a channel with exactly this name, or its calls reach no
            // handler.
            channel = MethodChannel(messenger, "$LOG_CHANNEL/methods").also {
                it.setMethodCallHandler(this@LogHelperPlugin)
            }
        }
    }

    private fun teardown() {
        synchronized(teardownLock) {
            Log.d(LOG_TAG, "teardown")
            activity = null
            context = null
            // The handler is removed before the reference is dropped, so the messenger stops
            // routing later Dart calls to this instance.
            channel?.setMethodCallHandler(null)
            channel = null
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(LOG_TAG, "onAttachedToActivity")
        // A host that is not a FragmentActivity is ignored, and activity keeps whatever value it
        // had before.
        if (binding.activity is FragmentActivity) {
            activity = binding.activity as FragmentActivity
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        Log.d(LOG_TAG, "LogHelperPlugin: onAttachedToEngine")
        pluginBinding = flutterPluginBinding
        // The cast assumes the application context is an Application; any other Context type
        // throws ClassCastException here.
        setup(flutterPluginBinding.binaryMessenger, flutterPluginBinding.applicationContext as Application)
    }

    override fun onDetachedFromActivity() {
        LawkLogger.logWarn(LOG_TAG, "onDetachedFromActivity")
    }

    override fun onDetachedFromActivityForConfigChanges() {
        LawkLogger.logWarn(LOG_TAG, "onDetachedFromActivityForConfigChanges")
        // A detach for a configuration change takes the same path as a full detach, and that path
        // only logs.
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        LawkLogger.logWarn(LOG_TAG, "onDetachedFromEngine")
        pluginBinding = null
        teardown()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when {
            call.method.equals("logD") -> {
                // Success is sent before logging, so Dart gets true even if the logger throws; the
                // catch only prints the stack trace. Example: "logD" with argument "ready" logs
                // "flutter log: ready", and a null argument logs "flutter log: null".
                result.success(true)
                try {
                    LawkLogger.logDebug("flutter log: " + call.arguments)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            call.method.equals("logE") -> {
                result.success(true)
                try {
                    LawkLogger.logError("flutter log: " + call.arguments)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            call.method.equals("logI") -> {
                result.success(true)
                try {
                    LawkLogger.logInfo("flutter log: " + call.arguments)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            call.method.equals("logV") -> {
                result.success(true)
                try {
                    LawkLogger.logVerbose("flutter log: " + call.arguments)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            call.method.equals("logW") -> {
                result.success(true)
                try {
                    LawkLogger.logWarn("flutter log: " + call.arguments)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            else -> result.notImplemented()
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(LOG_TAG, "onReattachedToActivityForConfigChanges")
        // Reattaching reuses the first-attach path, so the activity reference is refreshed from
        // the new binding.
        onAttachedToActivity(binding)
    }
}
