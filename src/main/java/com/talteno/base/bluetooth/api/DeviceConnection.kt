/*
 * Abstract link to one device. Subclasses implement open, close, write, notification control and
 * the connection and timing state. They report events back by calling the notify methods and
 * onReceiveData, which pass them on to listeners. Each listener lives in a single nullable field
 * that its setter replaces, so an event reaches whatever is set at that moment, or nobody when the
 * field is null.
 */
package com.talteno.base.bluetooth.api

import app.bytes.BlueLog
import com.talteno.base.bluetooth.bt.LwkBlueDevice
import com.talteno.base.bluetooth.service.BleRegexPatterns
import com.signify.hue.flutterreactiveble.debugutils.toHexString

abstract class DeviceConnection(
    val device: LwkBlueDevice
) {
    private var dataListener: DataListener? = null
    private var connectionCallback: ConnectionCallback? = null
    private var stateListener: StateListener? = null
    private var errorListener: ErrorListener? = null
    abstract fun open()
    abstract fun close()
    abstract fun write(sendData: ByteArray, callback: ResultCallback?)

    abstract val lastReceiveTime: Long
    abstract val lastSendTime: Long
    abstract fun startNotify()
    abstract fun stopNotify()
    abstract val isConnected: Boolean

    /**
     * Only onConnectFailed fires; code and message are not forwarded to the callback.
     */
    fun notifyConnectFailed(code: Int, message: String?) {
        connectionCallback?.onConnectFailed()
    }

    fun notifyConnected() {
        // The device's name and address fill onConnected's two arguments, whatever those
        // parameters are called.
        connectionCallback?.onConnected(device.name, device.address)
    }

    /**
     * Empty body: calling it has no effect.
     */
    fun notifyMessage(message: String?) {
    }

    fun notifyDisconnected() {
        connectionCallback?.onDisconnected()
    }

    /**
     * Null data is dropped with neither a log line nor a listener call. Non-null data always
     * reaches the data listener, whether or not the log filter let it through.
     */
    fun onReceiveData(receiveData: ByteArray?, msg: String?) {
        if (receiveData != null) {
            // The hex form is built only for the log filter; the listener still gets the raw
            // bytes.
            val hex = toHexString(receiveData)
            // Only short payloads that match neither pattern are logged
            if (!(BleRegexPatterns.aacPattern.matches(hex)
                        || BleRegexPatterns.pattern0201.matches(hex))
                && hex.length < 30
            ) {
                BlueLog.logVerbose(javaClass.simpleName + ">onReceiveData data=" + hex + ",msg=" + msg)
            }
            if (dataListener != null) {
                dataListener!!.onData(receiveData, msg)
            }
        }
    }

    fun setStateListener(stateListener: StateListener?) {
        this.stateListener = stateListener
    }

    fun setConnectionCallback(connectionCallback: ConnectionCallback?) {
        this.connectionCallback = connectionCallback
    }

    fun setErrorListener(errorListener: ErrorListener?) {
        this.errorListener = errorListener
    }

    fun setDataListener(dataListener: DataListener?) {
        this.dataListener = dataListener
    }

    interface StateListener {
        fun onReady()
        fun onDeviceInfo(version: String?, status: String?)
    }

    interface ConnectionCallback {
        fun onConnected(version: String?, status: String?)
        fun onConnectFailed()
        fun onDisconnected()
    }

    interface ErrorListener {
        fun onError(code: Int)
    }

    interface DataListener {
        fun onData(sink: ByteArray?, msg: String?)
    }

    interface ResultCallback {
        fun onSuccess()
        fun onFail(code: Int, message: String?)
    }
}
