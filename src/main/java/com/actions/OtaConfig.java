/*
 * Holds mutable settings for one upgrade session. OtaService reads the device address, the pin and
 * the service UUID from it, and reads the UUID only once, in its constructor. Fields left unset
 * start as the SPP protocol and the default UUID, while the address, name and pin start null.
 */
package com.actions;

/**
 * OTA 连接设备信息配置类
 */

public class OtaConfig {
    /**
     * OtaService parses this with UUID.fromString, so any replacement must keep the same
     * hyphenated layout.
     */
    public final static String DEFAULT_SERVICE_UUID = "0000E003-0000-1000-8000-00805F9B34FB";
    /**
     * Protocol Types: SPP and BLE
     */
   public  enum Protocol {
       /**
        * 设备无连接类型
        */
        PROTOCOL_UNKNOWN(0x00,"Unknown"),
        /**
         * BLE连接类型
         */
        PROTOCOL_BLE(0x01,"Bluetooth Low Energy"),
        /**
         * SPP连接类型
         */
        PROTOCOL_SPP(0x10,"Serial Port Profile");

       /**
        * Numeric code per protocol, returned by getCode: 0x00 unknown, 0x01 BLE, 0x10 SPP.
        */
       private int mValue;
       private String mName;
       Protocol(int value,String name) {
           mValue = value;
           mName = name;
       }

       public String getDisplayName() {
           return mName;
       }

       public int getCode() {
           return mValue;
       }
    }
    /**
     * Configuration item: bluetooth address
     */
    private String address;
    /**
     * Configuration item: custom service name
     */
    private String name;
    /**
     * Configuration item: protocol type
     */
    private Protocol protocol = Protocol.PROTOCOL_SPP;
    /**
     * Configuration item: special ota pin
     */
    private String pin;
    /**
     * Configuration item: special service UUID
     */
    private String serviceUuid = DEFAULT_SERVICE_UUID;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public String getPin() {
        return pin;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    /**
     * Must be non-null before discovery reports a device, because onFound calls equals on it, and
     * before connectDefault.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Takes effect only if set before OtaService is constructed, since the UUID is read once
     * there.
     */
    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

}
