package blesdk.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Where the transport gets the Bluetooth adapter from.
 */
public final class BluetoothHelper {
    private BluetoothHelper() {
    }

    /** The system adapter; null when the device has no Bluetooth. */
    public static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = context != null
                ? (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE) : null;
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }
}
