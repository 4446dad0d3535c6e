/*
 * Bridges a Flutter method channel to an OtaService for over-the-air updates over SPP. Dart calls
 * startOta or stopOta, which onMethodCall routes to startUpdate or stopUpdate. startUpdate
 * disconnects any previous service, builds a config from the device address, name and file path,
 * reports the path, and connects. The service answers through the OtaCallback methods, which
 * forward progress, errors, connection events and status to Dart through postToChannel. The
 * context and channel are set in onAttachedToEngine, so an update can only start after attachment.
 */
package app.ota

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import com.actions.OtaCallback
import com.actions.OtaConfig
import com.actions.OtaService
import com.talteno.base.utils.LawkLogger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import report.FilePathReporter

class OtaPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, OtaCallback {

    companion object {
        /**
         * The Dart side must use this exact name to reach this handler.
         */
        private const val CHANNEL_NAME = "com.obraria.phone.flutter.net/acts_ota_plugin"
    }

    private val tag: String = "OtaActsPlugin"

    private var channel: MethodChannel? = null
    /**
     * Guards channel access when callbacks post results.
     */
    private val lock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set in setupChannel; startUpdate relies on it being initialised.
     */
    private lateinit var context: Context

    /**
     * Replaced on each startOta and cleared to null by stopOta.
     */
    private var otaController: OtaService? = null

    //自定义的创建OtaConfig 方法
    private fun createConfig(deviceMAC: String, deviceName: String, filePath: String): OtaConfig {
        val otaConfig = OtaConfig()
        otaConfig.address = deviceMAC
        otaConfig.name = deviceName
        // The update file path travels in the config's pin field.
        otaConfig.pin = filePath
        otaConfig.protocol = OtaConfig.Protocol.PROTOCOL_SPP
        otaConfig.serviceUuid = "0000E003-0000-1000-8000-00805F9B34FB"
        return otaConfig
    }

    private fun postToChannel(method: String, data: Any?) {
        // MethodChannel calls must run on the main thread, so callbacks from the service are
        // posted there; after teardown the null channel silently drops them.
        Handler(Looper.getMainLooper()).post {
            synchronized(lock) {
                channel?.invokeMethod(method, data)
            }
        }
    }

    private fun setupChannel(messenger: BinaryMessenger, context: Context) {
        this.context = context
        this.channel = MethodChannel(messenger, CHANNEL_NAME)
        this.channel?.setMethodCallHandler(this)
    }

    //我们自己的启动OTA 的方法
    private fun startUpdate(deviceMAC: String, deviceName: String, filePath: String,) {
        // Disconnecting first keeps two sessions from running at once.
        otaController?.disconnect()
        val config = createConfig(deviceMAC, deviceName, filePath)
        otaController = OtaService(context, config, this)
        FilePathReporter().report(filePath)
        // The outcome arrives only through the callbacks below.
        otaController?.connectDefault()
    }

    //我们自己的停止OTA 的方法
    private fun stopUpdate() {
        otaController?.disconnect()
        otaController = null
    }

    private fun teardownChannel() {
        channel!!.setMethodCallHandler(null)
        channel = null
    }

    override fun onProgress(curLen: Int, totalLen: Int) {
        // Computed in double so partial progress isn't truncated early: curLen 512 of totalLen
        // 2048 gives 0.25 × 100 = 25.
        postToChannel("onOTAProgressChanged",(curLen * 1.0 / totalLen * 100).toInt())
    }

    override fun onError(errcode: Int, errmsg: String) {
        LawkLogger.logWarn(tag, "onErrorMessage: ---------$errmsg")
        // Only the code reaches Dart; the message is only logged.
        postToChannel("onError", errcode)
    }

    override fun onConnectionEvent(stateType: Int, desc: String, deviceMac: String) {
        // Events with this state type are not forwarded.
        if (2336 == stateType) {
            return
        }
        // The device address is not included in the map.
        val map: MutableMap<String, Any> = ArrayMap()
        map.put("stateType", stateType)
        map.put("desc", desc)
        postToChannel("onStateChanged", map)
    }

    override fun onStatus(state: Int, deviceMac: String) {
        // Every status is sent as onSuccess with the raw state value.
        postToChannel("onSuccess", state)
    }

    /**
     * 以下必须实现，create 生命周期回调用
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        setupChannel(flutterPluginBinding.binaryMessenger, flutterPluginBinding.applicationContext)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        teardownChannel()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        if (method == "startOta") {
            val deviceMAC: String? = call.argument("deviceMAC")
            val deviceName: String? = call.argument("deviceName")
            val filePath: String? = call.argument("filePath")
            LawkLogger.logWarn(tag,"startOta   deviceMAC = $deviceMAC, deviceName = $deviceName,  filePath = $filePath")
            // Missing arguments become empty strings instead of failing the call.
            startUpdate(deviceMAC ?: "", deviceName ?: "", filePath ?: "")
            // True means the update was launched, not that it finished.
            result.success(true)
        } else if (method == "stopOta") {
            stopUpdate()
            result.success(true)
        } else {
            result.notImplemented()
        }
    }
}
