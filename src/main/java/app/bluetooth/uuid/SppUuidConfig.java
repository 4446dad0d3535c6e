/*
 * Fills in the SppDeviceProfile base with two fixed strings, a service UUID and a serial number,
 * both returned as non-null constants.
 */
package app.bluetooth.uuid;

import com.talteno.base.bluetooth.api.SppDeviceProfile;

import androidx.annotation.NonNull;

public final class SppUuidConfig extends SppDeviceProfile {

    @NonNull
    @Override
    public String getServiceUuid() {
        return "00001101-0000-1000-8000-00805F9B34FB";
    }

    @NonNull
    @Override
    public String getSerialNumber() {
        return "66666666-6666-6666-6666-666666666666";
    }
}
