// Stand-in for the vendor BLE SDK (com.vez.lawk_blue_sdk.bean): the result of a device operation, as the project only passes it on.
package com.vez.lawk_blue_sdk.bean;

public class BleOperationBean {
}
