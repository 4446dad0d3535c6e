/*
 * Bridges a Flutter method channel to a HostInfo firmware-upgrade session over SPP. Flutter's
 * "startOta" tears down any earlier session, builds a new one for the given device and file, and
 * starts it; "stopOta" ends the current session. The session reports back through this class,
 * which implements ConnectionListener, and through an inline progress listener. Every report is
 * posted to the main looper and sent to Flutter as a method call under one lock. The attach step
 * must run first, because it sets the channel and the lateinit context that startOta reads.
 */
package com.obraria.phone.flutter.channels.ota.aac

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import blesdk.service.HostInfo
import blesdk.service.base.ConnectionListener
import blesdk.service.base.ServiceConfig
import com.talteno.base.utils.LawkLogger
import constants.ConnectCodes
import device.DeviceInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import model.OtaEvent
import model.Protocol
import ota.OtaManager
import ota.OtaRequest
import ota.OtaTask

class AacOtaPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, ConnectionListener {

    private var channel: MethodChannel? = null
    private lateinit var context : Context

    private val tag = "OtaAacPlugin"

    private val lock = Any()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var otaSession: HostInfo? = null


    /**
     * 在主线程里向 Flutter 发送方法调用
     */
    private fun postToFlutter(method: String, param: Any?) {
        // MethodChannel.invokeMethod must run on the platform thread, so every report is routed
        // through the main looper whichever thread raised it; a new Handler is built on each call.
        Handler(Looper.getMainLooper()).post { singleChannel(method, param) }
    }


    /**
     * 注册(攀上) Flutter 通信方法通道
     */
    private fun attachChannel(messenger: BinaryMessenger, context: Context) {
        this.context = context
        channel = MethodChannel(messenger, CHANNEL_NAME)
        // Registering this object means Flutter's startOta and stopOta calls arrive in
        // onMethodCall.
        channel!!.setMethodCallHandler(this)
    }

    /**
     * 保证同一时刻只有一条线程向 flutter 端发送消息
     */
    private fun singleChannel(method: String, param: Any?) {
        synchronized(lock) {
            // The channel is nullable, so reports still queued after detachChannel are dropped
            // silently.
            channel?.invokeMethod(method, param)
        }
    }

    /**
     * 开始 ota升级
     */
    private fun startOta(deviceMac: String, deviceName: String, filePath: String) {
        val config = createOtaConfig(deviceMac, deviceName)
        // Each start stops any previous session before building a new one, so stopOta only
        // needs to reach the latest session.
        stopOta()
        // Passing this as the listener routes the new session's onError, onEvent and onResult to
        // Flutter; context must already be set by onAttachedToEngine, or reading the lateinit
        // field throws.
        otaSession = HostInfo(config, this, context)


        val task = OtaTask()
        task.setFilePath(filePath)

        otaSession?.setOtaTask(task)

        val request = OtaRequest("001", 0)

        // Only progress is forwarded, unchanged, as onOTAProgressChanged; OTA events are ignored.
        otaSession?.startOta(request, object : OtaManager.OtaProgressListener {
            override fun onOtaEvent(otaEvent: OtaEvent?, deviceInfo: DeviceInfo?) {
            }

            override fun onProgress(progress: Int, deviceInfo:DeviceInfo?) {
                postToFlutter("onOTAProgressChanged", progress)
            }

        })
    }

    /**
     * 根据mac地址和deviceName初始化配置
     */
    private fun createOtaConfig(mac: String, deviceName: String): ServiceConfig {
        val device = DeviceInfo()
        device.setMacAddress(mac)
        device.setDeviceName(deviceName)
        // SPP is set on both the device and the service config.
        device.setProtocol(Protocol.PROTOCOL_SPP)

        val config = ServiceConfig()

        config.setDevice(device)
        config.setProtocol(Protocol.PROTOCOL_SPP)
        config.setServiceUuid(ConnectCodes.SERVICE_UUID)
        config.setUserFlag(1)
        config.setWithoutResponse(true)
        return config
    }

    /**
     * 停止 ota升级
     */
    private fun stopOta() {
        otaSession?.stop()
        // Clearing the field makes a second stopOta a no-op.
        otaSession = null
    }

    /**
     * 销毁通信通道
     */
    private fun detachChannel() {
        channel!!.setMethodCallHandler(null)
        channel = null
    }

    override fun onError(errorCode: Int, hmDevice: DeviceInfo) {

        LawkLogger.logWarn(tag, "onErrorMessage: ---------$hmDevice")

        postToFlutter("onError", errorCode)
    }

    override fun onEvent(statusCode: Int, hmDevice: DeviceInfo?) {
        // Every event status code reaches Flutter as "onSuccess", whatever its value.
        postToFlutter("onSuccess", statusCode)
    }

    override fun onEnableChanged(enable: Boolean, hmDevice: DeviceInfo?) {

    }

    /**
     * code - 状态码
     * msgStr - 状态消息
     */
    override fun onResult(code: Int, msgStr: String, hmDevice: DeviceInfo) {

        // 状态码 2336 不通知 Flutter
        if (code == 2336) {
            return
        }

        // For example, code 5 with message "x" is sent as {stateType=5, desc="x"}.
        val stateResult: MutableMap<String, Any> = ArrayMap()
        stateResult["stateType"] = code
        stateResult["desc"] = msgStr
        postToFlutter("onStateChanged", stateResult)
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

                // Missing arguments become empty strings rather than rejecting the call, and
                // success(true) is replied once the session is started, not when the upgrade
                // finishes; the outcome arrives later through the callbacks.
                startOta(deviceMac ?: "", deviceName ?: "", filePath ?: "")
                result.success(true)
            }

            "stopOta" -> {
                stopOta()
                result.success(true)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    companion object {
        private const val CHANNEL_NAME = "com.obraria.phone.flutter.net/aac_ota_plugin"
    }
}
