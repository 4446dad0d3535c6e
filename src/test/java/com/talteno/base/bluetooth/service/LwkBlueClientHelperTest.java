/*
 * Drives the Bluetooth client helper end to end against simulated glasses: a BLE scan, bond and
 * GATT connect that ends when the server drops, a classic SPP link and its disconnect, and two
 * connects issued back to back. Every test shares one helper singleton, which setUp initializes
 * and hooks to a listener that turns each state callback into a string in `events`. The tests then
 * poll that list with `Links.await`, so each step waits for the callback it needs before moving
 * on. tearDown unregisters the listener and drops any phone link, so one test's connection cannot
 * leak into the next.
 */
package com.talteno.base.bluetooth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.talteno.base.bluetooth.bt.LwkBlueDevice;
import com.talteno.base.bluetooth.bt.ProfileFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wearable.Links;
import wearable.PhoneLinks;
import wearable.ShadowWearableDevice;
import wearable.Wearable;
import wearable.WearableBluetooth;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWearableDevice.class)
public class LwkBlueClientHelperTest {
    private Application app;
    /**
     * Shared by the listener and the tests; assertions match exact strings such as "connected "
     * followed by the callback's argument.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The assertions expect the argument these callbacks receive to be the device name, for
     * example "connected LAWK S1 Test", not the address.
     */
    private final LwkBlueClientHelper.BluetoothStateListener listener = new LwkBlueClientHelper.BluetoothStateListener() {
        @Override
        public void onConnecting(String mac) {
            events.add("connecting");
        }

        @Override
        public void onRealConnected(String mac) {
            events.add("connected " + mac);
        }

        @Override
        public void onBindConnected(String mac) {
            events.add("bind connected " + mac);
        }

        @Override
        public void onDisconnected(String mac) {
            events.add("disconnected " + mac);
        }

        @Override
        public void onScanStopped() {
            events.add("scan stopped");
        }

        @Override
        public void onScanStarted() {
            events.add("scan started");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The simulated wearable environment is started before the helper is initialized, so the
        // helper finds it when it sets up.
        Links.startApp(app);
        LwkBlueClientHelper.getInstance().initialize(app);
        LwkBlueClientHelper.getInstance().registerStateListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the singleton would keep the listener and the next test would see
        // duplicate events.
        LwkBlueClientHelper.getInstance().unregisterStateListener("", listener);
        PhoneLinks.disconnect();
    }

    @Test
    public void scansBondsAndConnectsOverBleThenHearsTheGlassesDrop() throws Exception {
        Wearable glasses = new Wearable("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN1");
        // The address given here is the one later expected in the bond callback, "bonded
        // 00:11:22:33:44:55".
        BluetoothDevice device = WearableBluetooth.device(app, glasses, "00:11:22:33:44:55", BluetoothDevice.DEVICE_TYPE_LE);
        WearableBluetooth.GattServer server = WearableBluetooth.serveGatt(device, glasses,
                Links.BLE_SERVICE, Links.BLE_WRITE, Links.BLE_NOTIFY);
        LwkBlueClientHelper helper = LwkBlueClientHelper.getInstance();

        final List<LwkBlueDevice> found = new ArrayList<>();
        helper.startScan("test", new LwkBlueClientHelper.ScanCallback2() {
            @Override
            public void onSearchCanceled() {
            }

            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFound(LwkBlueDevice d) {
                found.add(d);
            }
        }, 0);
        // Advertising only after the scan has started makes sure the scan is already listening
        // when the advertisement goes out.
        Links.await(() -> events.contains("scan started"), 5);
        WearableBluetooth.advertise(app, device, glasses.getName());
        Links.await(() -> !found.isEmpty(), 5);
        // The scan is cancelled before bonding, so no further results are added to `found` while
        // the test reads its first entry.
        helper.cancelSearch();
        LwkBlueDevice glassesFound = found.get(0);
        assertEquals("LAWK S1 Test", glassesFound.getName());

        final List<String> bond = new ArrayList<>();
        helper.bondDevice(glassesFound, 0, new LwkBlueClientHelper.BondCallback() {
            @Override
            public void onBondNone(String address) {
                bond.add("none");
            }

            @Override
            public void onBonded(String address) {
                bond.add("bonded " + address);
            }

            @Override
            public void onBonding(String address) {
                bond.add("bonding");
            }
        });
        // Starts the simulated bonding, which makes the helper's bond callback report the address.
        WearableBluetooth.bond(app, device);
        Links.await(() -> bond.contains("bonded 00:11:22:33:44:55"), 5);

        final boolean[] connected = new boolean[1];
        helper.connect(glassesFound, new LwkBlueClientHelper.ConnectCallback() {
            @Override
            public void onSuccess() {
                connected[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
            }
        }, 0);
        // Connecting gets 10 seconds, twice the other waits, because it covers both the GATT
        // connection and service discovery against the served characteristics.
        Links.await(() -> connected[0], 10);
        assertTrue(helper.isDeviceConnected());
        assertTrue(events.contains("connecting"));
        assertTrue(events.contains("connected LAWK S1 Test"));

        // Cutting the link from the glasses' side must reach the helper as a disconnect and clear
        // its connected state.
        server.drop();
        Links.await(() -> events.contains("disconnected LAWK S1 Test"), 5);
        assertFalse(helper.isDeviceConnected());
    }

    @Test
    public void connectsOverClassicSppAndDisconnects() throws Exception {
        Wearable glasses = new Wearable("LAWK S3 Test", "Meta Lens S3", "1.0.0", "SN2");
        // The helper is checked right after this call with no await, so the test expects the SPP
        // connection to be reported before `connectSpp` returns.
        PhoneLinks.connectSpp(app, glasses, "00:11:22:33:44:66");
        LwkBlueClientHelper helper = LwkBlueClientHelper.getInstance();
        assertTrue(helper.isDeviceConnected());
        assertTrue(events.contains("connected LAWK S3 Test"));

        // The test relies on `disconnect` accepting a null argument and closing the current link;
        // it then polls until the link is gone.
        helper.disconnect(null);
        Links.await(() -> !helper.isDeviceConnected(), 5);
    }
    @Test
    public void aSecondConnectWhileTheFirstIsStillOpeningHearsOnlyTheSecondGlasses() throws Exception {
        LwkBlueDevice first = servedBleGlasses("LAWK S1 First", "00:11:22:33:44:77");
        LwkBlueDevice second = servedBleGlasses("LAWK S1 Second", "00:11:22:33:44:88");
        LwkBlueClientHelper helper = LwkBlueClientHelper.getInstance();
        final List<String> answers = new ArrayList<>();
        class Answer implements LwkBlueClientHelper.ConnectCallback {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFail(int code, String message) {
                answers.add("fail " + code);
            }
        }

        helper.connect(first, new Answer(), 0);
        helper.connect(second, new Answer(), 0);
        Links.await(() -> events.contains("connected LAWK S1 Second"), 10);

        assertFalse(events.contains("connected LAWK S1 First"));
        // Exactly one callback is allowed: the first connect's callback must not report success or
        // failure once the second connect replaces it.
        assertEquals(Collections.singletonList("success"), answers);
    }

    /**
     * Builds a device the helper can connect to without scanning, backed by a GATT server on the
     * same service and characteristics as the scan test; the address doubles as the serial number.
     */
    private LwkBlueDevice servedBleGlasses(String name, String address) {
        Wearable glasses = new Wearable(name, "Meta Lens S3", "1.0.0", address);
        BluetoothDevice device = WearableBluetooth.device(app, glasses, address, BluetoothDevice.DEVICE_TYPE_LE);
        WearableBluetooth.serveGatt(device, glasses, Links.BLE_SERVICE, Links.BLE_WRITE, Links.BLE_NOTIFY);
        LwkBlueDevice lwkDevice = new LwkBlueDevice(ProfileFactory.INSTANCE.createProfile(name));
        lwkDevice.setName(name);
        lwkDevice.setAddress(address);
        lwkDevice.setDevice(device);
        return lwkDevice;
    }
}
