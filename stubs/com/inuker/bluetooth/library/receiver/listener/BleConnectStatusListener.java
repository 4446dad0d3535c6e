// Stand-in for BluetoothKit (com.inuker.bluetooth.library.receiver.listener): told when a device's GATT link comes up (Constants.STATUS_CONNECTED) or goes down (STATUS_DISCONNECTED).
package com.inuker.bluetooth.library.receiver.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
