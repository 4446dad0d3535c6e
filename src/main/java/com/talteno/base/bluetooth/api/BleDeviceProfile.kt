/*
 * BLE base profile: reports the BLE connection type, and returns an empty service UUID, an empty
 * serial number and a null token reply unless a subclass overrides them.
 */
package com.talteno.base.bluetooth.api

abstract class BleDeviceProfile : BluetoothClient {

    override fun getType(): ConnectionType {
        return ConnectionType.BLE
    }

    override fun getServiceUuid(): String {
        return ""
    }

    override fun sendUserToken(name: String): Any? {
        return null
    }

    override fun getSerialNumber(): String {
        return ""
    }
}
