/*
 * Pushes events from native code to Dart by invoking "SendEvent" on the channel
 * "flutter_report_event_plugin/methods". onAttachedToEngine creates the channel and then publishes
 * this object as instance, so the static sendEvent can reach it. onDetachedFromEngine clears
 * instance and tears the channel down, after which static sends do nothing. Each send builds its
 * argument map, posts the channel call to the main looper, and there invokes the channel under
 * teardownLock only if it still exists.
 */
package app.plugin

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.talteno.base.utils.LawkLogger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import java.util.LinkedHashMap

/**
 * Pushes events from native code to Dart; calls coming from Dart are logged and answered as not
 * implemented.
 */
class ReportEventPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    companion object {
        const val REPORT_TAG = "ReportEventPlugin"
        const val REPORT_CHANNEL = "flutter_report_event_plugin"
        /**
         * Holds the plugin from the latest engine attach; any engine detach resets it to null, and
         * while it is null the static sendEvent drops the event.
         */
        var instance: ReportEventPlugin? = null
        fun sendEvent(eventLine: String, map: MutableMap<String, Any>?) {
            instance?.sendEvent(eventLine, map)
        }

        private fun invokeOnChannel(
            plugin: ReportEventPlugin,
            method: String,
            o: Any?
        ) {
            // This uses the same monitor as teardown, so the null check and invokeMethod cannot
            // interleave with the channel being cleared. A send that runs after teardown is logged
            // and dropped.
            synchronized(plugin.teardownLock) {
                Log.d(REPORT_TAG, "Tried to call $method")
                if (plugin.channel != null) {
                    plugin.channel?.invokeMethod(method, o)
                } else {
                    Log.d(
                        REPORT_TAG, "Tried to call $method on closed channel"
                    )
                }
            }
        }

        // Channel calls must run on the main thread
        private fun postToMain(plugin: ReportEventPlugin, method: String, o: Any?) {
            // The channel call runs later on the main thread, so sendEvent returns before the
            // event reaches Dart.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post(Runnable { invokeOnChannel(plugin, method, o) })
        }
    }

    private var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null
    private var activityBinding: ActivityPluginBinding? = null
    private var application: Application? = null
    private var channel: MethodChannel? = null
    private val setupLock = Any()
    private val teardownLock = Any()
    private var activity: FragmentActivity? = null

    private fun setup(messenger: BinaryMessenger, application: Application) {
        synchronized(setupLock) {
            Log.d(REPORT_TAG, "setup")
            this.application = application
            channel = MethodChannel(messenger, "$REPORT_CHANNEL/methods")
            channel!!.setMethodCallHandler(this)
        }
    }

    private fun teardown() {
        synchronized(teardownLock) {
            Log.d(REPORT_TAG, "teardown")
            application = null
            // The null check lets a repeated teardown pass without effect.
            if (channel != null) {
                channel!!.setMethodCallHandler(null)
                channel = null
            }
        }
    }

    fun sendEvent(eventLine: String, map: MutableMap<String, Any>?) {
        // LinkedHashMap keeps insertion order, so "event_line" comes first. putAll runs
        // afterwards, so a caller key "event_line" replaces eventLine. Example: sendEvent("login",
        // {"uid": 5}) sends {"event_line": "login", "uid": 5}.
        val args: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        args["event_line"] = eventLine
        if (map != null) {
            args.putAll(map)
        }
        postToMain(this@ReportEventPlugin, "SendEvent", args)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(REPORT_TAG, "onAttachedToActivity")
        activityBinding = binding
        // The cast is unchecked, so a host that is not a FragmentActivity throws
        // ClassCastException here.
        activity = binding.activity as FragmentActivity
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.d(REPORT_TAG, "ReportEventPlugin: onAttachedToEngine")
        pluginBinding = binding
        setup(binding.binaryMessenger, binding.applicationContext as Application)
        // instance is set only after setup, so a static send never finds this plugin without a
        // channel.
        instance = this
    }

    override fun onDetachedFromActivity() {
        LawkLogger.logWarn(REPORT_TAG, "onDetachedFromActivity")
        // Only the binding is cleared; the activity field keeps its last value.
        activityBinding = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        LawkLogger.logWarn(REPORT_TAG, "onDetachedFromActivityForConfigChanges")
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        LawkLogger.logWarn(REPORT_TAG, "onDetachedFromEngine")
        instance = null
        pluginBinding = null
        teardown()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Calls from Dart are logged only and answered as not implemented.
        Log.i(REPORT_TAG, "ReportEventPlugin: onMethodCall " + call.method)
        result.notImplemented()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(REPORT_TAG, "onReattachedToActivityForConfigChanges")
        onAttachedToActivity(binding)
    }
}
