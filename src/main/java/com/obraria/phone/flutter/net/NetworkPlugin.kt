/*
 * Watches the default network for Dart. On attach it opens a method channel and registers a
 * default-network callback. Each change is posted to the main thread and sent as
 * "onNetworkChanged". "isNetworkAvailable" is answered on request from the active network's
 * internet capability. Detach unregisters the callback and clears both fields.
 */
package com.obraria.phone.flutter.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 网络监测: answers whether a network is usable ("isNetworkAvailable") and tells Dart each change
 * of the default network ("onNetworkChanged" with true or false).
 */
class NetworkPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.obraria.phone.flutter.net/network_plugin"
    }

    private var channel: MethodChannel? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Platform channel calls must go out on the main thread, while connectivity callbacks arrive
     * on another thread, so every notification is posted here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyChanged(true)
        }

        override fun onLost(network: Network) {
            // Losing one network does not mean none is left. The state is checked again: if
            // another active network has internet this sends true, otherwise false.
            notifyChanged(isNetworkAvailable())
        }
    }

    private fun notifyChanged(available: Boolean) {
        // channel is read when the posted block runs, not when it is posted. An event queued just
        // before detach therefore sends nothing once channel is null.
        mainHandler.post { channel?.invokeMethod("onNetworkChanged", available) }
    }

    private fun isNetworkAvailable(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        connectivityManager =
            binding.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        channel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME).apply {
            setMethodCallHandler(this@NetworkPlugin)
        }
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        connectivityManager = null
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isNetworkAvailable" -> result.success(isNetworkAvailable())
            else -> result.notImplemented()
        }
    }
}
