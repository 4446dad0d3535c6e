/*
 * Exposes remote configuration values to Flutter over a method channel. Attaching to the engine
 * stores the binding and calls setup, which records the application context and registers this
 * object as handler on the "<CHANNEL_NAME>/methods" channel. Detaching clears the binding and
 * calls teardown, which unregisters the handler and drops the channel. Each incoming call is
 * matched by method name to a getter on RemoteConfigHolder.api and answered with its value. The
 * activity callbacks only log.
 */
package app.remoteconfig

import android.app.Application
import android.content.Context
import android.util.Log
import com.talteno.base.remoteConfig.RemoteConfigHolder
import com.talteno.base.utils.GsonUtils
import com.talteno.base.utils.LawkLogger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 远程配置提供的插件
 */
class RemoteConfigPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    companion object {
        const val TAG = "RemoteConfigPlugin"
        const val CHANNEL_NAME = "flutter_um_remote_config_plugin"

    }

    /**
     * Non-null only between setup and teardown.
     */
    private var channel: MethodChannel? = null

    private var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null

    private var appContext: Context? = null

    /**
     * Held only by setup; teardown synchronizes on its own lock, so the two do not exclude each
     * other.
     */
    private val setupLock = Any()

    private val teardownLock = Any()


    private fun setup(messenger: BinaryMessenger, application: Application) {
        synchronized(setupLock) {
            Log.d(TAG, "setup")
            appContext = application
            channel = MethodChannel(messenger, "$CHANNEL_NAME/methods").apply {
                setMethodCallHandler(this@RemoteConfigPlugin)
            }
        }
    }

    private fun teardown() {
        synchronized(teardownLock) {
            Log.d(TAG, "teardown")
            appContext = null
            channel?.setMethodCallHandler(null)
            channel = null
        }
    }


    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(TAG, "onAttachedToActivity")
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        Log.d(TAG, "RemoteConfigPlugin: onAttachedToEngine")
        pluginBinding = flutterPluginBinding
        pluginBinding?.let {
            // The cast throws ClassCastException if the binding's application context is not an
            // Application.
            setup(it.binaryMessenger, it.applicationContext as Application)
        }
    }

    override fun onDetachedFromActivity() {
        LawkLogger.logWarn(TAG, "onDetachedFromActivity")
    }

    override fun onDetachedFromActivityForConfigChanges() {
        LawkLogger.logWarn(TAG, "onDetachedFromActivityForConfigChanges")
        // Delegates to the plain detach handler, which only logs.
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        LawkLogger.logWarn(TAG, "onDetachedFromEngine")
        pluginBinding = null
        teardown()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        LawkLogger.logWarn(TAG, "RemoteConfigPlugin: onMethodCall ${call.method}")
        // Values are sent as the getters return them, so a null reaches Dart as null. helpTips is
        // first converted with GsonUtils.toJson2, and only when it is non-null. Any other method
        // name gets notImplemented.
        when(call.method){
            "getConnectBleHelpUrl" -> result.success(RemoteConfigHolder.api.connectBleHelpUrl())
            "getUserHelpUrl" -> result.success(RemoteConfigHolder.api.userHelpUrl())
            "getUserQAUrl" -> result.success(RemoteConfigHolder.api.userQaUrl())
            "getHelpTips" -> result.success(RemoteConfigHolder.api.helpTips()?.let { GsonUtils.toJson2(it) })
            "getClassicBtHelpUrl" -> result.success(RemoteConfigHolder.api.classicBtHelpUrl())
            else -> result.notImplemented()
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(TAG, "onReattachedToActivityForConfigChanges")
        // Reattachment is handled as a fresh attach, which only logs.
        onAttachedToActivity(binding)
    }
}
