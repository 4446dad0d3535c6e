/*
 * Gates SPP log messages behind one switch and writes them through LawkLogger with a fixed prefix.
 */
package com.talteno.base.bluetooth.bt.spp.bluetooth

import com.talteno.base.utils.LawkLogger

/**
 * 蓝牙 SPP 相关日志统一入口。
 */
object SppLog {
    const val TAG = "LwkVoiceSppLog"

    /**
     * Starts false, so nothing is logged until setEnabled(true) is called.
     */
    private var enabled = false

    fun verbose(msg: String?) {
        // Verbose messages go out at LawkLogger's error level.
        if (enabled) LawkLogger.logError("LwkVoiceSppLog,$msg")
    }

    fun debug(msg: String?) {
        if (enabled) LawkLogger.logWarn("LwkVoiceSppLog,$msg")
    }

    fun debugTagged(tag: String, msg: String?) {
        if (enabled) LawkLogger.logWarn("LwkVoiceSppLog,$tag,$msg")
    }

    fun setEnabled(on: Boolean) {
        this.enabled = on
    }
}
