/*
 * Connects to a remote device over an insecure RFCOMM socket and moves bytes both ways. A
 * ConnectThread opens the socket; on success it hands the socket to connected(), which starts a
 * ConnectedThread that reads incoming data and serves writes. The state and both thread references
 * are guarded by this object's monitor. Each state change posts what=1 to the handler, read data
 * posts what=2, written data posts what=3 and device info posts what=4. A failed connect or a read
 * error falls back to start2(), which cancels both threads and sets LISTEN.
 */
package com.talteno.base.bluetooth.bt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.os.Bundle
import android.os.Handler
import android.util.Log
import app.bytes.BlueLog
import ble.error.BleErrorCode
import com.talteno.base.bluetooth.api.DeviceConnection
import app.bytes.ByteUtils
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/**
 * 通过 spp 连接
 * Manages an SPP (RFCOMM) connection to a remote device.
 *
 * 状态：0 无, 1 监听, 2 连接中, 3 已连接
 * handler 消息：1 状态变化, 2 读取, 3 写入, 4 设备信息
 * */
@SuppressLint("NewApi")
class BluetoothService constructor(private val handler: Handler) {
  /**
   * The adapter is used only to cancel discovery before a connect attempt.
   */
  private val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
  private var state = 0
  private var connectThread: ConnectThread? = null
  private var connectedThread: ConnectedThread? = null

  /**
   * Posts what=1 with the new state in arg1 and -1 in arg2, so the handler sees every transition,
   * even a repeat of the same state.
   */
  @Synchronized
  private fun setState2(state: Int) {
    Log.d(TAG, "setState() " + this.state + " -> " + state)
    this.state = state
    handler.obtainMessage(1, state, -1)
        .sendToTarget()
  }

  /**
   * Returns before the socket is connected. The outcome arrives later, either through connected()
   * or through start2() when the attempt fails.
   */
  @Synchronized
  fun connect(

    device: LwkBlueDevice
  ) {
    // 如果正在连接则先停止该线程
    if (state == BtServiceState.CONNECTING) {
      connectThread?.cancel()
      connectThread = null
    }
    // 停止已连接的线程
    connectedThread?.cancel()
    connectedThread = null
    // 开启新的连接线程
    connectThread = ConnectThread(device)
    connectThread?.start()
    setState2(BtServiceState.CONNECTING)
  }

  /**
   * 连接成功后启动已连接线程并通知 handler
   */
  @SuppressLint("MissingPermission")
  @Synchronized
  fun connected(
    socket: BluetoothSocket?,
    device: LwkBlueDevice
  ) {
    // 停止正在进行的任何线程
    connectThread?.cancel()
    connectThread = null
    // 取消先前的连接
    connectedThread?.cancel()
    connectedThread = null
    // 开始线程来管理连接并执行传输
    connectedThread = ConnectedThread(socket)
    connectedThread?.start()
    // The device info message is queued before the CONNECTED state message, so the handler
    // receives the name and address first.
    val msg = handler.obtainMessage(4)
    val bundle = Bundle()
    bundle.putString("device_name", device.name)
    bundle.putString("device_address", device.address)
    msg.data = bundle
    handler.sendMessage(msg)
    setState2(BtServiceState.CONNECTED)
  }

  @Synchronized fun getState(): Int {
    return state
  }

  @Synchronized fun stop() {
    connectThread?.cancel()
    connectThread = null
    connectedThread?.cancel()
    connectedThread = null
    setState2(BtServiceState.NONE)
  }

  @Synchronized fun start2() {
    connectThread?.cancel()
    connectThread = null
    connectedThread?.cancel()
    connectedThread = null
    setState2(BtServiceState.LISTEN)
  }

  /**
   * The state and the thread reference are read together under the lock so that they match. The
   * stream write then runs outside the lock, so a slow write does not block connect() or stop().
   */
  fun write(
    out: ByteArray?,
    callback: DeviceConnection.ResultCallback
  ) {
    var thread: ConnectedThread?
    // 同步副本connectedThread
    synchronized(this) {
      if (state != BtServiceState.CONNECTED) {
        val ex = BleErrorCode.BLE_NOT_CONNECTED
        callback.onFail(ex.code, ex.message)
        return
      }
      thread = connectedThread
    }
    // 在不同步的情况下执行写入操作
    thread?.write(out, callback)
  }

  private fun connectionFailed() {
    this@BluetoothService.start2()
  }

  private fun connectionLost() {
    this@BluetoothService.start2()
  }

  private inner class ConnectThread(private  val device: LwkBlueDevice) :
      Thread() {
    private var socket: BluetoothSocket? = null

    /**
     * The socket is created on the thread that calls connect(). If device.device is null, the
     * socket stays null.
     */
    init {
      try {
        BlueLog.logVerbose("createInsecureRfcommSocketToServiceRecord:uuid=" + device.config
            .getServiceUuid())
        socket = device.device
            ?.createInsecureRfcommSocketToServiceRecord(
                UUID.fromString(
                    device.config
                        .getServiceUuid()
                )
            )
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }

    fun cancel() {
      try {
        socket?.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }

    @SuppressLint("MissingPermission")
    override fun run() {
      // Discovery is stopped first because an ongoing scan slows down an RFCOMM connection.
      adapter.cancelDiscovery()
      try {
        // When the socket is null, connect is skipped and connected() receives null. The
        // ConnectedThread then has no input stream and drops back to LISTEN.
        if (socket != null) {
          socket!!.connect()
        }
      } catch (e: Exception) {
        e.printStackTrace()
        try {
          socket?.close()
        } catch (e2: Exception) {
          e2.printStackTrace()
        }
        // The identity check means only the current attempt resets the service. A superseded
        // attempt that fails after being cancelled leaves a newer one untouched.
        synchronized(this@BluetoothService) {
          if (connectThread === this@ConnectThread) connectionFailed()
        }
        return
      }
      // 重置ConnectThread，因为我们完成了
      synchronized(this@BluetoothService) { connectThread = null }
      // 启动已连接的线程
      connected(socket, device)
    }
  }

  private inner class ConnectedThread constructor(private val socket: BluetoothSocket?) :
      Thread() {
    private var inStream: InputStream? = null
    private var outStream: OutputStream? = null

    init {
      // 获取BluetoothSocket输入和输出流
      try {
        if (socket != null) {
          inStream = socket.inputStream
        }
        if (socket != null) {
          outStream = socket.outputStream
        }
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }

    /**
     * 将数据写入通道
     *
     * @param buffer    数据
     * @param callback  回调
     */
    fun write(
      buffer: ByteArray?,
      callback: DeviceConnection.ResultCallback
    ) {
      if (buffer != null) {
        try {
          // 将数据写入通道
          outStream?.write(buffer)
          callback.onSuccess()
          // 将写入的数据通知 handler
          handler.obtainMessage(3, -1, -1, buffer)
              .sendToTarget()
        } catch (e: Exception) {
          callback.onFail(-1, e.message)
        }
      }
    }

    fun cancel() {
      try {
        socket?.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }

    override fun run() {
      // One 1 MiB buffer is allocated per connection. Each read posts a copy of only the bytes
      // read; for example, reading 20 bytes sends a 20-byte array as what=2 with arg1=20.
      val buffer = ByteArray(1024 * 1024)
      var bytes = 0
      // A null input stream, from a null socket or a failed stream lookup, ends the thread at once
      // and resets the service to LISTEN.
      if (inStream == null) {
        Log.e(TAG, "spp connect failed,mmInStream is null")
        connectionLost()
        return
      }
      while (true) {
        try {
          bytes = inStream!!.read(buffer)
          val validData = ByteUtils.copyRange(buffer, 0, bytes)
          handler.obtainMessage(2, validData.size, -1, validData)
              .sendToTarget()
        } catch (e: IOException) {
          e.printStackTrace()
          // Only the thread that is still registered as current triggers the reset, so a thread
          // replaced by a newer connection exits quietly.
          synchronized(this@BluetoothService) {
            if (connectedThread === this@ConnectedThread) {
              connectionLost()
              start2()
            }
          }
          break
        }
      }
    }
  }

  companion object {
    private const val TAG = "Bluetooth Service"
    private val SPP_UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")
  }
}
