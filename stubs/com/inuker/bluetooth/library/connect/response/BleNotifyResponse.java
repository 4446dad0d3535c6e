// Stand-in for BluetoothKit (com.inuker.bluetooth.library.connect.response): result of BluetoothClient.notify, then each notification.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
