// Stand-in for the BES OTA SDK (device): a device as the SDK knows it: name, addresses per link kind, USB identity.
package device;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.Serializable;

import model.Protocol;

public class DeviceInfo implements Serializable {

    private String name;
    private String deviceName;
    private String macAddress;
    private Protocol protocol;
    private String bleAddress;
    private String sppAddress;
    private String classicAddress;
    private int rssi;
    private String productId;
    private String vendorId;
    private transient UsbDevice usbDevice;
    private transient UsbInterface usbInterface;

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** The device's Bluetooth address, whatever the link kind. */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public String getSppAddress() {
        return sppAddress;
    }

    public void setSppAddress(String sppAddress) {
        this.sppAddress = sppAddress;
    }

    public String getClassicAddress() {
        return classicAddress;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public UsbInterface getUsbInterface() {
        return usbInterface;
    }

    @Override
    public String toString() {
        return "DeviceInfo{name=" + (name != null ? name : deviceName)
                + ", protocol=" + protocol
                + ", mac=" + macAddress
                + ", ble=" + bleAddress
                + ", spp=" + sppAddress
                + ", classic=" + classicAddress
                + ", rssi=" + rssi
                + ", productId=" + productId
                + ", vendorId=" + vendorId + '}';
    }
}
