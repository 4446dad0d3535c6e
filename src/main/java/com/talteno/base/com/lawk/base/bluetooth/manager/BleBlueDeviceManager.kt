/*
 * Drives one BLE link to an LwkBlueDevice through a BluetoothClient and reports results through
 * the DeviceConnection notify methods. open either reports an existing connection at once or
 * starts a ConnectThread. That thread's connect callback checks for the configured write
 * characteristic, registers the disconnect listener and negotiates the MTU. Only then does it
 * subscribe to notifications and report the device connected. Notification bytes pass to
 * onReceiveData, writes go to the configured write characteristic, and close disconnects and
 * unregisters the listener.
 */
package com.talteno.base.com.lawk.base.bluetooth.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothProfile
import ble.error.BleErrorCode
import app.bytes.BlueLog
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleMtuResponse
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.receiver.listener.BleConnectStatusListener
import com.talteno.base.bluetooth.api.DeviceConnection
import com.talteno.base.bluetooth.bt.LwkBlueDevice
import com.talteno.base.utils.LawkLogger
import java.util.UUID

class BleBlueDeviceManager(
    device: LwkBlueDevice,
    private var client: BluetoothClient,
) : DeviceConnection(device) {

    companion object {
        /**
         * A negotiated MTU at or below this value fails the connection, and the step-down search
         * in MtuRequestCallback never goes below it.
         */
        const val MIN_MTU = 400
        const val DEFAULT_MTU = 517;
    }

    @Volatile
    private var state = 0

    private var connectThread: ConnectThread? = null

    @Volatile
    private var lastConnectTime = -1L

    @Volatile
    private var lastWriteTime = -1L

    /**
     * Reports the time startNotify last stamped: 0 after a reset and -1 before any.
     */
    override val lastReceiveTime: Long
        get() {
            return lastConnectTime
        }

    /**
     * Reports the time stopNotify last stamped, which onWriteResult does after each successful
     * write.
     */
    override val lastSendTime: Long
        get() {
            return lastWriteTime
        }

    override val isConnected: Boolean
        get() {
            return client.getConnectStatus(device.address ?: return false) == BluetoothProfile.STATE_CONNECTED
        }

    override fun open() {
        // An already connected device skips the connect sequence and is reported connected right
        // away.
        if (client.getConnectStatus(device.address) == BluetoothProfile.STATE_CONNECTED) {
            BlueLog.logVerbose("BleBlueDeviceManager.connect: already connected")
            onConnected()
            return
        }
        client.clearRequest(
            device.address,
            0
        )
        state = 2
        // Restarting first cancels any previous thread, and cancel calls close, so a pending link
        // is disconnected before the new attempt.
        startConnectThread()
    }

    override fun close() {
        client.disconnect(device.address)
        resetConnection()
    }

    interface MtuResultCallback {
        fun onMaxMtu(maxMtu: Int)
    }

    private fun requestMtu(mtuResultCallback: MtuResultCallback) {
        client.requestMtu(
            device.address,
            DEFAULT_MTU,
            MtuRequestCallback(mtuResultCallback)
        )
    }

    private fun resetConnection() {
        client.unregisterConnectStatusListener(device.address, statusListener)
        // Timestamps drop to 0 here, distinct from the -1 they hold before the first connection.
        lastWriteTime = 0L
        lastConnectTime = 0L
    }


    private var statusListener: BleConnectStatusListener = object : BleConnectStatusListener() {
        override fun onConnectStatusChanged(mac: String?, status: Int) {
            // Only status 32 (link down) is acted on; every other status is ignored.
            if (status == 32) {
                resetConnection()
                notifyDisconnected()
            }
        }
    }

    fun notifyConnectFailed2(failCode:Int,description:String?){
        notifyConnectFailed(failCode,description)
    }

    fun onConnected() {
        notifyConnected()
    }

    private fun onWriteResult(code: Int, callback: DeviceConnection.ResultCallback?) {
        // A nonzero write code fails the callback and tears down the whole link. On success only
        // the send timestamp moves, and this method makes no success call on the callback.
        if (code != 0) {
            callback?.onFail(code, "write fail")
            close()
            return
        }
        stopNotify()
    }

    override fun startNotify() {
        lastConnectTime = System.currentTimeMillis()
    }


    fun onNotifyData(data: ByteArray) {
        onReceiveData(data, null)
    }


    override fun stopNotify() {
        lastWriteTime = System.currentTimeMillis()
    }


    /**
     * Checks the link first so the client is not asked to write to a disconnected device; the
     * config UUID strings must parse, or UUID.fromString throws.
     */
    override fun write(data: ByteArray, result: ResultCallback?) {
        if (!isConnected) {
            BlueLog.logWarn("BleBlueDeviceManager.write: not connected")
            result?.onFail(-1, "not connected")
            return
        }
        client.write(
            device.address,
            UUID.fromString(device.config.bleServiceUuid),
            UUID.fromString(device.config.writeUuid),
            data
        ) {
            onWriteResult(it, result)
        }
    }

    private fun registerNotify() {
        client.notify(device.address, UUID.fromString(device.config.bleServiceUuid),
            UUID.fromString(device.config.notifyUuid), object : BleNotifyResponse {
                override fun onResponse(code: Int) {
                    BlueLog.logVerbose("BleBlueDeviceManager.onNotify: code=${code}")
                }

                override fun onNotify(
                    service: UUID?,
                    character: UUID?,
                    value: ByteArray?,
                ) {
                    BlueLog.logVerbose("BleBlueDeviceManager.onNotify: data=${value}")
                    // Null or empty notifications are logged and dropped, so onReceiveData only
                    // sees non-empty arrays.
                    if (value == null || value.isEmpty()) {
                        LawkLogger.logError("Ble notify data is null")
                        return
                    }
                    onNotifyData(value)
                }

            })
    }


    private fun startConnectThread() {
        connectThread?.cancel()
        connectThread = ConnectThread().also {
            it.start()
        }
    }

    inner class ConnectThread @SuppressLint("MissingPermission") constructor() :
        Thread() {
        override fun run() {
            // Asks for 4 connect retries with a 15000 ms timeout, and 3 service discovery retries
            // with a 20000 ms timeout.
            val options = BleConnectOptions.Builder().setConnectRetry(4).setConnectTimeout(15000).setServiceDiscoverRetry(3).setServiceDiscoverTimeout(20000).build()

            client.connect(device.address, options) { code, data ->
                handleConnectResponse(code, data!!)
            }
        }

        fun handleConnectResponse(code: Int, data: BleGattProfile) {
            val hasCharacter = data.containsCharacter(
                UUID.fromString(device.config.bleServiceUuid),
                UUID.fromString(device.config.writeUuid)
            )
            BlueLog.logVerbose("BleBlueDeviceManager.handleConnectResponse: code=${code}，" +
                    "have Character: ${device.config.bleServiceUuid}/${device.config.writeUuid}/${hasCharacter}")
            if (code == 0) {
                // A link without the write characteristic is closed and reported as failed, even
                // though the connect code was 0.
                if (!hasCharacter) {
                    this@BleBlueDeviceManager.state = 0
                    close()
                    notifyConnectFailed2(-1, "ble connect fail")
                    return
                }
                // The listener is registered only after the service check, so a link drop during
                // MTU negotiation already triggers notifyDisconnected.
                client.registerConnectStatusListener(device.address, statusListener)
                requestMtu(object : MtuResultCallback {
                    override fun onMaxMtu(maxMtu: Int) {
                        BlueLog.logVerbose("BleBlueDeviceManager.checkMaxMtu: maxMtu=${maxMtu}")
                        // The step-down in MtuRequestCallback ends by reporting exactly MIN_MTU,
                        // so reaching the floor always fails here; only a negotiated value above
                        // 400 proceeds.
                        if (maxMtu <= MIN_MTU) {
                            close()
                            notifyConnectFailed2(BleErrorCode.BLE_REQUEST_MTU_FAIL.code, BleErrorCode.BLE_REQUEST_MTU_FAIL.message)
                            return
                        }
                        this@BleBlueDeviceManager.state = 3
                        registerNotify()
                        onConnected()
                    }
                })
            } else {
                this@BleBlueDeviceManager.state = 0
                notifyConnectFailed2(code, "connect fail, $code")
            }
        }

        fun cancel() {
            // Cancelling does not stop the thread itself; run only issues the connect call, and
            // this tears the link down through close.
            close()
        }
    }

    private inner class MtuRequestCallback(val callback: MtuResultCallback) : BleMtuResponse {

        /**
         * Starts at 517 for each new callback object; retries pass this same object, so the value
         * keeps falling across attempts.
         */
        private var guessMtu = DEFAULT_MTU


        fun onMtuResponse(code: Int, data: Int) {
            if (code == 0) {
                // Success reports the negotiated value in data, not the requested guessMtu.
                callback.onMaxMtu(data)
            } else {
                BlueLog.logVerbose("BleBlueDeviceManager.onMtuResponse: code=${code}, data=${data}, guessMtu=${guessMtu}")
                // Step the requested MTU down until the device accepts it or the minimum is reached
                guessMtu -= 50
                // Each rejection lowers the request by 50. If 517, 467 and 417 are all rejected,
                // 367 falls below 400, so 400 is reported without another request.
                if (guessMtu < MIN_MTU) {
                    guessMtu = MIN_MTU
                    callback.onMaxMtu(MIN_MTU)
                    return
                }
                client.requestMtu(device.address, guessMtu, this)
            }

        }

        override fun onResponse(code: Int, data: Int?) {
            onMtuResponse(code, data as Int)
        }
    }
}
