/*
 * Adapts the shared BluetoothHelper singleton to the DeviceConnection contract for one device.
 * open() registers this object as the helper's connection, error and data listener, then connects.
 * Helper events come back through onConnected, onDisconnected, onConnectFailed and onData, and are
 * passed on to the base class's notify and receive methods. Connection state and both timestamps
 * are read from the helper rather than kept here. startNotify and stopNotify only record start
 * times on the helper.
 */
package com.talteno.base.bluetooth.manager

import app.bytes.BlueLog
import ble.error.BleErrorCode
import com.inuker.bluetooth.library.BluetoothClient
import com.talteno.base.bluetooth.api.DeviceConnection
import com.talteno.base.bluetooth.api.DeviceConnection.ConnectionCallback
import com.talteno.base.bluetooth.api.DeviceConnection.DataListener
import com.talteno.base.bluetooth.api.DeviceConnection.ErrorListener
import com.talteno.base.bluetooth.api.DeviceConnection.ResultCallback
import com.talteno.base.bluetooth.bt.BluetoothHelper
import com.talteno.base.bluetooth.bt.BtServiceState
import com.talteno.base.bluetooth.bt.LwkBlueDevice

class S3BlueDeviceManager(device: LwkBlueDevice, client: BluetoothClient) : DeviceConnection(device), ErrorListener, DataListener, ConnectionCallback {
    override fun onError(state: Int) {
        // Only logs the state; no failure or disconnect is passed to the base class.
        BlueLog.logVerbose("S3BlueDeviceManager>onServiceStateChanged state=" + BtServiceState.describe(state))
    }

    /** Opens the underlying Bluetooth connection. */
    public override fun open() {
        // Listeners are set before connect() so that any callback from this attempt finds them in
        // place.
        BluetoothHelper.instance.setConnectionCallback(this)
        BluetoothHelper.instance.setErrorListener(this)
        BluetoothHelper.instance.setDataListener(this)
        BluetoothHelper.instance.connect(this.device)
    }

    override fun onData(bytes: ByteArray?, address: String?) {
        super.onReceiveData(bytes, address)
    }

    /** Closes the underlying Bluetooth connection. */
    public override fun close() {
        // Closing is carried out by restarting the shared helper's service.
        BluetoothHelper.instance.restartService()
    }

    override fun onConnectFailed() {
        // The helper reports no reason, so the failure is passed on with code -1 and an empty
        // message.
        super.notifyConnectFailed(-1, "")
    }

    override fun onDisconnected() {
        super.notifyDisconnected()
    }

    override fun onConnected(address: String?, name: String?) {
        super.notifyConnected()
    }

    override val lastReceiveTime: Long
        get() {
            return BluetoothHelper.instance.connectStartTime
        }

    override val lastSendTime: Long
        get() {
            return BluetoothHelper.instance.discoveryStartTime
        }

    override val isConnected: Boolean
        get() {
            return BluetoothHelper.instance.isConnected
        }

    /** Starts notification listening for the connection. */
    public override fun startNotify() {
        BluetoothHelper.instance.recordConnectStart()
    }

    /** Stops notification listening for the connection. */
    public override fun stopNotify() {
        BluetoothHelper.instance.recordDiscoveryStart()
    }

    public override fun write(data: ByteArray, callback: ResultCallback?) {
        try {
            BluetoothHelper.instance.sendBytes(data, false, object : ResultCallback {
                override fun onFail(i: Int, msg: String?) {
                    callback?.onFail(i, msg)
                }

                override fun onSuccess() {
                    // After a successful send, stopNotify() records the helper's discovery start
                    // time before the caller's onSuccess runs.
                    this@S3BlueDeviceManager.stopNotify()
                    callback?.onSuccess()
                }
            })
        } catch (e: Exception) {
            // An exception thrown by sendBytes still reaches a given callback, as a
            // BLE_UNKNOWN_ERROR failure.
            e.printStackTrace()
            callback?.onFail(BleErrorCode.BLE_UNKNOWN_ERROR.code, e.message)
        }
    }
}
