/*
 * Holds one found device: its address, name, type, signal strength and platform handle, plus the
 * client config that supplies the SPP service UUID. Equality and hashing use only the address, so
 * records with the same MAC collapse into one entry in sets and maps.
 */
package com.talteno.base.bluetooth.bt

import android.bluetooth.BluetoothDevice
import com.talteno.base.bluetooth.api.BluetoothClient
import java.io.Serializable
import java.util.Objects

/**
 * 蓝牙设备信息
 *
 */
class LwkBlueDevice constructor(val config: BluetoothClient) : Serializable{
    /**
     * 设备mac地址
     */
    var address: String? = null
    /**
     * 设备名称
     */
    var name: String? = null
    /**
     * 设备类型
     */
    var deviceType: Int = 0
    /**
     * 是否可连接
     */
    private var connectable: Boolean = false
    /**
     * 设备的Rssi
     */
    var rssi: Int? = null
    /**
     * 设备
     */
    var device: BluetoothDevice? = null

    /**
     * Name, rssi and device are ignored here, and two records with a null address count as equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val that = obj as LwkBlueDevice
        return address == that.address
    }

    override fun hashCode(): Int {
        return Objects.hash(address)
    }

    override fun toString(): String = """
            HmDevice{
            deviceMAC='$address'
            deviceName='$name'
            isConnectable=$connectable
           }
            """.trimIndent()
  /**
   * 复制数据
   */
  fun copyFrom(lwkBlueDevice:LwkBlueDevice) {
    // Only address, name and connectable are copied. deviceType, rssi, device and config keep
    // their own values.
    this.address=lwkBlueDevice.address
    this.name=lwkBlueDevice.name
    this.connectable=lwkBlueDevice.connectable
  }

}
