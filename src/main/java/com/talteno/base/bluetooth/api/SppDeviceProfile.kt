package com.talteno.base.bluetooth.api

/**
 * SPP base profile: the BLE service, descriptor, write and notify UUIDs are empty and the token reply is
 * null unless a subclass overrides them.
 */
abstract class SppDeviceProfile : BluetoothClient {
    override fun getType(): ConnectionType {
        return ConnectionType.SPP
    }

    override fun getBleServiceUuid(): String {
        return ""
    }

    override fun sendUserToken(name: String): Any? {
        return null
    }

    override fun getDescriptorUuid(): String {
        return ""
    }

    override fun getWriteUuid(): String {
        return ""
    }

    override fun getNotifyUuid(): String {
        return ""
    }
}
