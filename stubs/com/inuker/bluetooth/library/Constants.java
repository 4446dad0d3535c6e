// Stand-in for BluetoothKit (com.inuker.bluetooth.library): the codes that responses, listeners and getConnectStatus carry.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothProfile;

public final class Constants {

    /** Response codes. */
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int REQUEST_CANCELED = -2;
    public static final int ILLEGAL_ARGUMENT = -3;
    public static final int BLE_NOT_SUPPORTED = -4;
    public static final int BLUETOOTH_DISABLED = -5;
    public static final int REQUEST_TIMEDOUT = -7;

    /** What a BleConnectStatusListener is told. */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    /** What getConnectStatus returns: the BluetoothProfile states. */
    public static final int STATUS_DEVICE_DISCONNECTED = BluetoothProfile.STATE_DISCONNECTED;
    public static final int STATUS_DEVICE_CONNECTING = BluetoothProfile.STATE_CONNECTING;
    public static final int STATUS_DEVICE_CONNECTED = BluetoothProfile.STATE_CONNECTED;

    /** Kinds of queued GATT requests for clearRequest; 0 there means every kind. */
    public static final int REQUEST_WRITE = 1;
    public static final int REQUEST_NOTIFY = 2;
    public static final int REQUEST_MTU = 4;

    private Constants() {
    }
}
