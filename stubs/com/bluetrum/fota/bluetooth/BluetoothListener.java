// Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota.bluetooth): what a link tells its user.
package com.bluetrum.fota.bluetooth;

public interface BluetoothListener {

    /** The link is open and can carry data. */
    void onBluetoothReady();

    void onDataReceived(byte[] data);
}
