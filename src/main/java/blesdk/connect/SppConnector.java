/*
 * Keeps one RFCOMM socket per SPP address, with listener, pending-data and config maps keyed by
 * the same address string and guarded by the singleton's monitor. connect registers the listener
 * and, unless a connected link exists, starts a thread that runs open. open builds a Link,
 * replaces any older one for the address and starts its reader. The reader passes each chunk to
 * notifyReceive; when the stream ends it removes itself and reports only if it was still the
 * registered link. Listener callbacks run outside the lock.
 */
package blesdk.connect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import blesdk.scan.BluetoothHelper;
import blesdk.service.base.ServiceConfig;
import channel.ChannelDriver;
import constants.ConnectCodes;
import device.DeviceInfo;
import model.Protocol;
import sdk.message.DataMessage;

/**
 * SPP (RFCOMM) driver of the transport: one link per device address, opened on a worker thread,
 * read on its own thread; every read goes to the device's listener as a DataMessage. Status 666
 * once connected, 444 once the link is down.
 */
public class SppConnector implements ChannelDriver {
    private static final String TAG = "SppConnector";
    private static volatile SppConnector instance;
    /**
     * This field is static and is overwritten by any non-null context given to getInstance;
     * connect does nothing until one is set.
     */
    private static Context context;

    private final Map<String, Link> links = new HashMap<>();
    private final Map<String, ChannelListener> listeners = new HashMap<>();
    private final Map<String, byte[]> pendingData = new HashMap<>();
    /**
     * These are the configs passed to getInstance; open reads the service UUID from them.
     */
    private final Map<String, ServiceConfig> configs = new HashMap<>();

    /** A null context keeps the stored one; a config with a device is remembered for it. */
    public static SppConnector getInstance(Context ctx, ServiceConfig config) {
        // Double-checked locking on the volatile field means only the first caller creates the
        // instance.
        if (instance == null) {
            synchronized (SppConnector.class) {
                if (instance == null) {
                    instance = new SppConnector();
                }
            }
        }
        if (ctx != null) {
            context = ctx;
        }
        // The config is keyed by its device's SPP address, and a later config for the same address
        // replaces the earlier one.
        if (config != null && config.getDevice() != null && config.getDevice().getSppAddress() != null) {
            synchronized (instance) {
                instance.configs.put(config.getDevice().getSppAddress(), config);
            }
        }
        return instance;
    }

    @Override
    public List<Protocol> getSupportedProtocols() {
        List<Protocol> list = new ArrayList<>();
        list.add(Protocol.PROTOCOL_SPP);
        return list;
    }

    @Override
    public void connect(final DeviceInfo device, ChannelListener listener) {
        // Without an address or a stored context this returns with no status callback at all.
        if (device == null || device.getSppAddress() == null || context == null) {
            return;
        }
        final String address = device.getSppAddress();
        synchronized (this) {
            // A null listener keeps whatever is already registered for this address.
            if (listener != null) {
                listeners.put(address, listener);
            }
            Link old = links.get(address);
            // A connected link is reported again instead of opening a second socket; a missing or
            // dead one falls through to a fresh connect.
            if (old != null && old.connected) {
                notifyStatus(device, 666);
                return;
            }
        }
        // socket.connect blocks, so opening runs on its own thread. Two quick calls can each start
        // one, and whichever finishes last replaces the other's link.
        new Thread("SppConnector-connect") {
            @Override
            public void run() {
                open(device);
            }
        }.start();
    }

    @SuppressLint("MissingPermission")
    private void open(DeviceInfo device) {
        String address = device.getSppAddress();
        BluetoothAdapter adapter = BluetoothHelper.getAdapter(context);
        ServiceConfig config;
        synchronized (this) {
            config = configs.get(address);
        }
        // The config's own UUID is used when set; otherwise ConnectCodes.SERVICE_UUID.
        UUID uuid = config != null && config.getServiceUuid() != null ? config.getServiceUuid() : ConnectCodes.SERVICE_UUID;
        try {
            // A malformed address makes getRemoteDevice throw IllegalArgumentException, which ends
            // in the catch below with status 444.
            BluetoothDevice remote = adapter.getRemoteDevice(address);
            adapter.cancelDiscovery();
            BluetoothSocket socket = remote.createRfcommSocketToServiceRecord(uuid);
            try {
                // A failed connect closes the socket before rethrowing, so the outer catch only
                // logs and reports 444.
                socket.connect();
            } catch (IOException | SecurityException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already closed
                }
                throw e;
            }
            Link link = new Link(device, socket);
            synchronized (this) {
                // put installs the new link and returns any previous one, which is closed. Its
                // reader then finds it is no longer registered and sends no 444.
                Link old = links.put(address, link);
                if (old != null) {
                    old.close();
                }
            }
            // The reader starts only after registration, so its exit check finds itself in the
            // map.
            link.start();
            notifyStatus(device, 666);
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "connect " + address + ": " + e.getMessage());
            notifyStatus(device, 444);
        }
    }

    @Override
    public void disconnect(DeviceInfo device) {
        if (device == null || device.getSppAddress() == null) {
            return;
        }
        Link link;
        synchronized (this) {
            // The link is removed before it is closed, so its reader's exit check finds it gone
            // and sends no second 444.
            link = links.remove(device.getSppAddress());
        }
        if (link != null) {
            link.close();
            // Only a link that existed yields 444; disconnecting an unknown address is silent.
            notifyStatus(device, 444);
        }
    }

    @Override
    public void addListener(ChannelListener listener) {
    }

    @Override
    public void removeListener(ChannelListener listener) {
        synchronized (this) {
            // values().remove drops one mapping to this listener; the same listener under other
            // addresses stays.
            listeners.values().remove(listener);
        }
    }

    /** LAWK_CONFIG_ERROR without a device, LAWK_CONNECT while its link is up, else LAWK_NO_CONNECT. */
    public ConnectCodes.ConnectCode getConnectState(ServiceConfig config) {
        if (config == null || config.getDevice() == null || config.getDevice().getSppAddress() == null) {
            return ConnectCodes.ConnectCode.LAWK_CONFIG_ERROR;
        }
        synchronized (this) {
            Link link = links.get(config.getDevice().getSppAddress());
            // A link still in the map whose connected flag has dropped counts as not connected.
            return link != null && link.connected ? ConnectCodes.ConnectCode.LAWK_CONNECT
                    : ConnectCodes.ConnectCode.LAWK_NO_CONNECT;
        }
    }

    public synchronized byte[] getPendingData(BluetoothDevice device) {
        return device != null ? pendingData.get(device.getAddress()) : null;
    }

    public synchronized void setPendingData(byte[] data, BluetoothDevice device) {
        if (device != null) {
            pendingData.put(device.getAddress(), data);
        }
    }

    /**
     * Unlike connect, this stores a null listener too, which silences callbacks for the address.
     */
    public synchronized void setListener(ChannelListener listener, BluetoothDevice device) {
        if (device != null) {
            listeners.put(device.getAddress(), listener);
        }
    }

    /**
     * Writes to the device's link; a null device means the only (or first) open link. False when
     * there is no open link or the write fails.
     */
    public boolean write(byte[] data, BluetoothDevice device) {
        Link link;
        synchronized (this) {
            // HashMap order is unspecified, so with several links a null device writes to any one
            // of them.
            link = device != null ? links.get(device.getAddress())
                    : (links.isEmpty() ? null : links.values().iterator().next());
        }
        // The write runs outside the lock, so a slow socket does not block connect or disconnect.
        return link != null && link.write(data);
    }

    private void notifyStatus(DeviceInfo device, int status) {
        ChannelListener listener;
        synchronized (this) {
            // The listener is looked up under the lock but called after it is released, so
            // callbacks never hold this object's monitor.
            listener = listeners.get(device.getSppAddress());
        }
        if (listener != null) {
            listener.onStatusChanged(device, status, Protocol.PROTOCOL_SPP);
        }
    }

    private void notifyReceive(DeviceInfo device, byte[] data) {
        ChannelListener listener;
        synchronized (this) {
            listener = listeners.get(device.getSppAddress());
        }
        if (listener != null) {
            // Each read becomes its own message, so frames split or joined by the stream arrive as
            // read.
            DataMessage message = new DataMessage();
            message.setReceived(true);
            message.setData(data);
            listener.onDataReceived(message);
        }
    }

    /** One open RFCOMM link and its reader thread. */
    private final class Link extends Thread {
        private final DeviceInfo device;
        private final BluetoothSocket socket;
        /**
         * This starts true, and close clears it; a false value means the link was shut from
         * outside.
         */
        private volatile boolean connected = true;

        Link(DeviceInfo device, BluetoothSocket socket) {
            super("SppConnector-read");
            this.device = device;
            this.socket = socket;
        }

        @Override
        public void run() {
            // Reads take up to 4096 bytes, so a longer burst arrives as several messages.
            byte[] buffer = new byte[4096];
            try {
                InputStream input = socket.getInputStream();
                while (connected) {
                    int n = input.read(buffer);
                    if (n == -1) {
                        break;
                    }
                    // The bytes are copied out because buffer is reused by the next read.
                    byte[] data = new byte[n];
                    System.arraycopy(buffer, 0, data, 0, n);
                    notifyReceive(device, data);
                }
            } catch (IOException e) {
                Log.w(TAG, "read: " + e.getMessage());
            }
            // This is captured before close clears it; false means disconnect or a replacement
            // already closed this link.
            boolean wasConnected = connected;
            close();
            boolean mine;
            synchronized (SppConnector.this) {
                // The entry is removed only if it is still this link, so a newer link for the
                // address stays.
                mine = links.get(device.getSppAddress()) == this;
                if (mine) {
                    links.remove(device.getSppAddress());
                }
            }
            // A 444 is sent only by a link that ended on its own while still registered.
            if (wasConnected && mine) {
                notifyStatus(device, 444);
            }
        }

        boolean write(byte[] data) {
            try {
                OutputStream output = socket.getOutputStream();
                // The write runs on the caller's thread, and flush pushes the bytes out before
                // true is returned.
                output.write(data);
                output.flush();
                return true;
            } catch (IOException e) {
                Log.w(TAG, "write: " + e.getMessage());
                return false;
            }
        }

        void close() {
            connected = false;
            try {
                // Closing the socket unblocks a pending read, which throws IOException and leaves
                // the loop.
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
