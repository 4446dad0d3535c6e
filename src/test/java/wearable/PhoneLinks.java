/*
 * Test helper that joins the phone-side LwkBlueClientHelper link to a Wearable and takes it down
 * again. Each connect method builds a shadowed BluetoothDevice for the address through
 * WearableBluetooth, then puts the glasses behind it: a GATT server for BLE, or an entry in the
 * SPP map for RFCOMM. Both then share connect, which initializes the singleton helper, wraps the
 * device in an LwkBlueDevice and blocks until the helper's callback answers.
 */
package wearable;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.talteno.base.bluetooth.bt.LwkBlueDevice;
import com.talteno.base.bluetooth.bt.ProfileFactory;
import com.talteno.base.bluetooth.service.LwkBlueClientHelper;

/**
 * Brings the phone's link (LwkBlueClientHelper) up to a Wearable, and down again.
 */
public final class PhoneLinks {
    private PhoneLinks() {
    }

    /** Connects the phone over BLE to glasses served as a GATT server; returns the server. */
    public static WearableBluetooth.GattServer connectBle(Application app, Wearable wearable, String address) throws Exception {
        BluetoothDevice device = WearableBluetooth.device(app, wearable, address, BluetoothDevice.DEVICE_TYPE_LE);
        // The glasses must be served before connect runs, so that the helper's connectGatt reaches
        // the interceptor this call installs.
        WearableBluetooth.GattServer server = WearableBluetooth.serveGatt(device, wearable, Links.BLE_SERVICE, Links.BLE_WRITE, Links.BLE_NOTIFY);
        connect(app, device, wearable.getName());
        return server;
    }

    /** Connects the phone over SPP to glasses behind the RFCOMM socket. */
    public static void connectSpp(Application app, Wearable wearable, String address) throws Exception {
        BluetoothDevice device = WearableBluetooth.device(app, wearable, address, BluetoothDevice.DEVICE_TYPE_CLASSIC);
        WearableBluetooth.serveSpp(device, wearable);
        connect(app, device, wearable.getName());
    }

    private static void connect(Application app, BluetoothDevice device, String name) throws Exception {
        LwkBlueClientHelper helper = LwkBlueClientHelper.getInstance();
        helper.initialize(app);
        LwkBlueDevice lwkDevice = new LwkBlueDevice(ProfileFactory.INSTANCE.createProfile(name));
        lwkDevice.setName(name);
        lwkDevice.setAddress(device.getAddress());
        lwkDevice.setDevice(device);
        // Slot 0 is set on success and slot 1 on failure; an array lets the anonymous callback
        // write them.
        final boolean[] result = new boolean[2];
        helper.connect(lwkDevice, new LwkBlueClientHelper.ConnectCallback() {
            @Override
            public void onSuccess() {
                result[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                result[1] = true;
            }
        }, 0);
        // The wait ends as soon as either slot is set. Only slot 0 is checked afterwards, so a
        // failure callback, or a wait that ends with neither slot set, both lead to the
        // AssertionError.
        Links.await(() -> result[0] || result[1], 10);
        if (!result[0]) {
            throw new AssertionError("link to " + name + " failed");
        }
    }

    public static void disconnect() throws Exception {
        LwkBlueClientHelper.getInstance().disconnect(null);
        // The helper's disconnect work is posted to the main looper, so idling it here lets that
        // work finish before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
