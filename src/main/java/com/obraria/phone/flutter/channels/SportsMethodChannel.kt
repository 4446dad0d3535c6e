/*
 * Bridges native Android code and a Flutter page over one named method channel, in both
 * directions. Each outgoing request is packed as a MethodCall with a small argument map and passed
 * to invokeOnUiThread, which posts the invoke to the activity's main thread. Requests that take a
 * MethodChannel.Result receive Flutter's reply through it, and the rest are fire-and-forget. Calls
 * from Flutter arrive in onMethodCall, which answers a fixed set of method names and forwards
 * record and GPS-status maps to the optional listener.
 */
package com.obraria.phone.flutter.channels

import android.app.Activity
import android.util.Log
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SportsMethodChannel(private val activity: Activity,
                          private val callback: ChannelEventListener?,
                          messenger: BinaryMessenger?): MethodChannel.MethodCallHandler {

    companion object {
        private const val TAG = "SportsMethodChannel"
    }

    /**
     * The non-null assertion makes construction throw if messenger is null, and the channel name
     * must match the one the Dart side opens.
     */
    private val channel = MethodChannel(messenger!!, "com.obraria.flutter.channels.SportsMethodChannel")

    /**
     * Registering in init means Flutter's calls can be handled as soon as the object exists.
     */
    init {
        channel.setMethodCallHandler(this)
    }

    /**
     * JvmOverloads gives Java callers a one-argument overload that passes a null result.
     */
    @JvmOverloads
    fun invokeOnUiThread(call: MethodCall, result: MethodChannel.Result? = null) {
        // Flutter expects channel invocations on the platform thread, so each call is posted there
        // from whatever thread the caller is on. Only the method name and arguments of the
        // MethodCall are used, and with a null result any reply from Dart is dropped.
        activity.runOnUiThread {
            channel.invokeMethod(call.method, call.arguments, result)
        }
    }

    fun destroy() {
        val arguments = hashMapOf<String, Any>()
        arguments["page_name"] = "sports"
        val call = MethodCall("destroy", arguments)
        invokeOnUiThread(call)
    }

    fun getLastSportsRecord(sportsType: String?, result: MethodChannel.Result?) {
        val arguments = hashMapOf<String, Any?>()
        arguments["sportsType"] = sportsType
        val call = MethodCall("getLastSportsRecord", arguments)
        invokeOnUiThread(call, result)
    }

    fun getSportsRecord(id: Int, result: MethodChannel.Result?) {
        val arguments = hashMapOf<String, Any?>()
        arguments["id"] = id
        val call = MethodCall("getSportsRecord", arguments)
        invokeOnUiThread(call, result)
    }

    fun getSportsRecordList(result: MethodChannel.Result?) {
        val arguments = hashMapOf<String, Any?>()
        val call = MethodCall("getSportsRecordList", arguments)
        invokeOnUiThread(call, result)
    }

    fun pauseSports() {
        val arguments = hashMapOf<String, Any?>()
        val call = MethodCall("pauseSports", arguments)
        invokeOnUiThread(call)
    }

    /**
     * id defaults to -1 when the caller has no record id, and weight is sent as whatever Number
     * subtype the caller passes.
     */
    fun readySports(sportsType: String?, weight: Number, id: Int = -1, result: MethodChannel.Result? = null) {
        val arguments = hashMapOf<String, Any?>()
        arguments["sportsType"] = sportsType
        arguments["weight"] = weight
        arguments["id"] = id
        val call = MethodCall("readySports", arguments)
        invokeOnUiThread(call, result)
    }

    fun resumeSports() {
        val arguments = hashMapOf<String, Any?>()
        val call = MethodCall("resumeSports", arguments)
        invokeOnUiThread(call)
    }

    fun startSports(sportsType: String?, weight: Number, id: Int = -1, result: MethodChannel.Result? = null, mode: Boolean = false, rid: String? = null) {
        val arguments = hashMapOf<String, Any?>()
        arguments["sportsType"] = sportsType
        arguments["weight"] = weight
        arguments["id"] = id
        // existNotify is 0 only when a callback exists and its isEnabled is false. A null callback
        // or an enabled one gives 1, so callback == null yields 1.
        arguments["existNotify"] = if (callback?.isEnabled?.not() == true) 0 else 1
        // mode travels as 1 or 0 rather than as a boolean.
        arguments["mode"] = if (mode) 1 else 0
        arguments["rid"] = rid
        val call = MethodCall("startSports", arguments)
        invokeOnUiThread(call, result)
    }

    fun stopSports(result: MethodChannel.Result?) {
        val arguments = hashMapOf<String, Any?>()
        val call = MethodCall("stopSports", arguments)
        invokeOnUiThread(call, result)
    }

    fun syncPageTemplate() {
        val arguments = hashMapOf<String, Any>()
        arguments["page_name"] = "sports"
        val call = MethodCall("syncPageTemplate", arguments)
        invokeOnUiThread(call)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.e(TAG, "onMethodCall method:${call.method} arguments:${call.arguments}")

        if (call.method == "send") {
            val name = call.argument<String>("name")
            // Replies with a map whose ret string embeds the name argument, and a missing name is
            // interpolated as the text null.
            result.success(hashMapOf("ret" to "DemoMethodChannel ret:${name}"))
        } else if (call.method == "onReceiveLocation") {
            val arguments = call.arguments
            Log.e(TAG, "onReceiveLocation arguments:${arguments} isMap:${arguments is Map<*, *>}")
            result.success(hashMapOf("code" to 1))
        } else if (call.method == "onReceiveSportsRecord") {
            // Map arguments go to onPageTemplate. Non-map arguments and a missing callback are
            // ignored, but Flutter still receives code 1.
            callback?.let { callback ->
                val arguments = call.arguments
                if (arguments is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    callback.onPageTemplate(arguments as Map<Any, Any?>)
                }
            }
            result.success(hashMapOf("code" to 1))
        } else if (call.method == "onReceiveGpsStatus") {
            // GPS-status maps are forwarded to onPageContent under the same rules as the record
            // branch.
            callback?.let { callback ->
                val arguments = call.arguments
                if (arguments is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    callback.onPageContent(arguments as Map<Any, Any?>)
                }
            }

            result.success(hashMapOf("code" to 1))
        }
    }
}
