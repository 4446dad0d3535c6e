// Stand-in for the vendor BLE SDK (com.vez.lawk_blue_sdk.bean): a device status report, as the project only passes it on.
package com.vez.lawk_blue_sdk.bean;

public class DeviceStatusBean {
}
