/*
 * Bridges a Flutter method channel to Android Wi-Fi work: joining an access point by SSID and
 * password, turning Wi-Fi on, checking proxy or VPN use, and creating a Wi-Fi Direct group whose
 * credentials are passed back to Dart. Most incoming calls in onMethodCall are answered at once,
 * and the real outcome arrives later as a JSON string pushed through postToChannel under the
 * method name "OnConnectStateChanged". The fields ssid, password, connectState, isP2pConnecting
 * and openWifiSource join the flows together. They are set before a connect or group creation
 * starts, then read by the settings-panel result callback and by the WifiHelper and P2P listener
 * callbacks. The engine must attach first to supply application and the channel. An activity must
 * also be attached before any call that launches the Wi-Fi settings panel or asks for permissions.
 */
package com.obraria.phone.flutter.channels.wifi

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

import com.obraria.phone.flutter.channels.account.AccountManagerPlugin
import com.talteno.base.wifi.WifiCallback
import com.talteno.base.wifi.WifiHelper
import com.talteno.base.utils.LawkLogger
import com.talteno.base.wifip2p.WifiDirectHelper
import com.talteno.base.wifip2p.WifiP2pHelper
import com.talteno.base.wifip2p.WifiP2pListener

import com.permissionx.guolindev.PermissionX

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Implements both WifiCallback interfaces, so the same instance is passed as the callback to the
 * WifiHelper connect methods and also receives its own state and P2P events, each ending in a JSON
 * post to Dart.
 */
class WifiApChannel : FlutterPlugin, MethodCallHandler, ActivityAware, WifiCallback, com.obraria.phone.flutter.channels.wifi.WifiCallback {

    /**
     * The state codes are strings, so they go unchanged into the "state" JSON field and the
     * getConnectState reply; STATE_UNKNOWN also serves as the error code string for rejected
     * checkAndConnect arguments.
     */
    companion object {
        // 连接状态码
        const val STATE_UNKNOWN = "-1"
        const val STATE_DISCONNECTED = "0"
        const val STATE_CONNECTING = "1"
        const val STATE_ERROR = "2"
        const val STATE_CONNECTED = "3"
        const val STATE_CONNECT_FAILED = "4"
        const val STATE_P2P_CREATED = "5"
        const val STATE_P2P_FAILED = "6"
        const val STATE_P2P_CONNECTED = "7"

        // 返回连接状态 json 字段
        const val KEY_SSID = "ssid"
        const val KEY_STATE = "state"
        const val KEY_AP_IP = "apIp"
        const val KEY_ERROR_CODE = "errorCode"
        const val KEY_ERROR_MESSAGE = "errorMessage"

        const val TAG = "WifiApChannel"

        const val CHANNEL_NAME = "flutter_wifi_plugin"

        //启动打开wifi来源
        const val OPEN_WIFI_SOURCE_CONNECT = 1
        const val OPEN_WIFI_SOURCE_RETURN = 2
        const val OPEN_WIFI_SOURCE_P2P = 3

        const val SSID_KEY = "SSID"
        const val PASSWORD_KEY = "PASS_WORD"
    }

    // 数字化错误定义
    enum class WifiApError(var code: Int, var message : String) {
        /**
         * Each entry pairs a numeric code with a message; onError and onProgress copy them into
         * the errorCode and errorMessage JSON fields.
         */
        START_AP_ERROR(2000, "start ap error."),
        SCAN_AP_ERROR(2001,"没有扫描到热点"),
        CONNECT_AP_ERROR(2002,"连接热点错误"),
        UNKNOWN(2003, "unknown error."),
        PERMISSION_ERROR(2004, "no permission."),
        WIFI_CLOSE(2005, "请先打开Wi-Fi开关."),
        CLOSE_AP_ERROR(2006, "wifi close error");
    }

    // 添加同步机制相关变量
    private val stateLock = Any()
    /**
     * channelLock is held by teardownChannel and by each main-thread post in postToChannel, so a
     * post sees either the live channel or null; setupChannel assigns under stateLock.
     */
    private val channelLock = Any()

    // AP名称和密码
    private var ssid: String? = null
    /**
     * Kept between checkAndConnect and the settings-panel result so the connect can resume there;
     * createWifiP2p sets it to an empty string.
     */
    private var password: String? = null
    /**
     * True while a Wi-Fi connect or P2P group creation is in progress and cleared on every
     * outcome; processGroupCreated drops a group that arrives while it is false.
     */
    private var isP2pConnecting = false

    /**
     * Last state code reported to Dart, read by getConnectState; it starts at STATE_UNKNOWN and
     * closeWifiP2p and disconnectAp reset it to that without posting an event.
     */
    private var connectState = STATE_UNKNOWN

    /**
     * Holds the Result of an openWifi call so checkWifiState can answer it once Wi-Fi has been
     * turned on, possibly after the settings panel closes.
     */
    private var pendingResult: Result? = null

    /**
     * Tells the one shared activity-result callback which flow launched the settings panel; it is
     * set right before each launch.
     */
    private var openWifiSource = OPEN_WIFI_SOURCE_RETURN

    private var application: Application? = null
    private var methodChannel: MethodChannel? = null

    private var flutterPluginBinding: FlutterPluginBinding? = null
    /**
     * Null between onDetachedFromActivity and the next attach; the calls that need an activity
     * read it through safe calls or casts.
     */
    private var activityBinding: ActivityPluginBinding? = null

    /**
     * Settings.Panel.ACTION_WIFI exists only from API 29, and this intent is launched only in
     * branches guarded by SDK_INT >= Q.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private var wifiSettingsIntent = Intent(Settings.Panel.ACTION_WIFI)

    /**
     * Assigned in onAttachedToActivity; calling launch before any activity has attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openWifi: ActivityResultLauncher<Intent>

    /**
     * 设置MethodChannel,似乎就是指定native端的call,接收flutter端回调需要加这几句代码
     */
    private fun setupChannel(messenger: BinaryMessenger, app: Application){
        // Installs this object as the handler so Dart calls reach onMethodCall, and keeps the
        // Application for the later WifiHelper.init calls.
        synchronized(stateLock) {
            Log.d(TAG, "setup")
            application = app
            // Built as CHANNEL_NAME plus "/methods", "flutter_wifi_plugin/methods"; incoming calls
            // and outgoing postToChannel events share this one channel.
            methodChannel = MethodChannel(messenger, "$CHANNEL_NAME/methods").apply {
                setMethodCallHandler(this@WifiApChannel)
            }
        }
    }

    /**
     * 关闭MethodChannel与native的通道
     * 作用:取消native端向flutter调用这个方法
     */
    private fun teardownChannel() {
        // After this, postToChannel only logs, and the init paths that use application?.let skip
        // WifiHelper.init.
        synchronized(channelLock) {
            Log.d(TAG, "teardown")
            application = null
            methodChannel?.setMethodCallHandler(null)
            methodChannel = null
        }
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        Log.d(TAG, "WifiApChannel: onAttachedToEngine")
        flutterPluginBinding = binding
        // The cast assumes the binding's application context is an Application instance and throws
        // ClassCastException otherwise.
        setupChannel(binding.binaryMessenger, binding.applicationContext as Application)
    }

    override fun onDetachedFromEngine(
        binding: FlutterPluginBinding
    ) {
        LawkLogger.logWarn(TAG, "onDetachedFromEngine")
        // Clear plugin references and release the references of Channels on Android platform to avoid memory leak
        flutterPluginBinding = null
        teardownChannel()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(TAG, "onAttachedToActivity")
        this.activityBinding = binding
        // Registers the launcher whose callback runs when the Wi-Fi settings panel closes. The
        // cast requires a ComponentActivity host. AndroidX only allows registration before the
        // activity is started, and the launcher is registered again on each reattach after a
        // configuration change.
        openWifi = (binding.activity as ComponentActivity).registerForActivityResult(StartActivityForResult()) { result ->
            Log.i(TAG, "StartActivityForResult,result:$result,OPEN_WIFI_SOURCE_KEY:$openWifiSource")
            // Example: checkAndConnect with Wi-Fi off on API 29+ stores OPEN_WIFI_SOURCE_CONNECT,
            // so the return lands here and connectWifiAp runs with the stored credentials. If the
            // user left Wi-Fi off, connectWifiAp reports WIFI_CLOSE.
            when (openWifiSource) {
                OPEN_WIFI_SOURCE_RETURN -> {
                    Log.i(TAG, "OPEN_WIFI_SOURCE_RETURN")
                    // Answers the pending openWifi call with whether Wi-Fi is now enabled.
                    checkWifiState()
                }
                OPEN_WIFI_SOURCE_P2P -> {
                    Log.i(TAG, "OPEN_WIFI_SOURCE_P2P")
                    // Resumes group creation with the stored device name and an empty passphrase.
                    requestPermissionsAndCreate(this@WifiApChannel.ssid ?: "", "")
                }
                OPEN_WIFI_SOURCE_CONNECT -> {
                    Log.i(TAG, "StartActivityForResult,OPEN_WIFI_SOURCE_CONNECT,ssid:$ssid,password:${if (password == null) "null" else "***"}")
                    val ssid = this@WifiApChannel.ssid
                    val password = this@WifiApChannel.password
                    // Same rule as checkAndConnect: the password must be non-null, although it may
                    // be empty, and the SSID must be non-blank.
                    if (password != null && ssid != null && ssid.isNotBlank()) {
                        connectWifiAp(ssid, password)
                    } else {
                        // The original Dart call was already answered, so this failure goes out as
                        // an error state event with an empty SSID field.
                        onError(
                            "",
                            -100,
                            "password or ssid is null,ssid:" + this.ssid + ",password:" + this.password
                        )
                    }
                }
            }
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        LawkLogger.logWarn(TAG, "onDetachedFromActivityForConfigChanges")
        // Only drops the activity binding; onReattachedToActivityForConfigChanges restores it and
        // registers a fresh launcher through onAttachedToActivity.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(TAG, "onReattachedToActivityForConfigChanges")
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        LawkLogger.logWarn(TAG, "onDetachedFromActivity")
        this.activityBinding = null
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        LawkLogger.logWarn(TAG, "WifiApChannel: onMethodCall ${call.method}")
        // Most branches answer result right away; connection and P2P outcomes arrive later as
        // OnConnectStateChanged events.
        when (call.method) {
            "isSupport5g" -> {
                // 这里可以判断设备是否支持 5G
                val supported = WifiHelper.is5GHzBandSupported()
                result.success(supported)
            }
            "checkAndConnect" -> {
                val password = call.argument<String>("password")
                val ssid = call.argument<String>("ssid")
                // Stores the credentials first, so the settings-panel callback and the onSuccess
                // and onFail callbacks can use them after this call returns.
                if(password!=null && ssid!=null && ssid.isNotBlank()){
                    this.ssid = ssid
                    this.password = password
                    if (WifiHelper.isWifiEnabled()) {
                        connectWifiAp(ssid, password)
                    } else {
                        // Android 10以上版本不能打开Wi-Fi开关，采用Settings打开
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The source must be recorded before launching, because the shared
                            // result callback reads it to decide to connect.
                            openWifiSource = OPEN_WIFI_SOURCE_CONNECT
                            openWifi.launch(wifiSettingsIntent)
                        } else {
                            // Below API 29 the app can switch Wi-Fi on itself, so it goes straight
                            // to connectWifiAp, which checks the Wi-Fi state again on its IO
                            // coroutine.
                            WifiHelper.openWifi(activityBinding?.activity)
                            connectWifiAp(ssid, password)
                        }
                    }
                    // Sent in every branch; success here means only that the connect was started.
                    result.success(null)
                }else{
                    result.error(STATE_UNKNOWN, "password or ssid is null,ssid:$ssid,password:$password", null)
                }
            }
            "disConnectCurrentAp" -> {
                // Initialises WifiHelper on demand; with no application, init is skipped and the
                // disconnect is still requested.
                if (!WifiHelper.initialized) {
                    application?.let {
                        WifiHelper.init(it)
                    }
                }
                WifiHelper.disconnectCurrentNetwork()
                result.success(null)
            }
            "getConnectState" -> {
                // JSONObject.put with a null value removes the key, so before any connect this
                // yields {"state":"-1"}; after onConnected("Home") it yields
                // {"ssid":"Home","state":"3"}.
                val jsonObj = JSONObject()
                jsonObj.put(KEY_SSID, this.ssid)
                jsonObj.put(KEY_STATE, connectState)
                result.success(jsonObj.toString())
            }
            "isWifiEnable" -> {
                // With no initialised helper and no application, it answers false rather than
                // querying Wi-Fi.
                if (!WifiHelper.initialized) {
                    Log.i(TAG, "application=${application}")
                    application?.let {
                        WifiHelper.init(it)
                        result.success(WifiHelper.isWifiEnabled())
                    } ?: run{
                        result.success(false)
                    }
                } else {
                    result.success(WifiHelper.isWifiEnabled())
                }
            }
            "openWifi" -> {
                val activity = activityBinding?.activity
                if (activity != null) {
                    // Kept so the answer can come later: on API 29+ from the settings-panel
                    // callback, below it straight after openWifi through checkWifiState.
                    pendingResult = result
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        openWifiSource = OPEN_WIFI_SOURCE_RETURN
                        openWifi.launch(wifiSettingsIntent)
                    } else {
                        WifiHelper.openWifi(activityBinding?.activity)
                        checkWifiState()
                    }
                } else {
                    // With no attached activity, it answers false without trying to turn Wi-Fi on.
                    result.success(false)
                }
            }
            "createWifiP2p" -> {
                // A missing deviceName becomes an empty string; it is stored as ssid so the
                // failure events and the settings callback carry it.
                val deviceName = call.argument<String>("deviceName") ?: ""
                this.ssid = deviceName
                this.password = ""
                if (WifiHelper.isWifiEnabled()) {
                    requestPermissionsAndCreate(deviceName, "")
                } else {
                    // Android 10以上版本不能打开Wi-Fi开关，采用Settings打开
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        openWifiSource = OPEN_WIFI_SOURCE_P2P
                        openWifi.launch(wifiSettingsIntent)
                    } else {
                        WifiHelper.openWifi(activityBinding?.activity)
                        requestPermissionsAndCreate(deviceName, "")
                    }
                }
                // Return null as the result is sent asynchronously
                result.success(null)
            }
            "closeWifiP2p" -> {
                // Answered at once; closeWifiP2p catches and logs its own errors, so this always
                // reports success.
                closeWifiP2p()
                result.success(null)
            }
            "isWifiProxy" -> {
                // Reports true when either a Wi-Fi proxy or a VPN is active.
                val isProxy = WifiHelper.isWifiProxy() || WifiHelper.isVpnConnected()
                result.success(isProxy)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * 检查Wifi状态是否打开
     */
    private fun checkWifiState() {
        Log.i(TAG,"checkWifiState,mWifiMgr.isWifiEnable=${WifiHelper.isWifiEnabled()}")
        // Does nothing when no openWifi call is pending.
        pendingResult?.success(WifiHelper.isWifiEnabled())
    }

    /**
     * Get and connect the P2P AP created by myself
     */
    private fun connectWifiAp(ssid: String, password: String) {
        // Runs on a fresh IO-dispatcher scope because connectLower29 blocks the thread in sleeps
        // for up to about thirty seconds.
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG,"mWifiMgr.isWifiEnable=${WifiHelper.isWifiEnabled()}")
            if (!WifiHelper.initialized) {
                WifiHelper.init(application)
            }
            if(!WifiHelper.isWifiEnabled()){
                isP2pConnecting = false
                // Safe to call off the main thread, since postToChannel hands the channel call to
                // the main looper.
                onError(ssid, WifiApError.WIFI_CLOSE.code, WifiApError.WIFI_CLOSE.message)
                return@launch
            }
            LawkLogger.logWarn(TAG, "开始扫描")
            // Emits DISCONNECTED before the attempt; it and the later onConnecting are both queued
            // on the main thread, so Dart sees them in that order.
            MainScope().launch{
                onDisconnected(ssid)
            }
            // API 29+ hands the SSID and password to WifiHelper directly, while older versions
            // first poll scan results for the SSID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                connectHigher29(ssid, password)
            }else{
                connectLower29(ssid, password)
            }
        }
    }

    /**
     * No scan step here. Passing this as the callback makes the result arrive in onSuccess or
     * onFail, which report against the stored ssid field.
     */
    private fun connectHigher29(ssid: String, password: String) {
        MainScope().launch{
            onConnecting(ssid)
        }
        isP2pConnecting = true
        WifiHelper.connectWifiHigher29(password, ssid, this)
    }

    /**
     * Blocks the calling IO thread; isP2pConnecting is set before polling and cleared on each
     * outcome.
     */
    private fun connectLower29(ssid: String, password: String) {
        isP2pConnecting = true
        var result = WifiHelper.findScanResult(ssid)
        var retryCount = 0
        // 最多重试30次，每次间隔1秒
        while (result == null && retryCount < 30) {
            try {
                Thread.sleep(1000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result = WifiHelper.findScanResult(ssid)
            retryCount++
        }
        if (result == null) {
            MainScope().launch{
                isP2pConnecting = false
                onError(ssid, WifiApError.SCAN_AP_ERROR.code, WifiApError.SCAN_AP_ERROR.message)
            }
            return
        } else {
            MainScope().launch{
                onConnecting(ssid)
            }
            // Connects with the found scan result; the outcome returns through onSuccess or
            // onFail.
            WifiHelper.connectWifi(password, result, this)
        }
    }

    /**
     * 断开当前 Wi-Fi 连接
     */
    private fun disconnectAp() {
        // Resets connectState to STATE_UNKNOWN rather than DISCONNECTED and posts no event.
        WifiHelper.disconnectCurrentNetwork()
        connectState = STATE_UNKNOWN
    }

    /**
     * 检查并申请权限后，再开启 WiFi P2P
     */
    private fun requestPermissionsAndCreate(deviceName: String, passphrase : String) {
        // Three permissions are always requested; NEARBY_WIFI_DEVICES is added on API 33 and
        // above.
        val permissionsToRequest = mutableListOf<String>().apply {
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            add(Manifest.permission.ACCESS_WIFI_STATE)
            add(Manifest.permission.CHANGE_WIFI_STATE)
            // 新增权限：Android 13 (Tiramisu) 及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.NEARBY_WIFI_DEVICES)
            }
        }
        // PermissionX needs a FragmentActivity, and the non-null cast throws when no activity is
        // attached or the activity is of another type.
        PermissionX.init(activityBinding?.activity as FragmentActivity)
            .permissions(permissionsToRequest)
            .onExplainRequestReason { scope, deniedList ->
                val message = "需要这些权限来连接到附近的设备"
                scope.showRequestReasonDialog(deniedList, message, "确定", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                val message = "您需要在设置中手动授予权限"
                scope.showForwardToSettingsDialog(deniedList, message, "去设置", "取消")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // 权限全部授予，继续执行创建 P2P 群组的功能
                    createWifiP2PAndListen(deviceName, passphrase)
                } else {
                    // 有权限未授予
                    Toast.makeText(activityBinding?.activity, "这些权限对于使用Wi-Fi Direct功能是必需的: ${TextUtils.join(", ", deniedList)}", Toast.LENGTH_LONG).show()
                    // Besides the toast listing the denied permissions, Dart receives a P2P
                    // failure event with code 2004.
                    onProgress(WifiApError.PERMISSION_ERROR.code, WifiApError.PERMISSION_ERROR.message)
                }
            }
    }

    /**
     * 创建 WiFi P2P 群组并监听结果
     */
    private fun createWifiP2PAndListen(deviceName: String, passphrase : String) {
        // Group setup runs on a fresh IO-dispatcher scope, and every event to Dart is posted back
        // through MainScope.
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG,"mWifiMgr.isWifiEnable=${WifiHelper.isWifiEnabled()}")
            if (!WifiHelper.initialized) {
                WifiHelper.init(application)
            }
            // Only logs whether the hotspot is on; the flow continues either way.
            if(WifiHelper.isWifiApEnabled2()){
                Log.i(TAG, "wifi ap is enable")
            }else{
                Log.i(TAG, "wifi ap is disable")
            }

            // With Wi-Fi still off, the flow ends with a P2P failure event carrying code 2005.
            if(!WifiHelper.isWifiEnabled()){
                isP2pConnecting = false
                MainScope().launch{
                    onProgress(WifiApError.WIFI_CLOSE.code, WifiApError.WIFI_CLOSE.message)
                }
                return@launch
            }
            LawkLogger.logWarn(TAG, "start create wifiP2P")
            // Reports state "7" with the device name and empty placeholder fields before the group
            // exists.
            MainScope().launch{
                onScanResult(deviceName)
            }
            // Must be true before the group callbacks fire, or processGroupCreated will drop the
            // group.
            isP2pConnecting = true
            application?.let { app ->
                val wifiDirectManager = WifiDirectHelper.getInstance()

                var selfDeviceName: String? = null
                var callbackGroup : WifiP2pGroup? = null
                // The listener captures these locals. The group and the device name can arrive in
                // either order, and the flag lets processGroupCreated run at most once for this
                // listener.
                var createGroupCompleted = false; //  标志位，标记 P2P 群组是否已处理

                // Both helpers are initialised with the same Application before the listener is
                // added and the group is requested.
                WifiP2pHelper.getInstance().init(app)
                wifiDirectManager.apply {
                    init(app)

                    // Set the listener
                    addWifiP2pActionHandler(object : WifiP2pListener {
                        @RequiresApi(Build.VERSION_CODES.Q)
                        override fun onConnectionChanged(networkInfo: NetworkInfo?, p2pInfo: WifiP2pInfo?, group: WifiP2pGroup?) {
                            Log.i(TAG, "P2P Connection Changed: networkInfo=$networkInfo, p2pInfo=$p2pInfo")

                        }

                        override fun onWifiP2pStateChanged(state: Int) {
                            Log.d(TAG, "P2P State Changed: $state")
                        }

                        override fun onDiscoveryStateChanged(state: Int) {
                            Log.d(TAG, "P2P Discovery State Changed: $state")
                        }

                        override fun onThisDeviceChanged(device: WifiP2pDevice) {

                            Log.d(TAG, "P2P Self Device Info Changed: ${device.deviceName}, MAC: ${device.deviceAddress}")
                            // 获取设备名称
                            selfDeviceName = device.deviceName

                            // If group was created but is waiting for name, try process it now
                            if (callbackGroup != null && selfDeviceName?.isNotEmpty() == true && !createGroupCompleted) {
                                createGroupCompleted = true
                                val group = callbackGroup!!
                                callbackGroup = null // Reset pending group
                                processGroupCreated(group, selfDeviceName)
                            }

                        }

                        override fun onPeersChanged(peers: WifiP2pDeviceList) {
                            Log.d(TAG, "P2P Peers Changed: ${peers.deviceList.size} devices found.")
                        }

                        override fun onGroupChanged(group: WifiP2pGroup?) {

                            // **Check the flag first**
                            if (createGroupCompleted) {
                                Log.d(TAG, "Group already processed, ignoring duplicate onGroupCreated")
                                return // Exit early if already handled
                            }

                            // Store the group info even if name is not yet available
                            callbackGroup = group

                            // If device name was already available, process immediately
                            if (group != null && selfDeviceName?.isNotEmpty() == true) {
                                callbackGroup = null // Reset pending group
                                createGroupCompleted = true // **Set the flag**
                                processGroupCreated(group, selfDeviceName)
                            }
                            // Otherwise, wait for onThisDeviceChanged to provide the name
                        }

                    })

                    // A false return ends the flow with a P2P failure event; a true return is only
                    // logged, and the group is reported later through onGroupChanged.
                    if (!createGroupAndListen(deviceName, null)) {
                        MainScope().launch{
                            isP2pConnecting = false
                            onProgress(WifiApError.CONNECT_AP_ERROR.code, "onCreateP2PFailed:WiFi P2P create group (api execute failed)")
                        }
                    }else{
                        LawkLogger.logWarn(TAG, "WiFi P2P create group (api execute success)")
                    }
                }

            }?:run {
                // Without an application, nothing is initialised and a P2P failure event is
                // posted.
                MainScope().launch{
                    isP2pConnecting = false
                    onProgress(WifiApError.CONNECT_AP_ERROR.code, "onCreateP2PFailed: application or context is null")
                }
            }
        }
    }

    /**
     * Process the created group when both group info and device name are available
     */
    fun processGroupCreated(group: WifiP2pGroup, deviceName: String?) {
        // Rejects groups arriving after closeWifiP2p or after a result was already reported,
        // because both clear isP2pConnecting.
        if(!this.isP2pConnecting){
            Log.d(TAG, "p2p connecting, ignoring duplicate connect request")
            return
        }
        val networkName = group.networkName
        val passphrase = group.passphrase
        val client = group.owner
        // The group owner's device address, or "N/A" when the group has no owner.
        val macAddress = client?.deviceAddress ?: "N/A"
        val name = deviceName ?: ""
        // Both credentials are required; on success the flag is cleared first, so any later call
        // for another group is rejected.
        if (networkName != null && passphrase != null) {
            this.isP2pConnecting = false
            MainScope().launch{
                onConnectResult(networkName, passphrase, macAddress, name)
            }
        } else {
            MainScope().launch{
                // The flag is checked again on the main thread, so a close that happens before
                // this runs suppresses the failure event.
                if(this@WifiApChannel.isP2pConnecting){
                    this@WifiApChannel.isP2pConnecting = false
                    onProgress(WifiApError.CONNECT_AP_ERROR.code, "Failed to get group credentials after connection.")
                }
            }
        }
    }

    /**
     * 关闭 WiFi P2P 群组
     */
    private fun closeWifiP2p() {
        Log.i(TAG, "closeWifiP2p: 开始关闭 WiFi P2P")
        try {
            // Clears the flag before resetting the helper, so any group callback still pending is
            // dropped; errors from resetState are only logged.
            this.isP2pConnecting = false
            WifiDirectHelper.getInstance().resetState()
            connectState = STATE_UNKNOWN
            Log.i(TAG, "closeWifiP2p: WiFi P2P 已关闭")
        } catch (e: Exception) {
            Log.e(TAG, "closeWifiP2p: 关闭 WiFi P2P 时发生错误: ${e.message}", e)
        }
    }
    private fun postToChannel(method: String, obj: Any?) {
        // Flutter method channels must be invoked on the platform main thread, so each event is
        // posted to the main looper whatever thread reports it.
        Handler(Looper.getMainLooper()).post {
            synchronized(channelLock) {
                Log.d(AccountManagerPlugin.TAG, "Tried to call $method")
                // When the channel has been torn down, the event is logged and dropped, not
                // queued.
                methodChannel?.invokeMethod(method, obj)
                    ?: Log.d(AccountManagerPlugin.TAG, "Tried to call $method on closed channel")
            }
        }
    }

    // wifi callback
    override fun onConnecting(ssid: String) {
        // Each state callback records its code in connectState and then posts the JSON, for
        // example {"ssid":"Home","state":"1"}.
        connectState = STATE_CONNECTING
        val jsonObj = JSONObject()
        jsonObj.put(KEY_SSID, ssid)
        jsonObj.put(KEY_STATE, STATE_CONNECTING)
        postToChannel("OnConnectStateChanged", jsonObj.toString())
    }

    override fun onConnected(ssid: String) {
        connectState = STATE_CONNECTED
        val jsonObj = JSONObject()
        jsonObj.put(KEY_SSID, ssid)
        jsonObj.put(KEY_STATE, STATE_CONNECTED)
        // Adds the gateway address as apIp so Dart learns the access point's IP once connected.
        jsonObj.put(KEY_AP_IP, WifiHelper.getGatewayIp())
        postToChannel("OnConnectStateChanged", jsonObj.toString())
    }

    /**
     * Called by WifiHelper after a connect attempt and reports against the stored ssid, or an
     * empty string when it is null.
     */
    override fun onSuccess() {
        LawkLogger.logInfo("mgr.connectWifi=onSuccess")
        this.isP2pConnecting = false
        MainScope().launch{
            onConnected(this@WifiApChannel.ssid?:"")
        }
    }

    override fun onFail() {
        LawkLogger.logInfo("mgr.connectWifi=onFail")
        this.isP2pConnecting = false
        MainScope().launch{
            onError(this@WifiApChannel.ssid?:"", WifiApError.CONNECT_AP_ERROR.code, WifiApError.CONNECT_AP_ERROR.message)
        }
    }

    override fun onDisconnected(ssid: String) {
        connectState = STATE_DISCONNECTED
        val jsonObj = JSONObject()
        jsonObj.put(KEY_SSID, ssid)
        jsonObj.put(KEY_STATE, STATE_DISCONNECTED)
        postToChannel("OnConnectStateChanged", jsonObj.toString())
    }

    /**
     * Example output: {"ssid":"Home","state":"2","errorCode":2001,"errorMessage":"…"}; errorCode
     * is sent as a JSON number, not a string.
     */
    override fun onError(ssid: String, errorCode: Int, message: String) {
        connectState = STATE_ERROR
        val jsonObj = JSONObject()
        jsonObj.put(KEY_SSID, ssid)
        jsonObj.put(KEY_STATE, STATE_ERROR)
        jsonObj.put(KEY_ERROR_CODE, errorCode)
        jsonObj.put(KEY_ERROR_MESSAGE, message)
        postToChannel("OnConnectStateChanged", jsonObj.toString())
    }

    /**
     * Marks the start of group creation with state "7" and empty passphrase, macAddress and
     * deviceName fields.
     */
    override fun onScanResult(ssid: String) {
        connectState = STATE_P2P_CONNECTED
        val jsonObj = JSONObject()
        jsonObj.put(KEY_STATE, STATE_P2P_CONNECTED)
        jsonObj.put(KEY_SSID, ssid)
        jsonObj.put("passphrase", "")
        jsonObj.put("macAddress", "")
        jsonObj.put("deviceName", "")
        postToChannel("OnConnectStateChanged", jsonObj.toString())
    }

    /**
     * Posts state "5" with the group credentials but does not change connectState, so
     * getConnectState still returns "7" afterwards.
     */
    override fun onConnectResult(
        ssid: String,
        passphrase: String,
        macAddress: String,
        deviceName: String?
    ) {
        LawkLogger.logWarn(TAG, "onCreateP2PSuccess: ssid=$ssid, passphrase=***, macAddress=$macAddress, deviceName=$deviceName")
        val jsonObj = JSONObject()
        jsonObj.put(KEY_STATE, STATE_P2P_CREATED)
        jsonObj.put(KEY_SSID, ssid)
        jsonObj.put("passphrase", passphrase)
        jsonObj.put("macAddress", macAddress)
        jsonObj.put("deviceName", deviceName ?: "")
        postToChannel("OnConnectStateChanged", jsonObj.toString())
    }

    /**
     * Reports every P2P failure as state "6" with the stored ssid, code and message; connectState
     * is left unchanged.
     */
    override fun onProgress(errorCode: Int, message: String) {
        LawkLogger.logError(TAG, "onCreateP2PFailed, code: $errorCode, message: $message")
        val jsonObj = JSONObject()
        val ssid = this.ssid?:""
        jsonObj.put(KEY_SSID, ssid)
        jsonObj.put(KEY_STATE, STATE_P2P_FAILED)
        jsonObj.put(KEY_ERROR_CODE, errorCode)
        jsonObj.put(KEY_ERROR_MESSAGE, message)
        postToChannel("OnConnectStateChanged", jsonObj.toString())

    }

}
