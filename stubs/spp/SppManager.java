// Stand-in for the Actions OTA SDK (spp): one RFCOMM link at a time to a device, opened with BluetoothDevice.createRfcommSocketToServiceRecord.
package spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

import bluetooth.BluetoothUtils;

/** Listeners are called on the main looper. */
public class SppManager {

    public interface DiscoveryListener {
        void onDiscoveryStarted();

        void onDiscoveryDone();

        void onFound(BluetoothDevice device);

        /** what is 14 when an SPP link could not be opened. */
        void onError(BluetoothDevice device, int what);
    }

    public interface ConnectionListener {
        void onConnected(BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);
    }

    private static final int ERROR_SPP_CONNECT = 14;

    private final Context context;
    private final UUID serviceUuid;
    private final SppTransport transport = new SppTransport();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile DiscoveryListener discoveryListener;
    private volatile ConnectionListener connectionListener;
    private BluetoothSocket socket;
    private BluetoothDevice connected;

    SppManager(Context context, UUID serviceUuid) {
        this.context = context;
        this.serviceUuid = serviceUuid;
    }

    public void setDiscoveryListener(DiscoveryListener listener) {
        discoveryListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public SppTransport getTransport() {
        return transport;
    }

    /** Opens the link on a thread of its own, replacing a link already open. */
    public void connect(final BluetoothDevice device) {
        if (device == null) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                open(device);
            }
        }, "SppManager-" + device.getAddress());
        thread.start();
    }

    private void open(final BluetoothDevice device) {
        closeLink();
        BluetoothSocket s = null;
        InputStream in;
        try {
            BluetoothAdapter adapter = BluetoothUtils.getAdapter(context);
            if (adapter != null) {
                adapter.cancelDiscovery(); // discovery slows an RFCOMM connect down
            }
            s = device.createRfcommSocketToServiceRecord(serviceUuid);
            s.connect();
            in = s.getInputStream();
            synchronized (this) {
                socket = s;
                connected = device;
                transport.attach(s.getOutputStream());
            }
        } catch (IOException | SecurityException e) {
            close(s);
            main.post(new Runnable() {
                @Override
                public void run() {
                    DiscoveryListener l = discoveryListener;
                    if (l != null) {
                        l.onError(device, ERROR_SPP_CONNECT);
                    }
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                ConnectionListener l = connectionListener;
                if (l != null) {
                    l.onConnected(device);
                }
            }
        });
        read(s, in, device);
    }

    /** Hands what arrives to the transport until the link ends, then reports the disconnect. */
    private void read(BluetoothSocket s, InputStream in, final BluetoothDevice device) {
        byte[] buffer = new byte[1024];
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                transport.deliver(Arrays.copyOf(buffer, n));
            }
        } catch (IOException ignored) {
            // the link is closed
        }
        synchronized (this) {
            if (socket == s) {
                socket = null;
                connected = null;
                transport.detach();
            }
        }
        close(s);
        main.post(new Runnable() {
            @Override
            public void run() {
                ConnectionListener l = connectionListener;
                if (l != null) {
                    l.onDisconnected(device);
                }
            }
        });
    }

    /** Closes the link if it goes to this device. */
    public void disconnect(BluetoothDevice device) {
        synchronized (this) {
            if (device == null || connected == null || !connected.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        closeLink();
    }

    public void stopDiscovery() {
        BluetoothAdapter adapter = BluetoothUtils.getAdapter(context);
        try {
            if (adapter != null && adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        } catch (SecurityException ignored) {
            // not ours to stop then
        }
    }

    /** Closes the link and forgets the listeners. */
    public void release() {
        discoveryListener = null;
        connectionListener = null;
        closeLink();
    }

    private void closeLink() {
        BluetoothSocket s;
        synchronized (this) {
            s = socket;
            socket = null;
            connected = null;
            transport.detach();
        }
        close(s);
    }

    private static void close(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
