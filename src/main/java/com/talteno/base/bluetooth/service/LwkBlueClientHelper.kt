/*
 * Runs the app's single Bluetooth link to a device: scanning, bonding, connecting, sending
 * requests and routing what comes back. initialize must run first, because it creates the
 * BluetoothClient and the background handler that the connect and bond timeouts are posted on.
 * connect builds a DeviceConnection through ConnectionFactory and registers this helper as its
 * state, connection, error and data listener, so every later event comes back through onConnected,
 * onConnectFailed, onDisconnected and onData. Incoming bytes pass through one shared parser: audio
 * goes to the Opus decoder and command bytes go to the registered DataListeners. The companion
 * flags isConnected and isConnecting, plus currentDevice and connectionMode, are state shared by
 * all of these paths.
 */
package com.talteno.base.bluetooth.service

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.talteno.base.account.AccountManager
import com.talteno.base.bluetooth.api.DeviceConnection
import com.talteno.base.bluetooth.bt.BtServiceState
import com.talteno.base.bluetooth.bt.ConnectionFactory
import com.talteno.base.bluetooth.bt.LwkBlueDevice
import com.talteno.base.bluetooth.bt.ProfileFactory
import com.talteno.base.bluetooth.bt.spp.bluetooth.BtService
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleRequest
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.device.ReceivedData
import com.talteno.base.model.UserInfo
import com.talteno.base.utils.AppGlobals
import com.talteno.base.utils.GsonUtils
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.SpeechOpusHelper
import app.devicetype.DeviceType
import ble.error.BleErrorCode
import app.bytes.BlueLog
import profile.ProfileSupport
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * One object takes every event the connection reports, because connect registers it as all four
 * listener kinds on each new DeviceConnection.
 */
class LwkBlueClientHelper : DeviceConnection.ErrorListener, DeviceConnection.DataListener,
    DeviceConnection.ConnectionCallback,
    DeviceConnection.StateListener {
    /**
     * Looper of the HandlerThread started in initialize; connect and bond timeouts are posted
     * here. Being lateinit, any use before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var handler: Handler
    private var application: Application? = null
    private var bluetoothClient: BluetoothClient? = null
    /**
     * Set only by initialize; connect refuses to run while it is false.
     */
    private var initialized = false
    /**
     * Replaced on each connect. disconnect closes it but does not null it, so isDeviceConnected
     * afterwards asks the closed connection.
     */
    private var connection: DeviceConnection? = null
    /**
     * Guarded by synchronized in register and unregister. The notify loops in this class iterate
     * it without the lock.
     */
    private val stateListeners = mutableListOf<BluetoothStateListener>()
    /**
     * onData copies this list under its lock before calling listeners, so a listener may
     * unregister itself during dispatch.
     */
    private val dataListeners = mutableListOf<DataListener>()
    private val pendingData = mutableListOf<ByteArray>()
    /**
     * Registered with the BluetoothClient in initialize; it passes the client's Bluetooth state
     * changes on to ConnectionListeners.
     */
    private var connectionDispatcher = ConnectionStateDispatcher()
    /**
     * Caller's callback for the attempt in progress. onConnected, onConnectFailed and the timeout
     * each null it after calling it, so at most one of these paths reports to it.
     */
    private var connectCallback: ConnectCallback? = null
    /**
     * Posted by connect and removed when the connection reports connected, failed or disconnected,
     * so it only fires on a stalled attempt.
     */
    private var connectTimeoutTask: ConnectTimeoutRunnable? = null
    /**
     * Written together with _currentDevice by updateCurrentDevice, which keeps the parser mode in
     * step with the device.
     */
    private var _connectionMode: DeviceType? = null
    private var _currentDevice: LwkBlueDevice? = null

    init {
        // the protocol takes the command frames that the parser hands on
        registerDataListener(BleCommunicationsManager.instance)
    }

    /**
     * Holder object; JVM class initialisation creates the single helper exactly once, even when
     * first accessed from several threads.
     */
    private object InstanceHolder {
        val client = LwkBlueClientHelper()
    }

    companion object {

        /**
         * connect posts the timeout runnable this many milliseconds (15 s) after starting an
         * attempt.
         */
        const val CONNECT_TIMEOUT_MS = 15000L
        const val SCAN_DURATION_MS = 5000

        /**
         * Process-wide flags. isConnecting follows setConnectingState and the connection
         * callbacks. isConnected is written by disconnect and by the scan callbacks in startScan,
         * not by onConnected; isDeviceConnected asks the connection instead.
         */
        var isConnected: Boolean = false
        var isConnecting: Boolean = false

        @JvmStatic
        val instance: LwkBlueClientHelper = InstanceHolder.client

        private fun log(message: String) {
            BlueLog.logVerbose("LwkBlueClientHelper," + message)
        }
    }

    /**
     * Both getters read timestamps from the current connection and give 0 until connect has
     * created one. txCount reads lastReceiveTime and rxCount reads lastSendTime.
     */
    val txCount: Long
        get() {
            return connection?.lastReceiveTime ?: 0L
        }

    val rxCount: Long
        get() {
            return connection?.lastSendTime ?: 0L
        }

    fun getApplication2(): Application? {
        return application
    }

    fun setApplication2(value: Application?) {
        this.application = value
    }

    /**
     * True if either companion flag is set. Because startScan's callbacks set isConnected, a
     * running scan also counts as busy.
     */
    fun isBusy(): Boolean {
        return isConnected || isConnecting
    }

    fun isLinkConnected(): Boolean {
        return isConnected
    }

    var connectionMode: DeviceType?
        get() = _connectionMode
        set(value) {
            _connectionMode = value
        }

    var currentDevice: LwkBlueDevice?
        get() = _currentDevice
        set(value) {
            _currentDevice = value
        }

    /**
     * Every BluetoothClient-based method depends on this running first. The dispatcher is
     * registered right after the client is built, so adapter state changes reach
     * ConnectionListeners from the start.
     */
    fun initialize(application: Application) {
        this.application = application
        this.initialized = true
        bluetoothClient = BluetoothClient(application)
        bluetoothClient?.registerBluetoothStateListener(connectionDispatcher)
        val handlerThread = HandlerThread("BleClientHelperHandle")
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    fun isBluetoothOpened(): Boolean {
        return bluetoothClient?.isBluetoothOpened() ?: false
    }

    /**
     * Reads the connection's own state, not the companion flags; false before the first connect.
     */
    fun isDeviceConnected(): Boolean {
        connection?.let {
            return it.isConnected
        }
        return false
    }

    /**
     * True only when the library's connect status for this MAC equals 2 and no connect attempt is
     * running. A null MAC or an uninitialised client gives false.
     */
    fun isMacConnected(mac: String?): Boolean {
        return mac?.let { bluetoothClient?.getConnectStatus(mac) == 2 && !isConnecting } ?: false
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun stopScan() {
        bluetoothClient?.stopSearch()
    }

    fun unregisterDataListener(listener: DataListener) {
        log("unRegisterBluetoothStateListener,$listener")
        synchronized(dataListeners) {
            dataListeners.remove(listener)
        }
    }

    fun unregisterConnectionListener(listener: ConnectionListener) {
        connectionDispatcher.removeListener(listener)
    }

    /**
     * BluetoothDevice.removeBond is a hidden method and can only be called by reflection. This
     * listener is removed on BOND_NONE, or when the call throws or returns false. Returns false
     * when the reflective call throws.
     */
    @SuppressLint("MissingPermission")
    private fun removeBond(device: BluetoothDevice, callback: BondCallback?): Boolean {
        var result = false
        // Without a client no bond listener can be registered, so the method returns before any
        // reflective call.
        if (bluetoothClient == null) {
            log("Ble client not init")
            return false
        }
        // BluetoothClient reports bond changes for every device. The address check below drops
        // events for other devices, so one removal never reacts to another bond.
        val bondListener = object : BluetoothBondListener() {
            override fun onBondStateChanged(
                mac: String,
                bondState: Int
            ) {
                log("Ble client onBondStateChanged bondState=$bondState,$mac")
                if (device.address != mac) {
                    return
                }
                when (bondState) {
                    BluetoothDevice.BOND_NONE -> {
                        callback?.onBondNone(mac)
                        bluetoothClient?.unregisterBluetoothBondListener(this)
                    }

                    BluetoothDevice.BOND_BONDING -> {
                        callback?.onBonding(mac)
                    }

                    BluetoothDevice.BOND_BONDED -> {
                        callback?.onBonded(mac)
                    }

                }
            }
        }
        // Registered before the reflective call, so a state change raised by the call itself is
        // not missed.
        bluetoothClient?.registerBluetoothBondListener(bondListener)
        try {
            log("开始解除配对removeBondBle " + device.name + "," + device.address)
            val method = Class.forName("android.bluetooth.BluetoothDevice").getMethod("removeBond")
            //调用相对应的方法
            result = method.invoke(device) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown call is reported as onBonded, meaning the bond is treated as still in
            // place.
            callback?.onBonded(device.address)
        }
        // result is also false when the call threw, so the listener is dropped in both failure
        // cases.
        if (!result) {
            bluetoothClient?.unregisterBluetoothBondListener(bondListener)
        }
        return result
    }

    @SuppressLint("MissingPermission")
    fun removeBondedDevice(
        bleName: String,
        callback: BondCallback? = null
    ): Boolean {
        // Only an initialised client with Bluetooth off takes this shortcut. With a null client
        // the method goes on to the adapter path below.
        if (bluetoothClient != null && bluetoothClient?.isBluetoothOpened() == false) {
            callback?.onBonded(null)
            return false
        }
        try {
            val context = application
            // With no application set, nothing is unbonded and the method still returns true.
            if (context != null) {
                val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                val bluetoothAdapter = bluetoothManager.adapter
                val bondedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices
                if (bondedDevices.isNotEmpty()) {
                    for (bluetoothDevice in bondedDevices) {
                        log("====device====" + bluetoothDevice.name + "," + bluetoothDevice.address + " ==curAddress==" + bleName)
                        // Matches on the advertised name, not the address, so every bonded device
                        // with that name is unbonded. removeBond's result is only logged, so the
                        // method returns true even if each removal fails.
                        if (bleName == bluetoothDevice.name) {
                            val removeBondBle = removeBond(bluetoothDevice, callback)
                            log("removeBondBle " + bluetoothDevice.name + " " + removeBondBle)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Reached if the system service or bondedDevices throws; the caller gets
            // onBonded(null) and false.
            e.printStackTrace()
            callback?.onBonded(null)
            return false
        }

        return true
    }

    /**
     * Only logs. It does not touch connectCallback, so a failing attempt still ends through
     * onConnectFailed or the connect timeout.
     */
    override fun onError(code: Int) {
        log("LwkBlueClientHelper>onServiceStateChanged state=" + BtServiceState.describe(code))
        log("onServiceStateChanged connectCallbackRef = $connectCallback")
    }

    fun unregisterStateListener(bleName: String, listener: BluetoothStateListener) {
        log("unRegisterBluetoothStateListener,$bleName,$listener")
        synchronized(stateListeners) {
            stateListeners.remove(listener)
        }
    }

    override fun onReady() {
        log("LwkBlueClientHelper>onAutoConnectionStarted")
    }

    /**
     * Never throws for a failed send. Each failure goes to
     * BleCommunicationsManager.onRequestFailed with the request's module command, child command
     * and session id.
     */
    fun sendRequest(request: BleRequest) {
        BlueLog.logVerbose("LwkBlueClientHelper : send request ${GsonUtils.toJson2(request)}")
        if (!isDeviceConnected()) {
            BleCommunicationsManager.instance.onRequestFailed(
                request.getModuleCommand(), request.getChildCommand(), request.getSessionId(),
                BleErrorCode.BLE_NOT_CONNECTED.code, BleErrorCode.BLE_NOT_CONNECTED.message
            )
            return
        }

        // Payloads larger than 512 bytes are rejected before writing; exactly 512 bytes is still
        // sent.
        if (request.getData().size > 512) {
            BleCommunicationsManager.instance.onRequestFailed(
                request.getModuleCommand(), request.getChildCommand(), request.getSessionId(),
                BleErrorCode.BLE_DATA_OUT_OF_BOUNDS.code, BleErrorCode.BLE_DATA_OUT_OF_BOUNDS.message
            )
            return
        }

        val data = request.getData()
        // Decoded text is used only for logging and the pattern checks; the bytes written are the
        // raw array.
        val dataText = String(data)

        try {
            connection?.write(data, object  : DeviceConnection.ResultCallback {
                override fun onSuccess() {
                    if (!BleRegexPatterns.aacPattern.matches(dataText) && !BleRegexPatterns.pattern0201.matches(dataText)) {
                        log(
                            "write success," +
                                    "dataSize = ${data.size}," +
                                    "command=" + request.getModuleCommand() + "," +
                                    "" + "childCommand=" + request.getChildCommand() + "," +
                                    "byte=" + dataText
                        )
                    }
                }

                // Write failures arrive asynchronously. The connection's code and message are
                // passed on, with the commands appended to the message.
                override fun onFail(
                    code: Int,
                    message: String ?
                ) {
                    log(
                        "write fail,code=$code," +
                                "command=" + request.getModuleCommand() + "," +
                                "childCommand=" + request.getChildCommand() + "," +
                                "byte=$dataText"
                    )
                    BleCommunicationsManager.instance.onRequestFailed(
                        request.getModuleCommand(), request.getChildCommand(), request.getSessionId(),
                        code, "SPP write data error:$message," +
                                "command:${request.getModuleCommand()}," +
                                "childCommand:${request.getChildCommand()}"
                    )
                }
            })
        } catch (e: Exception) {
            // Covers synchronous exceptions from write itself, reported with BLE_UNKNOWN_ERROR and
            // the exception message.
            e.printStackTrace()
            BleCommunicationsManager.instance.onRequestFailed(
                request.getModuleCommand(), request.getChildCommand(), request.getSessionId(),
                BleErrorCode.BLE_UNKNOWN_ERROR.code, e.message
            )
        }
    }

    /**
     * Shared parser that keeps bytes between onData calls through appendShared then parse.
     * onDisconnected clears it, and updateCurrentDevice sets its mode.
     */
    private val packetParser = ReceivedData()

    @OptIn(ExperimentalStdlibApi::class)
    override fun onData(data: ByteArray?, message: String?) {

        data?.let {
            log("LwkBlueClientHelper>onDataReceived : ${"size=" + data.size + ",message=" + data.toHexString()}")
        }

        // The "SPPOK" message returns before any parsing, so it never reaches the parser or
        // listeners.
        if ("SPPOK" == message) {
            BlueLog.logVerbose("message is SPPOK")
            return
        }

        if (data != null && data.isNotEmpty()) {
            // startNotify is called again on every non-empty chunk, not just the first.
            connection?.startNotify()
            packetParser.appendShared(data, 0, data.size)
            // The result pairs an audio packet (first), which goes to the Opus decoder, with
            // command bytes (second), which go to the DataListeners. A null result dispatches
            // nothing for this chunk.
            val parsed = packetParser.parse(connectionMode)
            if (parsed != null) {
                BlueLog.logVerbose("onDataReceived: audio=${parsed.first}")
                val packet = parsed.first
                if (packet != null) {
                    SpeechOpusHelper.getInstance().decodeAudio(packet)
                }
                val bytes = parsed.second
                if (bytes != null && bytes.isNotEmpty()) {
                    BlueLog.logVerbose("onDataReceived: bytes=${bytes.size}")
                    for (listener in synchronized(dataListeners) { dataListeners.toList() }) {
                        listener.onData(bytes)
                    }
                } else {
                    BlueLog.logVerbose("onDataReceived: empty bytes, ${parsed.second}")
                }
            } else {
                BlueLog.logVerbose("onDataReceived: null packets")
            }
            // In S3 mode the raw chunk also goes to resolveResponseData. BleCommunicationsManager,
            // registered as a DataListener in init, then gets this data both raw and parsed.
            if (connectionMode == DeviceType.S3) {
                BleCommunicationsManager.instance.resolveResponseData(data)
            }
            return
        }
        BlueLog.logVerbose("Ble notify data is null")
    }

    override fun onDeviceInfo(name: String?, mac: String ?) {
        log("LwkBlueClientHelper>onNewConnection")
    }

    /**
     * Unlike onDisconnected, this path tells no state listener. Only the pending ConnectCallback
     * hears of it, with code -1, and it is cleared so the timeout cannot report a second time.
     */
    override fun onConnectFailed() {
        log("LwkBlueClientHelper>onDeviceConnectionFailed")
        isConnecting = false
        connectTimeoutTask?.let { handler.removeCallbacks(it) }
        connectCallback?.onFail(-1, "spp connect fail")
        connectCallback = null
        updateCurrentDevice(null)
    }

    /**
     * Order matters: the timeout is removed first so it cannot fire disconnect during teardown.
     * Listeners get currentDevice's name before updateCurrentDevice(null) clears it.
     */
    override fun onDisconnected() {
        log("LwkBlueClientHelper>onDeviceDisconnected")
        isConnecting = false
        packetParser.clear()
        connectTimeoutTask?.let { handler.removeCallbacks(it) }
        // Passing false only resets isConnecting; setConnectingState notifies nobody when
        // connecting is false.
        setConnectingState(false, currentDevice?.name)
        for (listener in stateListeners) {
            listener.onDisconnected(currentDevice?.name)
        }
        // Pending protocol requests are cancelled, so waiting callers are not left hanging after
        // the link drops.
        BleCommunicationsManager.instance.cancelAll()
        pendingData.clear()
        updateCurrentDevice(null)
    }

    /**
     * The connection reports name and MAC; those are what listeners receive, not currentDevice's
     * fields.
     */
    override fun onConnected(name: String?, mac: String?) {
        log(
            "LwkBlueClientHelper>onDeviceConnected," +
                    "currentDeviceName=${currentDevice?.name}," +
                    "currentDeviceMac=${currentDevice?.address},name:$name,address:$mac"
        )
        log("onDeviceConnected connectCallbackRef = $connectCallback")
        isConnecting = false
        connectTimeoutTask?.let { handler.removeCallbacks(it) }
        setConnectingState(false, name)
        connectCallback?.onSuccess()
        connectCallback = null
        // connectSource comes from the last connect call. 0, the default, runs the full connected
        // path; any other value only sends onBindConnected.
        if (connectSource == 0) {
            handleRealConnected(name)
        } else {
            notifyBindConnected(name)
        }
    }

    /**
     * Only fromAction is used, and only in the log. Every path ends with the callback and state
     * listeners seeing either a started search or an immediate stop.
     */
    fun startScan(
        fromPage: String,
        callback: ScanCallback2,
        fromAction: Int
    ) {
        log("startScan fromAction=$fromAction")
        // Without initialize the scan is reported as stopped at once, so callers waiting for a
        // scan to end still get one.
        if (application == null) {
            Log.e("LwkBlueClientHelper", "LwkBlueClientHelper not init")
            callback.onSearchStopped()
            for (listener in stateListeners) {
                listener.onScanStopped()
            }
            return
        }
        if (bluetoothClient?.isBluetoothOpened() == true) {
            // The literal 5000 ms duration equals SCAN_DURATION_MS, but the constant is not
            // referenced here.
            val request = SearchRequest.Builder().searchBluetoothLeDevice(5000, 4).build()
            log("startScan go")
            bluetoothClient?.search(request, object : SearchResponse {
                override fun onSearchCanceled() {
                    log("LwkBlueClientHelper onSearchCanceled")
                    isConnected = false
                    callback.onSearchCanceled()
                    for (listener in stateListeners) {
                        listener.onScanStopped()
                    }
                }

                override fun onSearchStopped() {
                    log("LwkBlueClientHelper onSearchStopped")
                    isConnected = false
                    callback.onSearchStopped()
                    for (listener in stateListeners) {
                        listener.onScanStopped()
                    }
                }

                override fun onSearchStarted() {
                    // Scan start sets the companion isConnected to true and stop or cancel sets it
                    // back, which is how isBusy comes to include scanning.
                    isConnected = true
                    for (listener in stateListeners) {
                        listener.onScanStarted()
                    }
                    callback.onSearchStarted()
                }

                @SuppressLint("MissingPermission")
                override fun onDeviceFounded(device: SearchResult) {

                    // Computed once per result and used both in the logs and in the BrandSound
                    // branch below.
                    val deviceValue = isClassicDeviceOrWearableHeadset(device.device)


                    val name = device.device.name
                    val type = device.device.type
                    //0x0402 > 耳机
                    val deviceClassHex = String.format("0x%04x", device.device.bluetoothClass.deviceClass)

                    log("onDeviceFounded device: $name, type: $type, deviceClass:$deviceClassHex, isClassicDeviceOrWearableHeadset:$deviceValue, mac: ${device.device.address}, bondState: ${device.device.bondState}")
                    if (BluetoothDevice.DEVICE_TYPE_DUAL == device.device.type) {
                        if (null == device.scanRecord
                            || device.scanRecord.isEmpty()
                        ) {
                            // 判断BLE广播包数据
                            // 如果扫描到是双模的设备，但是广播包不全，默认是做非法处理
                            return
                        }
                    }
                    // The profile is chosen from the advertised name, so the found device carries
                    // its profile from the scan onward.
                    val lwkBlueDevice = LwkBlueDevice(
                        ProfileFactory.createProfile(device.name)
                    )
                    lwkBlueDevice.name = device.name
                    lwkBlueDevice.address = device.address
                    // The rssi field holds the bond state here. bondDevice later compares it to
                    // BOND_BONDED to skip bonding a device found already bonded.
                    lwkBlueDevice.rssi = device.device.bondState
                    lwkBlueDevice.device = device.device
                    // Names starting with the BrandSound value, ignoring case, are reported only
                    // if already bonded or if the classic/headset check holds; otherwise they are
                    // dropped. Every other name is reported by one of the last two branches.
                    // Example: an unbonded BLE-only BrandSound device whose class is not 0x0402 is
                    // never passed to onDeviceFound.
                    when {
                        device.name.startsWith(DeviceType.BrandSound.value, true) -> {
                            if (device.device.bondState == BluetoothDevice.BOND_BONDED) {
                                val name = device.device.name
                                val type = device.device.type
                                //0x0402 > 耳机
                                val deviceClassHex = String.format("0x%04x", device.device.bluetoothClass.deviceClass)
                                log("00 is support spp accept onDeviceFounded device: $name, type: $type, deviceClass:$deviceClassHex, isClassicDeviceOrWearableHeadset:$deviceValue, mac: ${device.address}, bondState: ${device.device.bondState}")
                                callback.onDeviceFound(lwkBlueDevice)
                            } else if (deviceValue) {
                                val name = device.device.name
                                val type = device.device.type
                                //0x0402 > 耳机
                                val deviceClassHex = String.format("0x%04x", device.device.bluetoothClass.deviceClass)
                                log("01 is support spp accept onDeviceFounded device: $name, type: $type, deviceClass:$deviceClassHex, isClassicDeviceOrWearableHeadset:$deviceValue,  mac: ${device.address}, bondState: ${device.device.bondState}")
                                callback.onDeviceFound(lwkBlueDevice)
                            }

                        }

                        deviceValue && ProfileSupport.isSupported(AppGlobals.getApplication()) -> {
                            callback.onDeviceFound(lwkBlueDevice)
                        }

                        else -> {
                            callback.onDeviceFound(lwkBlueDevice)
                        }
                    }
                }

                // 1028 is 0x0402, the same value shown by deviceClassHex. Either that device class
                // or the classic device type makes this true.
                @SuppressLint("MissingPermission")
                fun isClassicDeviceOrWearableHeadset(device: BluetoothDevice): Boolean {
                    // Headphones device class (0x0402) or a classic Bluetooth device
                    return 1028 == device.bluetoothClass.deviceClass || BluetoothDevice.DEVICE_TYPE_CLASSIC == device.type
                }
            })
            return
        }
        callback.onSearchStopped()
        for (listener in stateListeners) {
            listener.onScanStopped()
        }
    }

    fun cancelSearch() {
        bluetoothClient?.stopSearch()
    }

    /**
     * Returns -101 with no connection and 0 once the write is handed to the connection. A 0 does
     * not mean the write succeeded; later failures are only logged.
     */
    fun writeData(data: ByteArray): Int {
        if (!isDeviceConnected()) {
            log("write fail,not connect device," + "byte=" + String(data))
            return -101
        }
        connection?.write(data, object  : DeviceConnection.ResultCallback {
            override fun onSuccess() {
            }

            override fun onFail(
                code: Int,
                message: String?
            ) {
                log(
                    "write fail,code=" + code + "," +
                            "byte=" + String(data)
                )
            }
        })
        return 0
    }

    /**
     * No duplicate check, so a listener registered twice is called twice.
     * ConnectionStateDispatcher, by contrast, skips duplicates.
     */
    fun registerStateListener(listener: BluetoothStateListener) {
        log("registerBluetoothStateListener,$listener")
        synchronized(stateListeners) {
            stateListeners.add(listener)
        }
    }

    fun registerDataListener(listener: DataListener) {
        log("registerBluetoothStateListener,$listener")
        synchronized(dataListeners) {
            dataListeners.add(listener)
        }
    }

    /**
     * Added through the dispatcher, which ignores a listener that is already registered.
     */
    fun registerConnectionListener(listener: ConnectionListener) {
        connectionDispatcher.addListener(listener)
    }

    /**
     * A null device returns false with no callback. An already bonded device, or one getBondState reports
     * as BOND_BONDING, returns true after the matching callback and starts no new bond.
     */
    @SuppressLint("MissingPermission")
    fun createBond(
        device: BluetoothDevice ?,
        callback: BondCallback?
    ): Boolean {
        // The early-return branches make no reflective call; only the else branch goes on to the
        // createBond invocation below.
        var result = false
        if (device == null) {
            log("Ble client not init")
            return false
        } else if (bluetoothClient == null) {
            log("Ble client not init")
            callback?.onBondNone(device.address)
            return false
        } else if (device.bondState == BluetoothDevice.BOND_BONDED) {
            callback?.onBonded(device.address)
            log("start bond =" + device.name + ",设备已配对")
            return true
        } else if (bluetoothClient?.getBondState(device.address) == BluetoothDevice.BOND_BONDING) {
            callback?.onBonding(device.address)
            log("start bond device=" + device.name + ",设备正在配对中")
            return true
        } else {

            // Unlike removeBond's listener, this one unregisters itself on both BOND_NONE and
            // BOND_BONDED, so it does not outlive a finished bond.
            bluetoothClient?.registerBluetoothBondListener(object : BluetoothBondListener() {
                override fun onBondStateChanged(mac: String, bondState: Int) {
                    log("Ble client onBondStateChanged bondState=$bondState,mac:$mac")
                    if (device.address != mac) {
                        return
                    }
                    when (bondState) {
                        BluetoothDevice.BOND_NONE -> {
                            bluetoothClient?.unregisterBluetoothBondListener(this)
                            callback?.onBondNone(mac)
                        }

                        BluetoothDevice.BOND_BONDING -> {
                            callback?.onBonding(mac)
                        }

                        BluetoothDevice.BOND_BONDED -> {
                            bluetoothClient?.unregisterBluetoothBondListener(this)
                            callback?.onBonded(mac)
                        }
                    }
                }
            })
        }
        // Reflection on BluetoothDevice's createBond; its Boolean only says whether bonding
        // started. The outcome arrives through the listener above.
        try {
            val method = Class.forName("android.bluetooth.BluetoothDevice").getMethod("createBond")
            //调用相对应的方法
            result = method.invoke(device) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown call is reported as BOND_NONE and the method returns false.
            callback?.onBondNone(device.address)
        }

        return result
    }

    /**
     * With fromAction 0, bonding counts as connecting: isConnecting becomes true and state
     * listeners get onConnecting before any check. Any other fromAction leaves the connecting
     * state untouched.
     */
    @SuppressLint("MissingPermission")
    fun bondDevice(
        device: LwkBlueDevice?,
        fromAction: Int = 0,
        callback: BondCallback?
    ): Boolean {
        log("start bond deviceName=${device?.name},mac:${device?.address}")
        if (fromAction == 0) {
            setConnectingState(true, device?.name)
        }
        var result = false
        if (device == null) {
            log("Ble client not init")
            if (fromAction == 0) {
                setConnectingState(false, null)
            }
            return false
        } else if (bluetoothClient == null) {
            log("Ble client not init")
            if (fromAction == 0) {
                setConnectingState(false, device.name)
            }
            callback?.onBondNone(device.address)
            return false
        } else if (device.rssi == BluetoothDevice.BOND_BONDED) {
            if (fromAction == 0) {
                setConnectingState(true, device.name)
            }
            callback?.onBonded(device.address)
            log("start bond =" + device.name + ",设备已配对")
            return true
        } else if (bluetoothClient?.getBondState(device.address) == BluetoothDevice.BOND_BONDING) {
            callback?.onBonding(device.address)
            log("start bond device=" + device.name + ",设备正在配对中")
            return true
        } else {
            // Created only when there is a callback to tell. If no bond result arrives within 30
            // s, BondTimeoutRunnable reports onBondNone(null).
            val bondTimeoutRunnable = callback?.let { BondTimeoutRunnable(it) }
            val bondListener = object : BluetoothBondListener() {
                override fun onBondStateChanged(mac: String, bondState: Int) {
                    log("Ble client onBondStateChanged bondState=$bondState,mac:$mac")
                    if (device.address != mac) {
                        return
                    }
                    when (bondState) {
                        BluetoothDevice.BOND_NONE -> {
                            bondTimeoutRunnable?.let { handler.removeCallbacks(it) }
                            bluetoothClient?.unregisterBluetoothBondListener(this)
                            callback?.onBondNone(mac)
                        }

                        BluetoothDevice.BOND_BONDING -> {
                            callback?.onBonding(mac)
                        }

                        BluetoothDevice.BOND_BONDED -> {
                            if (fromAction == 0) {
                                setConnectingState(true, device.address)
                            }
                            bondTimeoutRunnable?.let { handler.removeCallbacks(it) }
                            callback?.onBonded(mac)
                            bluetoothClient?.unregisterBluetoothBondListener(this)
                        }
                    }
                }
            }
            bluetoothClient?.registerBluetoothBondListener(bondListener)
            try {
                // Posted before the reflective call, so the 30 s window counts from the start of
                // the attempt, and a synchronous throw can cancel it in the catch below.
                bondTimeoutRunnable?.let { handler.postDelayed(it, 30_000) }
                val method = Class.forName("android.bluetooth.BluetoothDevice").getMethod("createBond")
                //调用相对应的方法
                result = method.invoke(device.device) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
                // On a thrown call, the timer and listener are both removed before BOND_NONE is
                // reported, so the callback hears only this one failure.
                bondTimeoutRunnable?.let { handler.removeCallbacks(it) }
                bluetoothClient?.unregisterBluetoothBondListener(bondListener)
                callback?.onBondNone(device.address)
            }
        }
        return result
    }

    /**
     * Runs on the helper's handler and reports a timeout as onBondNone with a null address.
     * Removing itself afterwards drops any further pending post of this same instance.
     */
    class BondTimeoutRunnable(val callback: BondCallback) : Runnable {
        override fun run() {
            callback.onBondNone(null)
            val handler = instance.handler
            handler.removeCallbacks(this)
        }
    }

    /**
     * Removes every registered ConnectionListener; the argument is not consulted.
     */
    fun clearConnectionListeners(listener: ConnectionListener) {
        connectionDispatcher.clearListeners()
    }

    /**
     * Releases the library client only; the current connection, flags and currentDevice are left
     * as they are.
     */
    fun disconnectClient() {
        bluetoothClient?.release()
    }

    /**
     * connectSource is stored before any early return, so it always decides which branch
     * onConnected takes. An already connected link reports success at once and posts no timeout.
     */
    @SuppressLint("MissingPermission")
    fun connect(device: LwkBlueDevice, callback: ConnectCallback, connectSource: Int = 0) {
        log("connect device name = ${device.name},mac = ${device.address},isBonded=${device.rssi}")
        this.connectSource = connectSource
        if (!initialized || bluetoothClient == null) {
            setConnectingState(false, device.name)
            val errorCode = BleErrorCode.BLE_NOT_INIT
            callback.onFail(errorCode.code, errorCode.message)
            return
        }
        log("connect,isConnect()=${isDeviceConnected()}")
        if (isDeviceConnected()) {
            callback.onSuccess()
            setConnectingState(false, device.name)
            return
        }
        // The connection of an attempt that is still opening; one that has ended needs no closing.
        val earlierAttempt = if (isConnecting) connection else null
        this.connectCallback = callback
        setConnectingState(true, device.name)
        connectTimeoutTask?.let { handler.removeCallbacks(it) }
        // The runnable carries the device name, which it later passes to disconnect if the attempt
        // times out.
        connectTimeoutTask = device.name?.let { ConnectTimeoutRunnable(it) }
        handler.postDelayed(connectTimeoutTask!!, CONNECT_TIMEOUT_MS)
        // Set before the connection is created, so the parser is already in the new device's mode
        // when the first data arrives.
        updateCurrentDevice(device)
        // An earlier attempt still opening is closed, and stops reporting to this helper first.
        earlierAttempt?.let {
            it.setConnectionCallback(null)
            it.close()
        }
        // All four listeners are set before open, so no event raised by opening is missed.
        connection = ConnectionFactory.createConnection(device, bluetoothClient!!)
        connection?.setStateListener(this)
        connection?.setConnectionCallback(this)
        connection?.setErrorListener(this)
        connection?.setDataListener(this)
        connection?.open()
        log("connect connectCallbackRef = $callback")
    }

    /**
     * Clears both companion flags and closes the connection. Any onDisconnected the connection
     * then reports runs the full teardown; currentDevice is already null by then, so listeners
     * receive a null name.
     */
    fun disconnect(mac: String? = null) {
        log("disconnect")
        setConnectingState(false, mac)
        isConnected = false
        connection?.close()
        updateCurrentDevice(null)
    }

    /**
     * Receives only parsed command bytes from onData, never raw chunks or audio packets.
     */
    interface DataListener {
        fun onData(data: ByteArray)
    }

    /**
     * Called by ConnectionStateDispatcher when the BluetoothClient reports a Bluetooth state
     * change.
     */
    interface ConnectionListener {
        fun onConnectionChanged(connected: Boolean)
    }

    interface ScanCallback2 {
        fun onSearchCanceled()
        fun onSearchStopped()
        fun onSearchStarted()

        fun onDeviceFound(device: LwkBlueDevice)
    }

    interface ConnectCallback {
        fun onSuccess()
        fun onFail(
            code: Int,
            message: String?
        )
    }

    /**
     * onConnecting comes from setConnectingState(true). onRealConnected or onBindConnected is
     * chosen by connectSource. The scan callbacks come from startScan, and onDisconnected from the
     * connection's disconnect.
     */
    interface BluetoothStateListener {
        fun onConnecting(mac: String ?)
        fun onRealConnected(mac: String?)
        fun onBindConnected(mac: String?)
        fun onDisconnected(mac: String ?)
        fun onScanStopped()
        fun onScanStarted()
    }

    @SuppressLint("MissingPermission")
    private fun cancelBond(device: LwkBlueDevice): Boolean {
        log("start bond device=" + device.name + ",mac:" + device.address)
        var result = false
        try {
            val method =
                Class.forName("android.bluetooth.BluetoothDevice").getMethod("cancelBondProcess")
            //调用相对应的方法
            result = method.invoke(device.device) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The S3 steps need a current device. startBtService passes its address to the service, and
     * the user-info request goes over the newly opened link.
     */
    private fun handleRealConnected(mac: String ?) {
        log("LwkBlueClientHelper>onRealConnected:$mac")
        connectTimeoutTask?.let { handler.removeCallbacks(it) }
        currentDevice?.let {
            if (connectionMode == DeviceType.S3) {
                startBtService()
                requestGlassDeviceInfo()
            }
        }
        for (listener in stateListeners) {
            listener.onRealConnected(mac)
        }
    }

    private fun notifyBindConnected(mac: String?) {
        log("LwkBlueClientHelper>onBindConnected:$mac")
        for (listener in stateListeners) {
            listener.onBindConnected(mac)
        }
    }

    /**
     * Written by every connect call and read only in onConnected.
     */
    private var connectSource: Int = 0

    /**
     * Only a true value notifies listeners, so ending a connect is silent here. Callers mostly
     * pass a device name as mac.
     */
    private fun setConnectingState(
        connecting: Boolean,
        mac: String?
    ) {
        isConnecting = connecting
        if (connecting) {
            for (listener in stateListeners) {
                listener.onConnecting(mac)
            }
        }
    }

    /**
     * The service is stopped before it is started, so a running instance is started again with the
     * new mac extra.
     */
    private fun startBtService() {
        val intent = Intent(application, BtService::class.java)
        intent.putExtra("mac", currentDevice?.address)
        application?.stopService(intent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application?.startService(intent)
    }

    /**
     * Sends nothing unless a user is logged in, meaning an accountId exists.
     */
    private fun requestGlassDeviceInfo() {
        val userInfo: UserInfo? = AccountManager.getUserInfo()
        val accountId = userInfo?.accountId
        if (accountId != null) {
            log("requestGlassDeviceInfo:start")
            val userName = AccountManager.getUserInfo()?.userName
            val token = AccountManager.getUserToken()?.accessToken
            sendUserInfo(accountId, userName, token)
        }
    }

    /**
     * org.json's put with a null value removes the key. Example: a null userName or token leaves
     * that key out of the JSON entirely.
     */
    private fun sendUserInfo(userId: String?, userName: String?, token: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("userId", userId)
        jsonObject.put("userName", userName)
        if (currentDevice?.config?.sendUserToken("_send_user_token") == true) {
            jsonObject.put("token", token)
        }
        val params = jsonObject.toString()
        // Response and failure are only logged; the connection outcome does not depend on this
        // request, which times out after 5000 ms.
        BleCommunicationsManager.instance.sendRequest(
            command = 0x07,
            childCommand = 0x02,
            data = params,
            callback = object  : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    LawkLogger.logWarn("requestGlassDeviceInfo response:" + GsonUtils.toJson2(response))
                    LawkLogger.logWarn("requestGlassDeviceInfo response.data:" + response.getData())
                }

                override fun onFail(code: Int, message: String?) {
                    LawkLogger.logWarn("connect requestGlassDeviceId > onFail:code=$code")
                }
            }, timeout = 5000L)
    }

    /**
     * CopyOnWriteArrayList lets onBluetoothStateChanged iterate a snapshot while listeners are
     * added or removed from other threads.
     */
    class ConnectionStateDispatcher : com.inuker.bluetooth.library.connect.listener.BluetoothStateListener() {

        private val listeners = CopyOnWriteArrayList<ConnectionListener>()

        override fun onBluetoothStateChanged(connected: Boolean) {
            listeners.forEach {
                it.onConnectionChanged(connected)
            }
        }

        fun addListener(listener: ConnectionListener) {
            if (listeners.contains(listener)) {
                return
            }
            listeners.add(listener)
        }

        fun clearListeners() {
            listeners.clear()
        }

        fun removeListener(listener: ConnectionListener) {
            if (!listeners.contains(listener)) {
                return
            }
            listeners.remove(listener)
        }
    }

    /**
     * Runs on the handler thread CONNECT_TIMEOUT_MS after connect. If the link is up by then it
     * does nothing. Otherwise it fails the callback with BLE_CONNECT_TIMEOUT and nulls it before
     * calling disconnect, so a later onConnectFailed has no callback left to report to again.
     */
    class ConnectTimeoutRunnable(val bleName: String) : Runnable {
        override fun run() {
            log("ConnectTimeoutRunnable run")
            if (!instance.isDeviceConnected()) {
                instance.connectCallback?.onFail(
                    BleErrorCode.BLE_CONNECT_TIMEOUT.code,
                    BleErrorCode.BLE_CONNECT_TIMEOUT.message
                )
                instance.connectCallback = null
                val handler = instance.handler
                handler.removeCallbacks(this)
                instance.disconnect(bleName)
            }
        }
    }

    /**
     * The address may be null: the bond timeout and removeBondedDevice's failure paths pass null.
     */
    interface BondCallback {
        fun onBondNone(address: String ?)
        fun onBonded(address: String?)
        fun onBonding(address: String?)
    }

    /**
     * The parser mode follows the device name through DeviceType.fromName, so the parser always
     * uses the current device's mode. A null device passes a null name.
     */
    private fun updateCurrentDevice(device: LwkBlueDevice?) {
        currentDevice = device
        _connectionMode = DeviceType.Companion.fromName(device?.name)
        packetParser.setMode(_connectionMode)
    }
}
