/*
 * Exposes BrandSoundOtaHelper to Flutter over a method channel and relays its results back.
 * Flutter's "startOta" hands the MAC address and file path to the shared helper singleton, with
 * this plugin as its callback, and "stopOta" stops it. Progress, success and failure reports from
 * the helper come back as onOTAProgressChanged, onSuccess and onError method calls. Each is posted
 * to the main looper and sent under one lock.
 */
package com.obraria.phone.flutter.channels.ota.brandsound

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talteno.base.utils.LawkLogger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class BrandSoundOtaPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, BrandSoundCallback {

    private var channel: MethodChannel? = null
    private lateinit var context : Context

    private val tag = "OtaBrandSoundPlugin"

    private val lock = Any()


    /**
     * 在主线程里向 Flutter 发送方法调用
     */
    private fun sendToFlutter(method: String, param: Any?) {
        // The helper can call onFailure from its watchdog thread, and invokeMethod needs the
        // platform thread, so every report is posted to the main looper.
        Handler(Looper.getMainLooper()).post { singleChannel(method, param) }
    }


    /**
     * 注册(攀上) Flutter 通信方法通道
     */
    private fun attachChannel(messenger: BinaryMessenger, context: Context) {
        this.context = context
        channel = MethodChannel(messenger, CHANNEL_NAME)
        channel!!.setMethodCallHandler(this)
    }

    /**
     * 保证同一时刻只有一条线程向 flutter 端发送消息
     */
    private fun singleChannel(method: String, param: Any?) {
        synchronized(lock) {
            channel?.invokeMethod(method, param)
        }
    }

    /**
     * 销毁通信通道
     */
    private fun detachChannel() {
        channel!!.setMethodCallHandler(null)
        channel = null
    }




    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {

        attachChannel(binding.binaryMessenger, binding.applicationContext)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

        detachChannel()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        when(call.method) {
            "startOta" -> {
                val deviceMac = call.argument<String>("deviceMAC")
                val deviceName = call.argument<String>("deviceName")
                val filePath = call.argument<String>("filePath")

                LawkLogger.logWarn(tag, "startOta   deviceMAC = $deviceMac, deviceName = $deviceName,  filePath = $filePath")

                // The helper is a process-wide singleton, so this plugin replaces any listener it
                // held before; the reply is sent as soon as the start call returns, not when the
                // upgrade finishes.
                BrandSoundOtaHelper.instance.startOta(filePath, deviceMac, this)

                result.success(true)
            }

            "stopOta" -> {
                BrandSoundOtaHelper.instance.stopOta()
                result.success(true)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onProgress(progress: Int) {
        sendToFlutter("onOTAProgressChanged", progress)
    }

    override fun onSuccess() {
        // Success carries no data; 0 is sent as a fixed argument.
        sendToFlutter("onSuccess", 0)
    }

    override fun onFailure(msg: String?) {
        // The failure text from the helper becomes the argument of onError.
        sendToFlutter("onError", msg)
    }

    companion object {
        private const val CHANNEL_NAME = "com.obraria.phone.flutter.net/brandsound_ota_plugin"
    }
}
