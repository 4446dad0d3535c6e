package com.talteno.base.bluetooth.api

/**
 * BLE base profile: the service UUID and serial number are empty and the token reply is null
 * unless a subclass overrides them.
 */
abstract class BleDeviceProfile : BluetoothClient {

    override fun getType(): ConnectionType {
        return ConnectionType.BLE
    }

    override val serviceUuid: String
        get() = ""
    override fun sendUserToken(name: String): Any? {
        return null
    }

    override val serialNumber: String
        get() = ""
}
