package wearable;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.talteno.base.bluetooth.bt.spp.bluetooth.SppConnector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Robolectric's BluetoothDevice shadow, plus the insecure RFCOMM socket the project opens: the
 * socket leads to the Wearable served at that address (WearableBluetooth.serveSpp), or fails to
 * connect when none is; a second serial-port socket, while the first is open, leads to their
 * voice link when they have one (WearableBluetooth.serveVoice).
 */
@Implements(BluetoothDevice.class)
public class ShadowWearableDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        Wearable wearable = WearableBluetooth.SPP.get(device.getAddress());
        BluetoothSocket open = WearableBluetooth.OPEN.get(device.getAddress());
        WearableVoice voice = WearableBluetooth.VOICE.get(device.getAddress());
        if (wearable == null) {
            ((ShadowBluetoothSocket) Shadow.extract(socket)).setConnectException(new IOException("no RFCOMM service"));
        } else if (open != null && open.isConnected() && voice != null && SppConnector.SPP_UUID.equals(uuid)) {
            // a second serial-port link, while the first is up, carries the glasses' voice
            WearableBluetooth.pipe(socket, voice::attach, voice::receive);
        } else if (open != null && open.isConnected()) {
            // the glasses serve one RFCOMM link at a time
            ((ShadowBluetoothSocket) Shadow.extract(socket)).setConnectException(new IOException("RFCOMM service busy"));
        } else {
            WearableBluetooth.OPEN.put(device.getAddress(), socket);
            WearableBluetooth.pipe(socket, wearable);
        }
        return socket;
    }
}
