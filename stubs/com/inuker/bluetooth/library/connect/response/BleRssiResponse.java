// Stand-in for BluetoothKit (com.inuker.bluetooth.library.connect.response): result of an RSSI read (named by the tree's BluetoothService).
package com.inuker.bluetooth.library.connect.response;

public interface BleRssiResponse {
    void onResponse(int code, Integer data);
}
