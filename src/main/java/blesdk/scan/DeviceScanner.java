/*
 * Finds nearby Bluetooth devices and reports each one as a DeviceInfo through the stored
 * ScanCallback2. scanWith picks one protocol, with BLE first when both are requested. It reports
 * devices already connected on a profile and starts classic discovery, whose ACTION_FOUND
 * broadcasts reach discoveryReceiver. For BLE, a background thread also starts an LE scan two
 * seconds later, feeding bleScanCallback, and a Timer restarts that scan until bleFoundCount
 * reaches three. The listener, protocol and adapters are shared by all these callbacks, and
 * removeFilters tears everything down, including the receiver the constructor registered.
 */
package blesdk.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.scan.ItemMatcher;
import app.scan.ScanManager;
import app.scan.ScanRecordParser;
import device.DeviceInfo;
import model.Protocol;

import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceScanner implements ScanManager {
    private static final String TAG = "ContentValues";

    /**
     * Created by startLeScanTimer, and cancelled by its own task once enough LE results arrive or
     * by removeFilters.
     */
    private Timer timer;
    private TimerTask timerTask;

    private BluetoothAdapter adapter;
    /**
     * Drives classic discovery and LE scanning. removeFilters sets it to null, while adapter is
     * left in place.
     */
    private BluetoothAdapter discoveryAdapter;
    private BluetoothLeScanner leScanner;

    /**
     * Set by scanWith and read by the discovery receiver, the LE callback and the profile proxy
     * listener, each of which checks it for null before calling onFound.
     */
    private ScanManager.ScanCallback2 listener;
    /**
     * Holds the protocol the last scanWith chose. The receiver filters device types by it, and the
     * profile proxy reports devices only when it is SPP.
     */
    private Protocol protocol;
    private Context context;
    /**
     * Counts named LE results since startLeScanTimer reset it to zero. Every advertisement counts,
     * so three reports from one device are enough to stop the restart loop.
     */
    private int bleFoundCount = 0;

    /**
     * Only ACTION_FOUND is handled; the discovery started and finished actions fall through the
     * switch without effect. The type-bit test lets a dual-mode device (DEVICE_TYPE_DUAL has both
     * the classic and LE bits) pass under either protocol, while a classic-only device found
     * during a BLE scan returns without a report. RSSI defaults to -100 when the broadcast carries
     * none.
     */
    @SuppressLint("MissingPermission")
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Log.i(TAG, "onScanResult spp: --------" + device + device.getName());
                    if (device.getName() == null) return;
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setName(device.getName());
                    if (protocol == Protocol.PROTOCOL_BLE && (device.getType() & BluetoothDevice.DEVICE_TYPE_LE) != 0) {
                        deviceInfo.setProtocol(Protocol.PROTOCOL_BLE);
                        deviceInfo.setBleAddress(device.getAddress());
                    } else if (protocol == Protocol.PROTOCOL_SPP && (device.getType() & BluetoothDevice.DEVICE_TYPE_CLASSIC) != 0) {
                        deviceInfo.setProtocol(Protocol.PROTOCOL_SPP);
                        deviceInfo.setSppAddress(device.getAddress());
                    } else {
                        return;
                    }
                    deviceInfo.setRssi(intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -100));
                    if (listener != null) listener.onFound(deviceInfo);
                    break;
            }
        }
    };

    /**
     * Forwards scan failures as the error code in string form, and turns each named LE result into
     * a BLE DeviceInfo.
     */
    @SuppressLint("MissingPermission")
    private ScanCallback bleScanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.i(TAG, "onScanFailed: -----" + errorCode);
            if (listener != null) listener.onError(errorCode + "");
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Log.i(TAG, "onScanResult ble: --------" + result.getDevice() + result.getDevice().getName());

            DeviceInfo deviceInfo = new DeviceInfo();
            // Unnamed results are dropped before bleFoundCount is incremented, so they never stop
            // the restart timer.
            if (result.getDevice().getName() == null) return;

            bleFoundCount++;

            deviceInfo.setName(result.getDevice().getName());
            deviceInfo.setProtocol(Protocol.PROTOCOL_BLE);
            deviceInfo.setBleAddress(result.getDevice().getAddress());
            deviceInfo.setRssi(result.getRssi());
            if (listener != null) listener.onFound(deviceInfo);
        }
    };

    /**
     * Registers the receiver right away, so broadcasts arrive from construction until
     * removeFilters unregisters it.
     */
    public DeviceScanner(Context ctx) {
        context = ctx;
        discoveryAdapter = BluetoothHelper.getAdapter(context);
        registerDiscoveryReceiver();
    }

    /**
     * Both branches are empty, so this call starts no scan; scanning begins only through scanWith.
     */
    @Override
    public void startScanWithFilters(@NonNull Collection<Protocol> protocols, @NonNull ScanCallback2 callback, @Nullable ItemMatcher itemMatcher, @Nullable ScanRecordParser parser) {
        if (protocols.contains(Protocol.PROTOCOL_BLE)) {

        } else if (protocols.contains(Protocol.PROTOCOL_SPP)) {

        }
    }

    /**
     * Stores the callback, then scans only when BluetoothSupportChecker reports support. SPP is
     * used only when BLE is absent, and a collection with neither protocol starts nothing.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void scanWith(@NonNull Collection<Protocol> protocols, @NonNull ScanManager.ScanCallback2 callback, @Nullable ItemMatcher itemMatcher) {
        if (callback == null) return;
        listener = callback;
        if (leScanner != null) leScanner = null;
        if (new BluetoothSupportChecker(context).isSupported()) {
            if (listener == null) return;
            if (protocols.contains(Protocol.PROTOCOL_BLE)) {
                protocol = Protocol.PROTOCOL_BLE;
                // getConnectionState() is evaluated first and sets adapter, which
                // queryProfileDevices then uses for the proxy.
                queryProfileDevices(getConnectionState());
                discoveryAdapter.startDiscovery();

                // start the LE scan after a 2 s delay
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (discoveryAdapter != null) {
                            // The timer is armed before the first scan starts, so its first
                            // restart comes 3 s after this point, about 5 s after scanWith.
                            startLeScanTimer();
                            leScanner = discoveryAdapter.getBluetoothLeScanner();
                            if (leScanner != null) {
                                // Null filters and non-legacy mode let extended advertisements
                                // through on every supported PHY. Every matching advertisement
                                // triggers a callback, so bleFoundCount rises quickly.
                                final ScanSettings settings = new ScanSettings.Builder()
                                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setLegacy(false)
                                        .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                                        .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                                        .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                                        .build();
                                leScanner.startScan(null, settings, bleScanCallback);
                            } else {
                                // getBluetoothLeScanner returns null when Bluetooth is off, so the
                                // user is sent to the Bluetooth settings screen instead.
                                final Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                context.startActivity(intent);
                            }
                        }
                    }
                }).start();
            } else if (protocols.contains(Protocol.PROTOCOL_SPP)) {
                // SPP relies on classic discovery alone, with no LE scan or restart timer.
                protocol = Protocol.PROTOCOL_SPP;
                queryProfileDevices(getConnectionState());
                discoveryAdapter.startDiscovery();
            }
        }
    }

    /**
     * Returns the first connected profile among A2DP, headset and health, otherwise -1. The
     * check order decides which profile is returned. The default adapter is fetched lazily and kept apart
     * from discoveryAdapter.
     */
    @SuppressLint("MissingPermission")
    private int getConnectionState() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
        int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
        if (a2dp == BluetoothAdapter.STATE_CONNECTED) {
            return BluetoothProfile.A2DP;
        }
        if (headset == BluetoothAdapter.STATE_CONNECTED) {
            return BluetoothProfile.HEADSET;
        }
        if (health == BluetoothAdapter.STATE_CONNECTED) {
            return BluetoothProfile.HEALTH;
        }
        return -1;
    }

    /**
     * Returns null; found devices reach the caller only through onFound.
     */
    @Override
    public Collection<DeviceInfo> getResults() {
        return null;
    }

    @Override
    public boolean containsDevice(@NonNull Protocol protocol) {
        return false;
    }

    /**
     * Ignores its argument and stops the LE scan, discovery, the receiver and the timer. It also
     * clears bleScanCallback, discoveryAdapter and context. A second call skips unregisterReceiver
     * because context is already null.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void removeFilters(@NonNull Collection<Protocol> protocols) {
        if (leScanner != null) {
            leScanner.stopScan(bleScanCallback);
            leScanner = null;
            bleScanCallback = null;
        }
        if (discoveryAdapter != null) discoveryAdapter.cancelDiscovery();
        discoveryAdapter = null;
        if (context != null) context.unregisterReceiver(discoveryReceiver);
        context = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void clearResults() {

    }

    /**
     * Opens a proxy for the given profile and, only during an SPP scan, reports each device
     * connected on it. A value of -1 means no connected profile and skips the proxy.
     */
    @SuppressLint("MissingPermission")
    private void queryProfileDevices(int profile) {
        if (profile == -1) return;
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
                List<BluetoothDevice> connected = bluetoothProfile.getConnectedDevices();
                if (connected != null && connected.size() > 0 && protocol == Protocol.PROTOCOL_SPP) {
                    for (BluetoothDevice device :
                            connected) {
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setName(device.getName());
                        deviceInfo.setProtocol(Protocol.PROTOCOL_SPP);
                        deviceInfo.setSppAddress(device.getAddress());
                        if (listener != null) listener.onFound(deviceInfo);
                    }
                }
                // The proxy is closed after one read, so each scanWith opens a fresh one.
                if (adapter != null) adapter.closeProfileProxy(i, bluetoothProfile);
            }

            @Override
            public void onServiceDisconnected(int i) {

            }
        }, profile);
    }

    private void registerDiscoveryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(discoveryReceiver, filter);
    }

    /**
     * Resets the count, replaces any earlier timer, then polls 3 s after start and every 2 s after
     * that. Example: with two results at the first poll, the scan is stopped and restarted; once a
     * poll sees three or more, the timer cancels itself.
     */
    @SuppressLint("MissingPermission")
    private void startLeScanTimer() {
        bleFoundCount = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // keep restarting the LE scan until at least 3 results arrived
                if (bleFoundCount < 3) {
                    // Restarts use plain low-latency settings rather than the extended settings of
                    // the first scan, and they run on the timer thread.
                    leScanner = discoveryAdapter.getBluetoothLeScanner();
                    if (leScanner != null) {
                        leScanner.stopScan(bleScanCallback);
                        leScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), bleScanCallback);
                    }
                } else {
                    timer.cancel();
                    timer = null;
                }
            }
        };
        timer.schedule(timerTask, 3000, 2000);
    }
}
