// Stand-in for BluetoothKit (com.inuker.bluetooth.library): the client, over android.bluetooth: LE search through BluetoothLeScanner, GATT connect, service discovery, writes, notifications and MTU through BluetoothDevice.connectGatt, adapter and bond state from the system broadcasts.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Devices are named by MAC address. Calls may come from any thread; the work runs on the main
 * looper, and every response and listener is called there. GATT requests on one device run one at
 * a time, in the order they were made.
 */
public class BluetoothClient {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long REQUEST_TIMEOUT_MS = 10000L;
    private static final int DEFAULT_MTU = 23;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    private final List<BluetoothStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothBondListener> bondListeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver stateReceiver;
    private BroadcastReceiver bondReceiver;
    /** The running search; touched on the main looper only. */
    private Search search;

    public BluetoothClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    private Link link(String mac) {
        Link link = links.get(mac);
        if (link == null) {
            link = new Link(mac);
            Link old = links.putIfAbsent(mac, link);
            if (old != null) {
                link = old;
            }
        }
        return link;
    }

    // region adapter and bonds

    public boolean isBluetoothOpened() {
        // The library can also switch the adapter on and off (openBluetooth, closeBluetooth). This
        // stub only reads whether the adapter is enabled.
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** BluetoothDevice.BOND_*; BOND_NONE for an unknown address or when there is no adapter. */
    public int getBondState(String mac) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return BluetoothDevice.BOND_NONE;
        }
        try {
            return adapter.getRemoteDevice(mac).getBondState();
        } catch (SecurityException e) {
            return BluetoothDevice.BOND_NONE;
        }
    }

    /**
     * The library also has unregisterBluetoothStateListener, which this stub lacks. A state
     * listener added here stays in stateListeners for the client's life, and the receiver
     * registered below is never unregistered.
     */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener == null || stateListeners.contains(listener)) {
            return;
        }
        stateListeners.add(listener);
        synchronized (this) {
            if (stateReceiver == null) {
                stateReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                            for (BluetoothStateListener l : stateListeners) {
                                l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                            }
                        }
                    }
                };
                context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            }
        }
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        if (listener == null || bondListeners.contains(listener)) {
            return;
        }
        bondListeners.add(listener);
        synchronized (this) {
            if (bondReceiver == null) {
                bondReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device == null) {
                            return;
                        }
                        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                        for (BluetoothBondListener l : bondListeners) {
                            l.onBondStateChanged(device.getAddress(), state);
                        }
                    }
                };
                context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
            }
        }
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.remove(listener);
    }

    // endregion

    // region search

    /** Runs the request's LE scans one after another; a search already running is canceled first. */
    public void search(final SearchRequest request, final SearchResponse response) {
        if (request == null || response == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (search != null) {
                    search.finish(true);
                }
                // getTasks yields only durations, so every task runs as an LE scan of that length.
                // The library's classic (BR/EDR) search tasks have no counterpart in this stub.
                search = new Search(request.getTasks(), response);
                search.start();
            }
        });
    }

    public void stopSearch() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (search != null) {
                    search.finish(true);
                }
            }
        });
    }

    private final class Search extends ScanCallback implements Runnable {
        private final Deque<Integer> durations;
        private final SearchResponse response;
        private final Set<String> found = new HashSet<>();
        private BluetoothLeScanner scanner;
        private boolean scanning;
        private boolean done;

        Search(List<Integer> durations, SearchResponse response) {
            this.durations = new ArrayDeque<>(durations);
            this.response = response;
        }

        void start() {
            BluetoothAdapter adapter = adapter();
            scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
            if (scanner == null || durations.isEmpty()) {
                finish(false);
                return;
            }
            response.onSearchStarted();
            next();
        }

        /** Ends the running scan task and starts the next, or ends the search. */
        private void next() {
            stopScanner();
            Integer duration = durations.poll();
            if (duration == null) {
                finish(false);
                return;
            }
            try {
                ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                scanner.startScan(null, settings, this);
                scanning = true;
            } catch (SecurityException | IllegalStateException e) {
                finish(false);
                return;
            }
            handler.postDelayed(this, duration);
        }

        /** A task's time is up. */
        @Override
        public void run() {
            if (!done) {
                next();
            }
        }

        private void stopScanner() {
            if (scanning) {
                scanning = false;
                try {
                    scanner.stopScan(this);
                } catch (SecurityException | IllegalStateException ignored) {
                    // adapter switched off meanwhile: the scan is gone anyway
                }
            }
        }

        void finish(boolean canceled) {
            if (done) {
                return;
            }
            done = true;
            handler.removeCallbacks(this);
            stopScanner();
            if (search == this) {
                search = null;
            }
            if (canceled) {
                response.onSearchCanceled();
            } else {
                response.onSearchStopped();
            }
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    report(result);
                }
            });
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ScanResult result : results) {
                        report(result);
                    }
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish(false);
                }
            });
        }

        /** Each device is reported once per search. */
        private void report(ScanResult result) {
            if (done || result == null || result.getDevice() == null) {
                return;
            }
            if (!found.add(result.getDevice().getAddress())) {
                return;
            }
            ScanRecord record = result.getScanRecord();
            response.onDeviceFounded(new SearchResult(result.getDevice(), result.getRssi(),
                    record != null ? record.getBytes() : null));
        }
    }

    // endregion

    // region connection

    /** BluetoothProfile.STATE_*: connected once the services are discovered. */
    public int getConnectStatus(String mac) {
        Link link = mac != null ? links.get(mac) : null;
        return link != null ? link.state : BluetoothProfile.STATE_DISCONNECTED;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (mac != null && listener != null) {
            link(mac).statusListeners.addIfAbsent(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Link link = mac != null ? links.get(mac) : null;
        if (link != null) {
            link.statusListeners.remove(listener);
        }
    }

    /**
     * Connects over LE and discovers the services, retrying as the options allow. Connecting a
     * connected device answers at once with its profile.
     */
    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        final BleConnectOptions opts = options != null ? options : new BleConnectOptions.Builder().build();
        handler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter adapter = adapter();
                int code = Constants.REQUEST_SUCCESS;
                if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                    code = Constants.ILLEGAL_ARGUMENT;
                } else if (adapter == null) {
                    code = Constants.BLE_NOT_SUPPORTED;
                } else if (!adapter.isEnabled()) {
                    code = Constants.BLUETOOTH_DISABLED;
                }
                if (code != Constants.REQUEST_SUCCESS) {
                    if (response != null) {
                        response.onResponse(code, emptyProfile());
                    }
                    return;
                }
                link(mac).connect(adapter.getRemoteDevice(mac), opts, response);
            }
        });
    }

    /** Drops the link; queued requests and a connect in progress are answered REQUEST_CANCELED. */
    public void disconnect(final String mac) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Link link = mac != null ? links.get(mac) : null;
                if (link != null) {
                    link.disconnect();
                }
            }
        });
    }

    /** Drops the device's queued requests of the given kinds (Constants.REQUEST_*; 0 = all). */
    public void clearRequest(final String mac, final int clearType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Link link = mac != null ? links.get(mac) : null;
                if (link != null) {
                    link.clear(clearType);
                }
            }
        });
    }

    /** Disconnects every device and ends a running search. */
    public void release() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (search != null) {
                    search.finish(true);
                }
                for (Link link : links.values()) {
                    link.disconnect();
                }
            }
        });
    }

    public void write(final String mac, final UUID service, final UUID character, final byte[] value,
                      final BleWriteResponse response) {
        final byte[] bytes = value != null ? value.clone() : new byte[0];
        enqueue(mac, new Request(Constants.REQUEST_WRITE, service, character) {
            @Override
            boolean issue(BluetoothGatt gatt) {
                BluetoothGattCharacteristic c = characteristic(gatt, service, character);
                if (c == null) {
                    return false;
                }
                int type = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                        && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                        ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                        : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
                if (Build.VERSION.SDK_INT >= 33) {
                    return gatt.writeCharacteristic(c, bytes, type) == BluetoothStatusCodes.SUCCESS;
                }
                c.setWriteType(type);
                c.setValue(bytes);
                return gatt.writeCharacteristic(c);
            }

            @Override
            void done(int code, Link link) {
                if (response != null) {
                    response.onResponse(code);
                }
            }
        });
    }

    /** Enables notifications (or indications) and passes every value to the response's onNotify. */
    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        enqueue(mac, new Request(Constants.REQUEST_NOTIFY, service, character) {
            @Override
            boolean issue(BluetoothGatt gatt) {
                BluetoothGattCharacteristic c = characteristic(gatt, service, character);
                if (c == null || !gatt.setCharacteristicNotification(c, true)) {
                    return false;
                }
                BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor == null) {
                    // nothing to write: the local subscription is all there is
                    final Request self = this;
                    final Link link = links.get(mac);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (link != null) {
                                link.complete(self, Constants.REQUEST_SUCCESS, null);
                            }
                        }
                    });
                    return true;
                }
                byte[] value = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                if (Build.VERSION.SDK_INT >= 33) {
                    return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
                }
                descriptor.setValue(value);
                return gatt.writeDescriptor(descriptor);
            }

            @Override
            void done(int code, Link link) {
                if (code == Constants.REQUEST_SUCCESS && link != null && response != null) {
                    link.notifies.put(key(service, character), response);
                }
                if (response != null) {
                    response.onResponse(code);
                }
            }
        });
    }

    public void requestMtu(final String mac, final int mtu, final BleMtuResponse response) {
        enqueue(mac, new Request(Constants.REQUEST_MTU, null, null) {
            @Override
            boolean issue(BluetoothGatt gatt) {
                return gatt.requestMtu(mtu);
            }

            @Override
            void done(int code, Link link) {
                if (response != null) {
                    response.onResponse(code, link != null ? link.mtu : DEFAULT_MTU);
                }
            }
        });
    }

    /**
     * Only write, notify and requestMtu go through this queue. The library's read, readRssi,
     * unnotify and indicate requests have no counterpart in this stub.
     */
    private void enqueue(final String mac, final Request request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Link link = mac != null ? links.get(mac) : null;
                if (link == null) {
                    request.done(Constants.REQUEST_FAILED, null);
                } else {
                    link.enqueue(request);
                }
            }
        });
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, UUID service, UUID character) {
        if (service == null || character == null) {
            return null;
        }
        BluetoothGattService s = gatt.getService(service);
        return s != null ? s.getCharacteristic(character) : null;
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private static BleGattProfile emptyProfile() {
        return new BleGattProfile(Collections.<BluetoothGattService>emptyList());
    }

    /** One GATT operation; answered exactly once, through done. */
    private abstract static class Request {
        final int kind;
        final UUID service;
        final UUID character;

        Request(int kind, UUID service, UUID character) {
            this.kind = kind;
            this.service = service;
            this.character = character;
        }

        /** Starts the operation; false when it could not be started. */
        abstract boolean issue(BluetoothGatt gatt);

        abstract void done(int code, Link link);

        boolean concerns(BluetoothGattCharacteristic c) {
            return c != null && c.getUuid().equals(character) && c.getService() != null
                    && c.getService().getUuid().equals(service);
        }
    }

    /** One device: its GATT link, request queue and listeners. State is touched on the main looper. */
    private final class Link extends BluetoothGattCallback {
        private static final int STAGE_NONE = 0;
        private static final int STAGE_CONNECTING = 1;
        private static final int STAGE_DISCOVERING = 2;

        final String mac;
        final CopyOnWriteArrayList<BleConnectStatusListener> statusListeners = new CopyOnWriteArrayList<>();
        final Map<String, BleNotifyResponse> notifies = new HashMap<>();
        volatile int state = BluetoothProfile.STATE_DISCONNECTED;
        int mtu = DEFAULT_MTU;
        private final List<BleConnectResponse> connectResponses = new ArrayList<>();
        private final Deque<Request> queue = new ArrayDeque<>();
        private Request current;
        private BluetoothDevice device;
        private BluetoothGatt gatt;
        private BleGattProfile profile;
        private BleConnectOptions options;
        private int stage = STAGE_NONE;
        private int connectAttempts;
        private int discoverAttempts;

        private final Runnable stageTimeout = new Runnable() {
            @Override
            public void run() {
                stageFailed(Constants.REQUEST_TIMEDOUT);
            }
        };

        private final Runnable requestTimeout = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    complete(current, Constants.REQUEST_TIMEDOUT, null);
                }
            }
        };

        Link(String mac) {
            this.mac = mac;
        }

        void connect(BluetoothDevice device, BleConnectOptions options, BleConnectResponse response) {
            if (state == BluetoothProfile.STATE_CONNECTED && gatt != null && profile != null) {
                if (response != null) {
                    response.onResponse(Constants.REQUEST_SUCCESS, profile);
                }
                return;
            }
            if (response != null) {
                connectResponses.add(response);
            }
            if (stage != STAGE_NONE) {
                return; // already on its way: answered together
            }
            this.device = device;
            this.options = options;
            connectAttempts = 0;
            state = BluetoothProfile.STATE_CONNECTING;
            openGatt();
        }

        private void openGatt() {
            closeGatt();
            stage = STAGE_CONNECTING;
            discoverAttempts = 0;
            try {
                gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } catch (SecurityException e) {
                gatt = null;
            }
            if (gatt == null) {
                connectFailed(Constants.REQUEST_FAILED);
                return;
            }
            handler.postDelayed(stageTimeout, options.getConnectTimeout());
        }

        private void discover() {
            stage = STAGE_DISCOVERING;
            boolean started;
            try {
                started = gatt.discoverServices();
            } catch (SecurityException e) {
                started = false;
            }
            if (!started) {
                stageFailed(Constants.REQUEST_FAILED);
                return;
            }
            handler.postDelayed(stageTimeout, options.getServiceDiscoverTimeout());
        }

        /** A connect attempt or a discovery failed: retry as the options allow, else give up. */
        private void stageFailed(int code) {
            handler.removeCallbacks(stageTimeout);
            if (stage == STAGE_NONE) {
                return;
            }
            if (stage == STAGE_DISCOVERING && gatt != null && discoverAttempts < options.getServiceDiscoverRetry()) {
                discoverAttempts++;
                discover();
            } else if (connectAttempts < options.getConnectRetry()) {
                connectAttempts++;
                openGatt();
            } else {
                connectFailed(code);
            }
        }

        private void connectFailed(int code) {
            stage = STAGE_NONE;
            handler.removeCallbacks(stageTimeout);
            closeGatt();
            state = BluetoothProfile.STATE_DISCONNECTED;
            profile = null;
            answerConnect(code, emptyProfile());
        }

        private void answerConnect(int code, BleGattProfile data) {
            List<BleConnectResponse> responses = new ArrayList<>(connectResponses);
            connectResponses.clear();
            for (BleConnectResponse response : responses) {
                response.onResponse(code, data);
            }
        }

        void disconnect() {
            boolean wasConnected = state == BluetoothProfile.STATE_CONNECTED;
            boolean wasConnecting = stage != STAGE_NONE;
            stage = STAGE_NONE;
            handler.removeCallbacks(stageTimeout);
            if (gatt != null) {
                try {
                    gatt.disconnect();
                } catch (SecurityException ignored) {
                    // closed below all the same
                }
            }
            closeGatt();
            down(Constants.REQUEST_CANCELED);
            if (wasConnecting) {
                answerConnect(Constants.REQUEST_CANCELED, emptyProfile());
            }
            if (wasConnected) {
                notifyStatus(Constants.STATUS_DISCONNECTED);
            }
        }

        /** The link is gone: state reset and every request answered with code. */
        private void down(int code) {
            state = BluetoothProfile.STATE_DISCONNECTED;
            profile = null;
            mtu = DEFAULT_MTU;
            notifies.clear();
            Request running = current;
            current = null;
            handler.removeCallbacks(requestTimeout);
            List<Request> rest = new ArrayList<>(queue);
            queue.clear();
            if (running != null) {
                running.done(code, this);
            }
            for (Request request : rest) {
                request.done(code, this);
            }
        }

        private void closeGatt() {
            if (gatt != null) {
                try {
                    gatt.close();
                } catch (SecurityException ignored) {
                    // nothing more to release
                }
                gatt = null;
            }
        }

        private void notifyStatus(int status) {
            for (BleConnectStatusListener listener : statusListeners) {
                listener.onConnectStatusChanged(mac, status);
            }
        }

        // region request queue

        void enqueue(Request request) {
            if (state != BluetoothProfile.STATE_CONNECTED || gatt == null) {
                request.done(Constants.REQUEST_FAILED, this);
                return;
            }
            queue.add(request);
            pump();
        }

        private void pump() {
            while (current == null && !queue.isEmpty()) {
                Request request = queue.poll();
                boolean started;
                try {
                    started = gatt != null && request.issue(gatt);
                } catch (SecurityException e) {
                    started = false;
                }
                if (started) {
                    current = request;
                    handler.postDelayed(requestTimeout, REQUEST_TIMEOUT_MS);
                } else {
                    request.done(Constants.REQUEST_FAILED, this);
                }
            }
        }

        void complete(Request request, int code, Integer mtu) {
            if (current != request) {
                return;
            }
            current = null;
            handler.removeCallbacks(requestTimeout);
            if (mtu != null && code == Constants.REQUEST_SUCCESS) {
                this.mtu = mtu;
            }
            request.done(code, this);
            pump();
        }

        void clear(int clearType) {
            List<Request> dropped = new ArrayList<>();
            for (Iterator<Request> it = queue.iterator(); it.hasNext(); ) {
                Request request = it.next();
                if (clearType == 0 || (request.kind & clearType) != 0) {
                    it.remove();
                    dropped.add(request);
                }
            }
            for (Request request : dropped) {
                request.done(Constants.REQUEST_CANCELED, this);
            }
        }

        // endregion

        // region GATT callbacks: binder threads, handed to the main looper

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return; // an attempt already closed
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        if (stage == STAGE_CONNECTING) {
                            handler.removeCallbacks(stageTimeout);
                            discover();
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        if (stage != STAGE_NONE) {
                            stage = STAGE_CONNECTING; // the link itself is gone: no rediscovery on it
                            stageFailed(Constants.REQUEST_FAILED);
                        } else if (state == BluetoothProfile.STATE_CONNECTED) {
                            closeGatt();
                            down(Constants.REQUEST_FAILED);
                            notifyStatus(Constants.STATUS_DISCONNECTED);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt || stage != STAGE_DISCOVERING) {
                        return;
                    }
                    handler.removeCallbacks(stageTimeout);
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        stageFailed(Constants.REQUEST_FAILED);
                        return;
                    }
                    stage = STAGE_NONE;
                    profile = new BleGattProfile(g.getServices());
                    state = BluetoothProfile.STATE_CONNECTED;
                    answerConnect(Constants.REQUEST_SUCCESS, profile);
                    notifyStatus(Constants.STATUS_CONNECTED);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && current != null && current.kind == Constants.REQUEST_WRITE && current.concerns(c)) {
                        complete(current, status == BluetoothGatt.GATT_SUCCESS
                                ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, null);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor d, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && current != null && current.kind == Constants.REQUEST_NOTIFY
                            && current.concerns(d.getCharacteristic())) {
                        complete(current, status == BluetoothGatt.GATT_SUCCESS
                                ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, null);
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt g, final int newMtu, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && current != null && current.kind == Constants.REQUEST_MTU) {
                        complete(current, status == BluetoothGatt.GATT_SUCCESS
                                ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, newMtu);
                    }
                }
            });
        }

        /** Up to API 32. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue();
            changed(g, c, value != null ? value.clone() : new byte[0]);
        }

        /** API 33 on. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            changed(g, c, value != null ? value.clone() : new byte[0]);
        }

        private void changed(final BluetoothGatt g, final BluetoothGattCharacteristic c, final byte[] value) {
            final UUID service = c.getService() != null ? c.getService().getUuid() : null;
            final UUID character = c.getUuid();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyResponse response = g == gatt ? notifies.get(key(service, character)) : null;
                    if (response != null) {
                        response.onNotify(service, character, value);
                    }
                }
            });
        }

        // endregion
    }

    // endregion
}
