package com.talteno.base.bluetooth.api

/**
 * SPP base profile: status, address, name and firmware version are empty and the token reply is
 * null unless a subclass overrides them.
 */
abstract class SppDeviceProfile : BluetoothClient {
    override fun getType(): ConnectionType {
        return ConnectionType.SPP
    }

    override val status: String
        get() = ""

    override fun sendUserToken(name: String): Any? {
        return null
    }

    override fun getDeviceAddress(): String {
        return ""
    }

    override fun getDeviceName(): String {
        return ""
    }

    override fun getFirmwareVersion(): String {
        return ""
    }
}
