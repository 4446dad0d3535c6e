package com.talteno.base.bluetooth.protocol

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import app.bytes.BlueLog
import app.devicetype.DeviceType
import ble.error.BleErrorCode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talteno.base.bluetooth.handler.BleRequestHandlerManager
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.device.DeviceFeatures
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * Tracks outstanding requests by "command-childCommand" key and sessionId, times them out on one
 * handler thread, and routes responses and failures to their callbacks.
 */
class BleCommunicationsManager private constructor() : LwkBlueClientHelper.DataListener {
    private val handler: Handler
    /**
     * Outer key comes from buildKey and inner key is the sessionId. All access locks on the class
     * object.
     */
    private val pendingCallbacks: MutableMap<String, MutableMap<Int, PendingRequest>>

    /**
     * Executes the cluster listener dispatch task.
     */
    class PendingRequest(private val session: RequestSession, val callback: ResponseCallback) : Runnable {
        val pm: RequestSession
            get() = session

        /**
         * Handles the cluster listener timeout scenario.
         */
        private fun onTimeout() {
            // Integer division, so 10000 ms logs as "10s" and 1500 ms as "1s".
            BlueLog.logVerbose(
                "command " + session.command +
                    ",child command " + session.childCommand +
                    ",sessionId " + session.sessionId +
                    ",request time out " + session.timeout / 1000 + "s"
            )
            // The entry is removed before the callback fails, so a response arriving later finds
            // nothing and does not call it again.
            val callbackKey = BleCommunicationsManager.instance.buildKey(session.command, session.childCommand)
            BleCommunicationsManager.instance.takeCallback(callbackKey, session.sessionId) ?: return
            BleCommunicationsManager.instance.handler.removeCallbacks(this)

            callback.onFail(BleErrorCode.BLE_TIMEOUT.code, BleErrorCode.BLE_TIMEOUT.message)
            BleCommunicationsManager.instance.trackEvent(
                BleErrorCode.BLE_TIMEOUT.code,
                session.command,
                session.childCommand
            )
            // The session is cancelled through the version 2 handler whichever version built it.
            // Exceptions are only printed.
            BleCommunicationsManager.instance.sendPacket(session)
        }

        override fun run() {
            onTimeout()
        }
    }

    /**
     * Internal singleton holder.
     */
    private object Holder {
        private val MANAGER: BleCommunicationsManager = BleCommunicationsManager()

        /**
         * Gets the singleton manager instance.
         *
         * @return the shared manager instance
         */
        val manager: BleCommunicationsManager
            get() = MANAGER
    }

    init {
        // One thread serves every timeout. It is started here and never quit by this class.
        val handlerThread = HandlerThread("BleClientHelperHandler")
        handlerThread.start()
        handler = Handler(handlerThread.getLooper())
        pendingCallbacks = LinkedHashMap()
    }

    /**
     * Hands a timed-out session to the version 2 packet handler.
     *
     * @param manager dispatched request session
     */
    private fun sendPacket(manager: RequestSession) {
        val packetHandler = ProtocolRegistry.instance.getHandler(2)
        try {
            packetHandler.cancelSession(manager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers a pending callback runnable.
     *
     * @param requestId request id
     * @param callbackKey callback key
     * @param callback pending request wrapper
     * @return request id
     */
    private fun putCallback(requestId: Int, callbackKey: String, callback: PendingRequest): Int {
        // Locks on the class object, not this, so it shares one lock with every other map access
        // and cancelAll.
        synchronized(BleCommunicationsManager::class.java) {
            val cmdMap = pendingCallbacks.getOrPut(callbackKey) { LinkedHashMap() }
            cmdMap[requestId] = callback
        }
        return requestId
    }

    private fun peekCallback(callbackKey: String, requestId: Int): PendingRequest? {
        synchronized(BleCommunicationsManager::class.java) {
            return pendingCallbacks[callbackKey]?.get(requestId)
        }
    }

    /**
     * Builds a callback lookup key.
     *
     * @param command module command id
     * @param childCommand child command id
     * @return callback key
     */
    private fun buildKey(command: Int, childCommand: Int?): String {
        // command 3 with childCommand 5 gives "3-5". A null childCommand gives "3-null".
        return "$command-$childCommand"
    }

    /**
     * Log debugging information for Bluetooth communication.
     */
    private fun logDebug(message: String) {
        BlueLog.logVerbose("$TAG,$message")
    }

    /**
     * Removes all callbacks for a command key.
     *
     * @param commandKey command key
     * @return removed callback map
     */
    private fun removeCallbacksForCommand(commandKey: String): MutableMap<Int, PendingRequest>? {
        synchronized(BleCommunicationsManager::class.java) {
            return pendingCallbacks.remove(commandKey)
        }
    }

    /**
     * Removes and returns a single pending callback runnable.
     *
     * @param callbackKey callback key
     * @param requestId request id
     * @return removed callback runnable
     */
    private fun takeCallback(callbackKey: String, requestId: Int): PendingRequest? {
        synchronized(BleCommunicationsManager::class.java) {
            val cmdMap = pendingCallbacks[callbackKey]
            return cmdMap?.remove(requestId)
        }
    }

    /**
     * Handles a request failure for a pending callback.
     *
     * @param command module command id
     * @param childCommand child command id
     * @param sessionId request session id
     * @param code error code
     * @param msg error message
     */
    fun onRequestFailed(command: Int, childCommand: Int, sessionId: Int, code: Int, msg: String?) {
        val callbackKey = buildKey(command, childCommand)
        // Unknown or already completed sessions are ignored.
        val callbackRunnable = takeCallback(callbackKey, sessionId) ?: return
        // The timeout is unposted before the callback runs, so it does not fire afterwards unless
        // already running.
        handler.removeCallbacks(callbackRunnable)
        callbackRunnable.callback.onFail(code, msg)
    }

    /**
     * Dispatches a Bluetooth response to its caller.
     *
     * @param response Bluetooth response payload
     */
    @Throws(BleException::class, JSONException::class)
    fun onResponse(response: BleResponse) {
        var callbackRunnable: PendingRequest?
        val callbackKey = buildKey(response.moduleCommand, response.childCommand)
        val sessionId = response.sessionId
        // -32：对端上报了丢失的分包序号
        if (-32 == response.code) {
            // Non-JSON data throws JSONException to the caller.
            val missedJson = response.data?.let { JSONObject(it) }?.optString("missed")
            val missedStr: String = missedJson ?: ""
            // A -32 response with no "missed" value is dropped without completing the request.
            if (TextUtils.isEmpty(missedStr)) {
                return
            }
            val missedLst: List<Int>? = Gson().fromJson(missedStr, object : TypeToken<List<Int>>() {
            }.type)
            BlueLog.logVerbosePair(TAG, "missedList:$missedLst")
            // An empty list such as "[]" falls through and is handled as an ordinary response.
            if (!missedLst.isNullOrEmpty()) {
                // With no pending entry the resend is skipped.
                callbackRunnable = peekCallback(callbackKey, sessionId)
                val manager: RequestSession? = callbackRunnable?.pm
                manager?.resend(missedLst, true)
                return
            }
        }
        // sessionId 0 completes every pending request under this key at once.
        if (sessionId == 0) {
            val callbackMap = removeCallbacksForCommand(callbackKey)
            logDebug("callbackRunnable = $callbackMap $sessionId $callbackKey")
            if (callbackMap == null) {
                logDebug("can not find callback:moduleCommand=" + response.moduleCommand + ",childCommand=" + response.childCommand + ",sessionId=" + response.sessionId)
            }
            if (callbackMap != null) {
                for (run: PendingRequest? in callbackMap.values) {
                    handler.removeCallbacks(run!!)
                    run.callback.onResponse(response)
                }
            }
            // Tracking runs whether or not a callback was found.
            trackEvent(STATUS_OK, response.moduleCommand, response.childCommand)
        } else {
            val future = takeCallback(callbackKey, sessionId)
            logDebug("callbackRunnable = $future $sessionId $callbackKey")
            if (future == null) {
                logDebug("can not find callback:moduleCommand=" + response.moduleCommand + ",childCommand=" + response.childCommand + ",sessionId=" + response.sessionId)
            }
            if (future != null) {
                handler.removeCallbacks(future)
                future.callback.onResponse(response)
            }
            trackEvent(STATUS_OK, response.moduleCommand, response.childCommand)
        }
    }

    /**
     * Hook for request results; currently empty.
     *
     * @param code response code
     * @param command module command id
     * @param childCommand child command id
     */
    private fun trackEvent(code: Int, command: Int, childCommand: Int) {
    }

    /**
     * Cancels every pending callback and due request.
     */
    fun cancelAll() {
        synchronized(BleCommunicationsManager::class.java) {
            // Drops every posted timeout so none fires after this. The callbacks below run while
            // the class lock is held.
            handler.removeCallbacksAndMessages(null)
            for (cmdEntry in pendingCallbacks.entries) {
                for (callbackEntry in cmdEntry.value.entries) {
                    val callbackRunnable = callbackEntry.value
                    callbackRunnable.callback.onFail(
                        BleErrorCode.BLE_DISCONNECT_ERROR.code,
                        BleErrorCode.BLE_DISCONNECT_ERROR.message
                    )
                    trackEvent(
                        BleErrorCode.BLE_TIMEOUT.code,
                        callbackRunnable.pm.command,
                        callbackRunnable.pm.childCommand
                    )
                }
            }
            pendingCallbacks.clear()
            // Also forgets dispatched ids, so previously seen session ids can be dispatched again.
            BleRequestHandlerManager.instance.clearDispatched()
        }
    }

    /**
     * Sends a string payload request.
     *
     * @param command module command id
     * @param childCommand child command id
     * @param data UTF-8 text payload
     * @param callback response callback
     * @param timeout request timeout in milliseconds
     * @param sniffMode whether the request is in sniff mode
     */
    fun sendRequest(
        command: Int,
        childCommand: Int,
        data: String? = null,
        callback: ResponseCallback,
        timeout: Long = ProtocolRegistry.DEFAULT_TIMEOUT_MS,
        sniffMode: Boolean = false
    ) {
        val versionPacketFactory = ProtocolRegistry.instance.getHandler()
        // A null data becomes a null payload. Otherwise the text is encoded as UTF-8.
        val manager = versionPacketFactory.packSubPackagesRequest(
            command, childCommand, data?.toByteArray(Charsets.UTF_8), timeout
        )
        dispatchPacket(command, childCommand, manager, callback, sniffMode)
    }

    /**
     * Sends a binary payload request. Timeout is in milliseconds.
     */
    fun sendBytes(
        command: Int,
        childCommand: Int,
        data: ByteArray? = null,
        callback: ResponseCallback,
        timeout: Long = ProtocolRegistry.DEFAULT_TIMEOUT_MS,
        sniffMode: Boolean = false
    ) {
        val versionPacketFactory = ProtocolRegistry.instance.getHandler()
        val manager = versionPacketFactory.packSubPackagesRequest(
            command, childCommand, data, timeout
        )
        dispatchPacket(command, childCommand, manager, callback, sniffMode)
    }

    /**
     * Dispatches a prepared request packet.
     */
    private fun dispatchPacket(
        command: Int,
        childCommand: Int,
        manager: RequestSession,
        callback: ResponseCallback,
        sniffMode: Boolean = false
    ) {
        // When not connected the callback fails at once, and nothing is registered or posted.
        if (!LwkBlueClientHelper.instance.isDeviceConnected()) {
            callback.onFail(BleErrorCode.BLE_NOT_CONNECTED.code, BleErrorCode.BLE_NOT_CONNECTED.message)
            return
        }
        val callbackKey = buildKey(manager.command, manager.childCommand)
        val callbackRunnable = PendingRequest(manager, callback)
        // Registered and timed before sending, so a response arriving while setDispatched runs
        // finds its entry.
        putCallback(manager.sessionId, callbackKey, callbackRunnable)
        handler.postDelayed(callbackRunnable, manager.timeout)
        try {
            manager.setDispatched(sniffMode)
        } catch (e: Exception) {
            // A throw while sending unregisters the request and fails it with CODE_INTERNAL_ERROR
            // (-100).
            onRequestFailed(command, childCommand, manager.sessionId, BleException.CODE_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * Parses raw response data according to its protocol version.
     *
     * @param data raw Bluetooth response bytes
     */
    fun resolveResponseData(data: ByteArray) {
        // The first byte selects the protocol version. It is read outside the try, so data must
        // not be empty.
        val version = data[0]
        BlueLog.logVerbose("native s3 resolveResponseData ver:$version")
        val versionHandler = ProtocolRegistry.instance.getHandler(version.toInt())
        try {
            // Parse errors are printed and swallowed, so no caller sees them.
            versionHandler.onReceive(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The command frames that the link's parser took out of the stream of a frame model (View,
     * ONE; their voice frames go to the decoder): each frame is resolved on its own. An S3's raw
     * chunks are resolved where they come in, so its frames are not taken here.
     */
    override fun onData(data: ByteArray) {
        val mode = LwkBlueClientHelper.instance.connectionMode
        if (!DeviceFeatures.INSTANCE.isViewOrS3Model(mode) || mode == DeviceType.S3) return
        var start = 0
        while (start + 13 <= data.size) {
            val end = start + 13 + ((data[start + 11].toInt() and 0xff) or ((data[start + 12].toInt() and 0xff) shl 8))
            if (end > data.size) return
            resolveResponseData(data.copyOfRange(start, end))
            start = end
        }
    }

    /**
     * Sends a response through the writer.
     *
     * @param command module command id
     * @param childCommand child command id
     * @param session dispatched request session
     */
    fun sendResponse(command: Int, childCommand: Int, session: RequestSession) {
        // Not connected: the response is dropped with only a log line.
        if (!LwkBlueClientHelper.instance.isDeviceConnected()) {
            BlueLog.logVerbosePair(
                TAG,
                "$command,$childCommand send response fail:${BleErrorCode.BLE_NOT_CONNECTED.code},${BleErrorCode.BLE_NOT_CONNECTED.message}"
            )
            return
        }
        try {
            session.cancel()
        } catch (e: Exception) {
            BlueLog.logVerbosePair(TAG, "$command,$childCommand send response exception:${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG: String = "BleCommunicationsManager"
        /**
         * Passed to trackEvent for every handled response.
         */
        const val STATUS_OK: Int = 0

        @JvmStatic
        val instance: BleCommunicationsManager = Holder.manager
    }
}
