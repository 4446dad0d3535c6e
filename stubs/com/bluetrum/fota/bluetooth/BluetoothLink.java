// Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota.bluetooth): a data link to the device that the OTA controller sends over.
package com.bluetrum.fota.bluetooth;

public interface BluetoothLink {

    void setListener(BluetoothListener listener);

    void open();

    void close();

    /** Sends the bytes; false when the link is not open or the write failed. */
    boolean send(byte[] data);
}
