/*
 * Test wiring that connects a Wearable to Robolectric's Bluetooth shadows. device and adapter make
 * a named, typed remote device on an enabled adapter. serveGatt installs an interceptor, and every
 * connectGatt then goes through GattServer.accept: the glasses' outgoing frames become
 * notifications, and the phone's writes become Wearable.receive calls, with all events posted to
 * the main looper. The static SPP, VOICE and OPEN maps, keyed by address, are shared with
 * ShadowWearableDevice, whose sockets pipe joins to the glasses on a daemon thread. Nothing posted
 * here runs until the test lets the main looper run.
 */
package wearable;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test wiring: puts a Wearable at the far end of Robolectric's Bluetooth shadows. Over BLE the
 * glasses are a GATT server (one service with a write and a notify characteristic) reached through
 * connectGatt; over SPP they sit behind the RFCOMM socket (ShadowWearableDevice); scanning and
 * bonding are played as the system would report them.
 */
public final class WearableBluetooth {
    /**
     * This is the standard Client Characteristic Configuration descriptor. It is attached to the
     * notify characteristic so the phone can write it to turn notifications on.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * ShadowWearableDevice looks up addresses here first. An address missing from this map gives a
     * socket that fails with "no RFCOMM service", whatever OPEN or VOICE hold.
     */
    static final Map<String, Wearable> SPP = new ConcurrentHashMap<>();
    /** The S3 glasses' voice link (BtService's own SPP link) by address. */
    static final Map<String, WearableVoice> VOICE = new ConcurrentHashMap<>();
    /** The RFCOMM socket last opened to each address. */
    static final Map<String, BluetoothSocket> OPEN = new ConcurrentHashMap<>();

    private WearableBluetooth() {
    }

    public static BluetoothAdapter adapter(Context context) {
        // The adapter is enabled again on every call, so every caller gets an adapter that is on,
        // whichever helper is used first.
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** The glasses as the phone's stack knows them: name, type, class. */
    public static BluetoothDevice device(Context context, Wearable wearable, String address, int type) {
        BluetoothDevice device = adapter(context).getRemoteDevice(address);
        shadowOf(device).setName(wearable.getName());
        shadowOf(device).setType(type);
        shadowOf(device).setBluetoothClass(new BluetoothClass(0x0704));
        return device;
    }

    /** The glasses advertise over LE: a scan running now, or started later, reports them. */
    public static void advertise(Context context, BluetoothDevice device, String name) {
        // Builds one advertising data structure: a length byte counting the type byte plus the
        // name, then type 0x09, the complete local name, then the UTF-8 name. For example, a
        // two-byte name gives [3, 0x09, b1, b2].
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[2 + nameBytes.length];
        record[0] = (byte) (1 + nameBytes.length);
        record[1] = 0x09;
        System.arraycopy(nameBytes, 0, record, 2, nameBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter(context).getBluetoothLeScanner());
        // Scans started later pick up this stored result. The loop below reaches scans already
        // running, calling them at once on the caller's thread.
        scanner.addScanResult(result);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The pairing the system runs after createBond: bonding, then bonded. */
    public static void bond(Context context, BluetoothDevice device) {
        // The bond state is set before each broadcast, so by the time the second intent is sent,
        // the device already reports BOND_BONDED.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDING);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDING));
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
    }

    /** The glasses as a GATT server: every connectGatt to the device reaches them. */
    public static GattServer serveGatt(BluetoothDevice device, final Wearable wearable,
                                       UUID service, UUID write, UUID notify) {
        final GattServer server = new GattServer(service, write, notify);
        // The interceptor runs on every connectGatt. Each call passes through accept, which
        // replaces the server's fields, so drop always acts on the most recent link.
        shadowOf(device).setGattConnectionInterceptor(gatt -> server.accept(gatt, wearable));
        return server;
    }

    /** The glasses' end of a GATT link. */
    public static final class GattServer {
        private final UUID serviceUuid;
        private final UUID writeUuid;
        private final UUID notifyUuid;
        /**
         * These fields are volatile because accept runs on the connecting thread while drop may be
         * called from the test's thread.
         */
        private volatile BluetoothGatt gatt;
        private volatile BluetoothGattCallback phone;
        private volatile BluetoothGattCharacteristic notifyCharacteristic;

        GattServer(UUID service, UUID write, UUID notify) {
            this.serviceUuid = service;
            this.writeUuid = write;
            this.notifyUuid = notify;
        }

        void accept(final BluetoothGatt gatt, final Wearable wearable) {
            BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(notifyUuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            // addDiscoverableService makes discoverServices find the service.
            // allowCharacteristicNotification lets the phone enable notifications on the notify
            // characteristic.
            final ShadowBluetoothGatt shadow = Shadow.extract(gatt);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            // The phone's own callback must be captured before setGattCallback below replaces it.
            // If it were read afterwards, it would return the forwarding callback, which would
            // then forward to itself.
            final BluetoothGattCallback phone = shadow.getGattCallback();
            this.gatt = gatt;
            this.phone = phone;
            this.notifyCharacteristic = notify;
            final Handler stack = new Handler(Looper.getMainLooper());
            // Each frame the glasses send is posted to the main looper. The closed check runs at
            // delivery time, so frames queued before close are dropped.
            wearable.attach(frame -> stack.post(() -> {
                if (!shadow.isClosed()) {
                    notify.setValue(frame);
                    phone.onCharacteristicChanged(gatt, notify, frame);
                }
            }));
            // Every shadow event is deferred through ForwardingCallback. Write events also hand
            // the written bytes to the glasses.
            shadow.setGattCallback(new ForwardingCallback(phone, shadow, stack) {
                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // The value is copied now because the phone's write callback and the glasses'
                    // receive both run later, by which time the characteristic's value may have
                    // been changed.
                    final byte[] value = c.getValue() != null ? c.getValue().clone() : null;
                    super.onCharacteristicWrite(g, c, status);
                    if (c.getUuid().equals(writeUuid) && value != null) {
                        // super has already posted the phone's onCharacteristicWrite, and the
                        // looper runs posts in order, so the phone sees its write confirmed before
                        // the glasses receive the bytes.
                        stack.post(() -> wearable.receive(value));
                    }
                }
            });
            // the link comes up after connectGatt has returned, as the stack reports it
            stack.post(() -> shadow.notifyConnection(gatt.getDevice().getAddress()));
        }

        /** The glasses drop the link. */
        public void drop() {
            // The field is read once. Before any connectGatt it is null and drop does nothing;
            // otherwise the disconnection reaches the phone through ForwardingCallback, on the
            // looper.
            BluetoothGatt current = gatt;
            if (current != null) {
                ((ShadowBluetoothGatt) Shadow.extract(current)).notifyDisconnection(current.getDevice().getAddress());
            }
        }
    }

    /** The glasses behind the RFCOMM socket the phone opens to this address. */
    public static void serveSpp(BluetoothDevice device, Wearable wearable) {
        // A later call for the same address replaces the Wearable served there.
        SPP.put(device.getAddress(), wearable);
    }

    public static void stopSpp(BluetoothDevice device) {
        // Only the SPP entry is removed; OPEN and VOICE keep theirs. New sockets to the address
        // then fail to connect, because ShadowWearableDevice checks the SPP entry first.
        SPP.remove(device.getAddress());
    }

    /** The glasses' voice link behind the serial-port RFCOMM socket to this address. */
    public static void serveVoice(BluetoothDevice device, WearableVoice voice) {
        // ShadowWearableDevice uses this link only for a second socket with the serial-port UUID,
        // made while the socket recorded in OPEN is still connected.
        VOICE.put(device.getAddress(), voice);
    }

    static void pipe(BluetoothSocket socket, final Wearable wearable) {
        pipe(socket, wearable::attach, wearable::receive);
    }

    static void pipe(BluetoothSocket socket, final java.util.function.Consumer<Wearable.Link> attach,
                     final java.util.function.Consumer<byte[]> receive) {
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        // Bytes written to the feeder are what the phone reads from the socket, and the sink
        // yields what the phone writes, hence the reversed names here.
        final OutputStream toPhone = shadow.getInputStreamFeeder();
        final InputStream fromPhone = shadow.getOutputStreamSink();
        Thread thread = new Thread("wearable-spp") {
            @Override
            public void run() {
                // The link is handed to the glasses on the pipe thread before the read loop
                // starts. Their frames are written on whatever thread calls the link.
                attach.accept(frame -> {
                    try {
                        toPhone.write(frame);
                        toPhone.flush();
                    } catch (IOException e) {
                        // the phone closed the link
                    }
                });
                // Phone writes are not kept as frames: each read passes a fresh copy of just the n
                // bytes read. A write larger than 4096 bytes arrives in several pieces, and for n
                // = 3 the glasses get a 3-byte array.
                byte[] buffer = new byte[4096];
                while (true) {
                    try {
                        int n = fromPhone.read(buffer);
                        if (n == -1) {
                            return;
                        }
                        byte[] bytes = new byte[n];
                        System.arraycopy(buffer, 0, bytes, 0, n);
                        receive.accept(bytes);
                    } catch (IOException e) {
                        // An IOException whose message mentions "closed" ends the thread. Any
                        // other IOException is retried after 5 ms, and an interrupt during that
                        // sleep also ends the thread.
                        if (e.getMessage() != null && e.getMessage().contains("closed")) {
                            return;
                        }
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }
        };
        // The thread is a daemon so that a pipe still blocked in read does not keep the JVM
        // running after the tests end.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Passes every GATT event on to the phone's callback later, on the main looper, as the stack
     * does; nothing reaches a closed client.
     */
    static class ForwardingCallback extends BluetoothGattCallback {
        private final BluetoothGattCallback target;
        private final ShadowBluetoothGatt shadow;
        private final Handler stack;

        ForwardingCallback(BluetoothGattCallback target, ShadowBluetoothGatt shadow, Handler stack) {
            this.target = target;
            this.shadow = shadow;
            this.stack = stack;
        }

        /**
         * isClosed is checked when the event runs, not when it is posted, so an event queued
         * before close never reaches the phone.
         */
        private void deliver(Runnable event) {
            stack.post(() -> {
                if (!shadow.isClosed()) {
                    event.run();
                }
            });
        }

        /**
         * Only the five events below are forwarded. Callbacks not overridden here run the empty
         * BluetoothGattCallback defaults, and notifications bypass this class through accept.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            deliver(() -> target.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            deliver(() -> target.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            deliver(() -> target.onCharacteristicWrite(gatt, c, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            deliver(() -> target.onDescriptorWrite(gatt, d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            deliver(() -> target.onMtuChanged(gatt, mtu, status));
        }
    }
}
