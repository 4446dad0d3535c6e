// Stand-in for BluetoothKit (com.inuker.bluetooth.library.connect.response): result of BluetoothClient.write.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
