package com.talteno.base.bluetooth.bt

/**
 * Names of the states BluetoothService reports (message 1, arg1) for the logs.
 */
object BtServiceState {
    const val NONE = 0
    const val LISTEN = 1
    const val CONNECTING = 2
    const val CONNECTED = 3

    @JvmStatic
    fun describe(state: Int): String {
        return when (state) {
            NONE -> "NONE"
            LISTEN -> "LISTEN"
            CONNECTING -> "CONNECTING"
            CONNECTED -> "CONNECTED"
            else -> "UNKNOWN($state)"
        }
    }
}
