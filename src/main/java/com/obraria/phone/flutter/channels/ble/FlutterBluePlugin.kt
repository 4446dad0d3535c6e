package com.obraria.phone.flutter.channels.ble

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** 蓝牙: tells Dart when the glasses are being bound. */
class FlutterBluePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    companion object {
        private const val TAG = "FlutterBluePlugin"
        const val PLUGIN_NAME = "flutter_blue_plugin"
    }

    private val channelLock = Any()
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        synchronized(channelLock) {
            channel = MethodChannel(binding.binaryMessenger, "$PLUGIN_NAME/methods").apply {
                setMethodCallHandler(this@FlutterBluePlugin)
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        synchronized(channelLock) {
            channel?.setMethodCallHandler(null)
            channel = null
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }

    /** Sends "notifyBindGlasses" to Dart on the main thread; dropped once the engine is gone. */
    fun notifyBindGlasses() {
        Handler(Looper.getMainLooper()).post {
            synchronized(channelLock) {
                channel?.invokeMethod("notifyBindGlasses", null)
                    ?: Log.d(TAG, "Tried to call notifyBindGlasses on closed channel")
            }
        }
    }
}
