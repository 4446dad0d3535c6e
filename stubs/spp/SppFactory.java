// Stand-in for the Actions OTA SDK (spp): makes the SPP link managers, all on the service UUID set here.
package spp;

import android.content.Context;

import java.util.UUID;

import bluetooth.BluetoothUtils;

public final class SppFactory {

    /** The Serial Port Profile UUID, until setServiceUuid names another. */
    private static volatile UUID serviceUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private SppFactory() {
    }

    public static void setServiceUuid(UUID uuid) {
        if (uuid != null) {
            serviceUuid = uuid;
        }
    }

    /**
     * A manager for RFCOMM links to the current service UUID; null when the device has no
     * Bluetooth. Links are SPP whatever the mode names ("SPP_ONLY" is the one in use).
     */
    public static SppManager create(Context context, String mode) {
        if (context == null || BluetoothUtils.getAdapter(context) == null) {
            return null;
        }
        return new SppManager(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                serviceUuid);
    }
}
