/*
 * Process-wide singleton that drives a BluetoothService for SPP links and turns the messages it
 * posts into listener calls. connect creates the service on first use, or resets an existing one,
 * and then asks it to connect. State, data and notice messages come back through the handler,
 * which keeps isConnected, the device name and address, and the retry flag in step. Both send
 * methods check that the service is CONNECTED and otherwise fail the callback at once. The adapter
 * is fetched once, at construction, and backs the enable, discovery and address queries.
 */
package com.talteno.base.bluetooth.bt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import android.os.Message
import ble.error.BleErrorCode
import app.bytes.BlueLog
import com.talteno.base.bluetooth.api.DeviceConnection
import com.talteno.base.utils.LawkLogger
import kotlin.jvm.JvmStatic

class BluetoothHelper private constructor() {
    @SuppressLint("HandlerLeak")
    private val handler: Handler
    private val bluetoothAdapter: BluetoothAdapter

    init {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Bound to the main looper, so every listener call made from handleMessage runs on the
        // main thread, whichever thread posted the message.
        this.handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Messages posted by BluetoothService
                when (msg.what) {
                    // The bundle's name and address are stored before the callback runs, because
                    // the callback reads them back through deviceName and deviceAddress.
                    4 -> {
                        isConnected = true
                        deviceName0 = msg.getData().getString("device_name")
                        deviceAddress0 = msg.getData().getString("device_address")
                        if (connectionCallback != null) {
                            connectionCallback!!.onConnected(deviceName, deviceAddress)
                        }
                    }

                    5 -> {
                        // A notice message is only logged; no listener hears about it.
                        logDebug(msg.getData().getString("toast"))
                    }

                    // arg1 holds the service's new state. The error listener receives every state
                    // change, not just failures.
                    1 -> {
                        if (errorListener != null) {
                            errorListener!!.onError(msg.arg1)
                        }
                        // Leaving CONNECTED fires onDisconnected before the name and address are
                        // cleared, so the callback can still read them.
                        if (isConnected && msg.arg1 != BtServiceState.CONNECTED) {
                            if (connectionCallback != null) {
                                connectionCallback!!.onDisconnected()
                            }
                            isConnected = false
                            deviceName0 = null
                            deviceAddress0 = null
                        }
                        // State 2 arms the retry flag; the next non-connected state reports a failed connect
                        if (!reconnecting && msg.arg1 == BtServiceState.CONNECTING) {
                            reconnecting = true
                        } else if (reconnecting) {
                            if (msg.arg1 != BtServiceState.CONNECTED) {
                                if (connectionCallback != null) {
                                    connectionCallback!!.onConnectFailed()
                                }
                            }
                            // For example, CONNECTING then CONNECTED clears the flag silently,
                            // while CONNECTING then NONE reports onConnectFailed first.
                            reconnecting = false
                        }
                    }

                    2 -> {
                        // The cast throws if the message's obj is not a byte array.
                        val readBuff = msg.obj as ByteArray
                        // Decoded with the platform default charset; listeners get both the raw
                        // bytes and this text.
                        val readMessage = String(readBuff)
                        if (readBuff.isNotEmpty()) {
                            dataListener?.onData(readBuff, readMessage)
                        }
                    }

                }
            }
        }
    }

    private fun createService() {
        // Handing the service this handler is what routes its messages into handleMessage.
        chatService = BluetoothService(handler)
    }

    private fun startService() {
        // Acts only when the service exists and is in state NONE; in that case it marks the
        // service started and calls stop().
        if (chatService != null) {
            if (chatService!!.getState() == BtServiceState.NONE) {
                serviceStarted = true
                chatService!!.stop()
            }
        }
    }

    private fun stopService() {
        // Clears serviceStarted and calls start2(); with no service it does nothing.
        serviceStarted = false
        chatService?.start2()
    }

    private fun logDebug(msg: String?) {
        LawkLogger.logWarn("BlueHelper>BluetoothSPP: $msg")
    }

    private var deviceAddress0: String? = null
    private var deviceName0: String? = null
    private var connectStartTime0 = 0L
    private var reconnecting = false
    private var logTag = ""
    private var serviceStarted = false
    private var pendingState = 0
    var isConnected = false
    private var dataListener: DeviceConnection.DataListener? = null
    private var connectionCallback: DeviceConnection.ConnectionCallback? = null
    private var statusCallback: DeviceConnection.ConnectionCallback? = null
    private var errorListener: DeviceConnection.ErrorListener? = null
    private var stateListener: DeviceConnection.StateListener? = null

    /**
     * 连接Bluetooth
     */
    fun connect(device: LwkBlueDevice) {
        // The first call only creates the service. Later calls run stopService on the existing
        // one, and startService follows in both cases.
        if (!isServiceCreated) {
            createService()
        } else {
            stopService()
        }
        startService()
        if (chatService != null) {
            // Skipped only if no service exists, which cannot happen right after createService.
            chatService!!.connect(device)
        }
    }

    /**
     * Runs the same steps as stopService followed by startService, without connecting.
     */
    fun restartService() {
        serviceStarted = false
        chatService?.start2()
        if (chatService != null) {
            if (chatService!!.getState() == BtServiceState.NONE) {
                serviceStarted = true
                chatService!!.stop()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun enableAdapter() {
        bluetoothAdapter.enable()
    }

    private var chatService: BluetoothService? = null
    val deviceAddress: String?
        get() = deviceAddress0

    val deviceName: String?
        get() = deviceName0

    /**
     * -1 means no service has been created yet.
     */
    val state: Int
        get() = if (chatService != null) {
            chatService!!.getState()
        } else -1

    /**
     * Returns false for a null or blank adapter address, and also when reading it throws
     * NullPointerException, which is swallowed.
     */
    fun hasValidAddress(): Boolean {
        var valid = false
        try {
            val address = bluetoothAdapter.address
            if (address != null && !address.isBlank()) {
                valid = true
            }
        } catch (ex: NullPointerException) {
        }
        return valid
    }

    val isEnabled: Boolean
        get() = bluetoothAdapter.isEnabled

    @get:SuppressLint("MissingPermission")
    val isDiscovering: Boolean
        get() = bluetoothAdapter.isDiscovering
    val isServiceCreated: Boolean
        get() = chatService != null

    /**
     * Bytes are sent only in the CONNECTED state. With no service, or in any other state, the
     * callback fails with BLE_NOT_CONNECTED.
     */
    fun sendBytes(data: ByteArray, isLine: Boolean, callback: DeviceConnection.ResultCallback) {
        if (chatService != null && chatService!!.getState() == BtServiceState.CONNECTED) {
            if (isLine) {
                // isLine appends bytes 10 and 13 in that order, so a 3-byte payload is sent as 5
                // bytes.
                val lineBytes = ByteArray(data.size + 2)
                for (i in data.indices) {
                    lineBytes[i] = data[i]
                }
                lineBytes[data.size] = 10
                lineBytes[data.size + 1] = 13
                chatService?.write(lineBytes, callback)
            } else {
                chatService?.write(data, callback)
            }
        } else {
            // With no service the logged state reads "null".
            BlueLog.logVerbose("BluetoothSPP,mChatService?.state = " + chatService?.getState().toString())
            callback.onFail(BleErrorCode.BLE_NOT_CONNECTED.code, BleErrorCode.BLE_NOT_CONNECTED.message)
        }
    }

    /**
     * Outside state 3 nothing is sent and the callback fails with BLE_NOT_CONNECTED.
     */
    fun sendString(text: String, isLine: Boolean, callback: DeviceConnection.ResultCallback) {
        if (chatService != null && chatService!!.getState() == BtServiceState.CONNECTED) {
            if (isLine) {
                // UTF-8 encoding means a non-ASCII character takes more than one byte on the wire.
                chatService?.write((text + "\r\n").toByteArray(charset("UTF-8")), callback)
            } else {
                chatService?.write(text.toByteArray(charset("UTF-8")), callback)
            }
        } else {
            callback.onFail(BleErrorCode.BLE_NOT_CONNECTED.code, BleErrorCode.BLE_NOT_CONNECTED.message)
        }
    }

    fun setStateListener(stateListener: DeviceConnection.StateListener?) {
        this.stateListener = stateListener
    }

    fun setConnectionCallback(connectionCallback: DeviceConnection.ConnectionCallback?) {
        this.connectionCallback = connectionCallback
    }

    fun setErrorListener(errorListener: DeviceConnection.ErrorListener?) {
        this.errorListener = errorListener
    }

    fun setDataListener(dataListener: DeviceConnection.DataListener?) {
        this.dataListener = dataListener
    }

    val connectStartTime: Long
        get() = connectStartTime0

    fun recordConnectStart() {
        // Wall-clock milliseconds. This class only stores the value and returns it through
        // connectStartTime.
        connectStartTime0 = System.currentTimeMillis()
    }

    var discoveryStartTime: Long = 0
        private set
    fun recordDiscoveryStart() {
        discoveryStartTime = System.currentTimeMillis()
    }

    @SuppressLint("MissingPermission")
    fun cancelDiscovery(): Boolean {
        // Returns the adapter's own result for the cancel request.
        return bluetoothAdapter.cancelDiscovery()
    }

    companion object  {
        /**
         * Delegates to the holder object, whose initializer builds the single instance on first
         * access under the JVM's class-initialization rules.
         */
        @JvmStatic
        val instance : BluetoothHelper = SingletonHolder.getInstance()
    }

    private object SingletonHolder{
        private val helperInstance = BluetoothHelper()
        fun getInstance() : BluetoothHelper {
            return helperInstance
        }
    }
}
