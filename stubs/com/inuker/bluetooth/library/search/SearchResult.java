// Stand-in for BluetoothKit (com.inuker.bluetooth.library.search): one device found by a search, with its RSSI and raw advertising record.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

public class SearchResult {

    public final BluetoothDevice device;
    public final int rssi;
    /** The advertising data as received; null when the scan gave none. */
    public final byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getAddress() {
        return device != null ? device.getAddress() : "";
    }

    /**
     * The device's name; when the system has none (or may not tell it), the local name in the
     * advertising record; otherwise "".
     */
    public String getName() {
        String name = null;
        if (device != null) {
            try {
                name = device.getName();
            } catch (SecurityException ignored) {
                // BLUETOOTH_CONNECT not granted: fall back to the advertised name
            }
        }
        if (name == null || name.isEmpty()) {
            name = advertisedName(scanRecord);
        }
        return name != null ? name : "";
    }

    /** The complete (0x09) or shortened (0x08) local name from the AD structures. */
    private static String advertisedName(byte[] record) {
        if (record == null) {
            return null;
        }
        String shortened = null;
        int i = 0;
        while (i < record.length) {
            int length = record[i] & 0xFF;
            // a structure is its length byte, then length bytes (type + data)
            if (length == 0 || i + length >= record.length) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            if (type == 0x09) {
                return new String(record, i + 2, length - 1, StandardCharsets.UTF_8);
            }
            if (type == 0x08) {
                shortened = new String(record, i + 2, length - 1, StandardCharsets.UTF_8);
            }
            i += length + 1;
        }
        return shortened;
    }
}
