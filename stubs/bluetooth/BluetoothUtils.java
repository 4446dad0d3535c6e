// Stand-in for the Actions OTA SDK (bluetooth): Bluetooth helpers of the SDK.
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    /** The system adapter; null on a device without Bluetooth. */
    public static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = context != null
                ? (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE) : null;
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }
}
