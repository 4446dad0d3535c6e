// Stand-in for BluetoothKit (com.inuker.bluetooth.library.connect.response): result of BluetoothClient.requestMtu.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    /** data is the MTU in effect afterwards: the new one on success, the unchanged one otherwise. */
    void onResponse(int code, Integer data);
}
