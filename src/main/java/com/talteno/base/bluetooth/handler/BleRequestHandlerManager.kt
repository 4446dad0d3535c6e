package com.talteno.base.bluetooth.handler

import app.bytes.BlueLog
import com.talteno.base.bluetooth.protocol.BleRequest
import kotlin.jvm.JvmStatic

class BleRequestHandlerManager private constructor() {
    private val handlersByCommand: MutableMap<Int, MutableList<RequestListener2>> = LinkedHashMap()

    // 已分发的 reqId 及其分发时间（用于去重）
    private val dispatchedReqIds: MutableMap<Int, Long> = LinkedHashMap()
    /**
     * Numbering starts at 1 from the companion counter and appears only in log lines, to tell
     * instances apart.
     */
    private val instanceId: Int = instanceCount++

    /**
     * Internal singleton holder.
     */
    private object Holder {
        private val MANAGER: BleRequestHandlerManager = BleRequestHandlerManager()

        /**
         * Gets the singleton manager instance.
         *
         * @return the shared manager instance
         */
        val manager: BleRequestHandlerManager
            get() = MANAGER
    }

    init {
        BlueLog.logVerbosePair(TAG, "init: BleRequestHandlerManager, instance=$instanceId")
    }

    /**
     * Registers one handler for a given module command.
     *
     * @param command module command id
     * @param handler request handler
     */
    fun addRequestHandler(command: Int, handler: RequestListener2) {
        BlueLog.logVerbosePair(TAG, "addRequestHandler: inst=" + instanceId + "; command:" + command + ", handler:" + handler)
        // The first registration creates the list. Later removals empty it but never drop the key.
        val listeners = handlersByCommand.getOrPut(command) { mutableListOf() }
        // A handler registered twice for the same command is kept once, so each dispatch calls it
        // once.
        if (!listeners.contains(handler)) {
            listeners.add(handler)
        }
    }

    /**
     * Marks sessionId as dispatched if not seen before, removing very old entries.
     */
    @Synchronized
    fun tryMarkDispatched(sessionId: Int): Boolean {
        val now = System.currentTimeMillis()
        // 移除过老的 sessionId
        dispatchedReqIds.entries.removeIf { now - it.value > TIMEOUT_MS }

        // A sessionId seen within the last TIMEOUT_MS is rejected, so a repeated delivery is not
        // dispatched again.
        if (dispatchedReqIds.containsKey(sessionId)) return false

        // The new entry is stored after pruning.
        // An entry stored at t=0 is dropped by the first call that arrives after t=30000.
        dispatchedReqIds[sessionId] = now
        return true
    }

    /**
     * Clears all dispatched request ids.
     */
    @Synchronized
    fun clearDispatched() {
        BlueLog.logVerbose("BleRequestHandlerManager,clear:alreadyDispatchReqId")
        dispatchedReqIds.clear()
    }

    /**
     * Removes all registered listeners for command.
     *
     * @param command module command id
     */
    fun clearCommand(command: Int) {
        BlueLog.logVerbosePair(TAG, "clearCommand: inst=$instanceId")
        // An unknown command is a no-op. A known one keeps its key with an empty list.
        handlersByCommand[command]?.clear() ?: return
    }

    /**
     * Checks whether a command has at least one handler or entry key.
     *
     * @param command module command id
     * @return true when a command entry exists
     */
    fun hasCommandHandler(command: Int): Boolean {
        // Still true after clearCommand or removing the last handler, because the key is kept.
        return handlersByCommand.containsKey(command)
    }

    /**
     * Dispatches the request to all handlers added for its module command.
     *
     * @param request Incoming request that needs to be handled
     */
    fun dispatchRequest(request: BleRequest) {
        val handlers = handlersByCommand[request.moduleCommand]
        if (handlers.isNullOrEmpty()) {
            BlueLog.logWarn("No handler to handle moduleCommand:" + request.moduleCommand)
            return
        }

        BlueLog.logVerbosePair(TAG, "dispReq: inst=" + instanceId + "; req=" + request.sessionId + "; cmd=" + request.moduleCommand + "; handlers=" + handlers.size)

        // Handlers run synchronously on the caller's thread, in registration order.
        for (handler in handlers.toList()) {
            BlueLog.logVerbosePair(TAG, "dispReq: handler=$handler")
            handler.onRequest(request)
        }
    }

    /**
     * Removes one listener from the command.
     *
     * @param command module command id
     * @param handler listener to remove
     */
    fun removeRequestHandler(command: Int, handler: RequestListener2) {
        BlueLog.logVerbosePair(TAG, "removeHandler: inst=$instanceId; command:$command, handler:$handler")
        handlersByCommand[command]?.remove(handler) ?: return
    }

    companion object {
        const val TAG = "BleReqHM"
        // dispatchedReqIds 清理窗口（ms）
        const val TIMEOUT_MS = 30000

        // 实例编号计数，从 1 开始
        private var instanceCount: Int = 1

        @JvmStatic
        val instance: BleRequestHandlerManager = Holder.manager
    }
}
