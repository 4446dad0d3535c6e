// Stand-in for BluetoothKit (com.inuker.bluetooth.library.connect.response): result of a characteristic read (named by the tree's BluetoothService).
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
