package blesdk.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * Whether a scan can run: the device has a Bluetooth adapter and it is switched on.
 */
public class BluetoothSupportChecker {
    private final Context context;

    public BluetoothSupportChecker(Context context) {
        this.context = context;
    }

    public boolean isSupported() {
        BluetoothAdapter adapter = BluetoothHelper.getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
