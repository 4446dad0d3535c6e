/*
 * Chooses the DeviceConnection implementation from the device config's connection type. BLE gets
 * BleBlueDeviceManager, while SPP and every other type get S3BlueDeviceManager, both wrapping the
 * same device and client.
 */
package com.talteno.base.bluetooth.bt

import com.inuker.bluetooth.library.BluetoothClient
import com.talteno.base.bluetooth.api.ConnectionType
import com.talteno.base.bluetooth.api.DeviceConnection
import com.talteno.base.bluetooth.manager.S3BlueDeviceManager
import com.talteno.base.com.lawk.base.bluetooth.manager.BleBlueDeviceManager

object ConnectionFactory {
    fun createConnection(device: LwkBlueDevice, client: BluetoothClient): DeviceConnection {
        return if (ConnectionType.BLE == device.config.getType()) {
            BleBlueDeviceManager(device, client)
        } else if (ConnectionType.SPP == device.config.getType()) {
            S3BlueDeviceManager(device, client)
        } else {
            S3BlueDeviceManager(device, client)
        }
    }
}
