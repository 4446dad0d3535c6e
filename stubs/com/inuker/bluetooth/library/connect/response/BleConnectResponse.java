// Stand-in for BluetoothKit (com.inuker.bluetooth.library.connect.response): result of BluetoothClient.connect.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    /** data is the discovered profile; after a failure it is an empty profile, never null. */
    void onResponse(int code, BleGattProfile data);
}
