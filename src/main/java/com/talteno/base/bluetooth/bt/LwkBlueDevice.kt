package com.talteno.base.bluetooth.bt

import android.bluetooth.BluetoothDevice
import com.talteno.base.bluetooth.api.BluetoothClient
import java.io.Serializable
import java.util.Objects

/**
 * 蓝牙设备信息
 *
 */
class LwkBlueDevice constructor(private  val config: BluetoothClient) : Serializable{
    /**
     * 设备mac地址
     */
    private var address: String? = null
    /**
     * 设备名称
     */
    private var name: String? = null
    /**
     * 设备类型
     */
    private var deviceType: Int = 0
    /**
     * 是否可连接
     */
    private var connectable: Boolean = false
    /**
     * 设备的Rssi
     */
    private var rssi: Int? = null
    /**
     * 设备
     */
    private var device: BluetoothDevice? = null

    fun getDevice() : BluetoothDevice?{
        return device
    }

    fun getRssi(): Int?{
        return rssi
    }

    fun getConfig(): BluetoothClient{
        return config
    }

    fun getAddress(): String?{
        return address
    }

    fun getName(): String?{
        return name
    }

    /**
     * Equality and hash use only the address. Two instances with the same MAC are equal whatever
     * their name or device, and null addresses equal each other.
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

    /**
     * Prints only address, name and connectable; device, rssi and type are left out.
     */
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
    // Copies only address, name and connectable. Device, rssi, deviceType and config are left
    // unchanged.
    this.address=lwkBlueDevice.address
    this.name=lwkBlueDevice.name
    this.connectable=lwkBlueDevice.connectable
  }

    fun setAddress(address: String?) {
        this.address = address
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setDevice(device: BluetoothDevice?) {
       this.device=device
    }

    fun setRssi(rssi: Int?) {
      this.rssi=rssi
    }

    fun getDeviceType(): Int{
        return deviceType
    }

    fun setDeviceType(deviceType: Int) {
        this.deviceType = deviceType
    }
}
