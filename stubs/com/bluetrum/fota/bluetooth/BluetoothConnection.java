// Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota.bluetooth): an SPP (RFCOMM) link to a classic Bluetooth device, opened with createRfcommSocketToServiceRecord.
package com.bluetrum.fota.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * open() connects on a thread of its own, calls onBluetoothReady there, then passes what arrives
 * to onDataReceived until the link ends. A link that cannot be opened calls nothing.
 */
public class BluetoothConnection implements BluetoothLink {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private volatile BluetoothListener listener;
    private BluetoothSocket socket;
    private OutputStream out;
    private boolean closed;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public void setListener(BluetoothListener listener) {
        this.listener = listener;
    }

    @Override
    public void open() {
        synchronized (this) {
            closed = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectAndRead();
            }
        }, "BluetoothConnection-" + device.getAddress()).start();
    }

    private void connectAndRead() {
        BluetoothSocket s = null;
        InputStream in;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            in = s.getInputStream();
            synchronized (this) {
                if (closed) {
                    throw new IOException("closed while connecting");
                }
                socket = s;
                out = s.getOutputStream();
            }
        } catch (IOException | SecurityException e) {
            closeQuietly(s);
            return;
        }
        BluetoothListener l = listener;
        if (l != null) {
            l.onBluetoothReady();
        }
        byte[] buffer = new byte[1024];
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                BluetoothListener current = listener;
                if (current != null) {
                    current.onDataReceived(Arrays.copyOf(buffer, n));
                }
            }
        } catch (IOException ignored) {
            // the link ended
        }
        synchronized (this) {
            if (socket == s) {
                socket = null;
                out = null;
            }
        }
        closeQuietly(s);
    }

    @Override
    public void close() {
        BluetoothSocket s;
        synchronized (this) {
            closed = true;
            s = socket;
            socket = null;
            out = null;
        }
        closeQuietly(s);
    }

    @Override
    public boolean send(byte[] data) {
        OutputStream stream;
        synchronized (this) {
            stream = out;
        }
        if (stream == null || data == null) {
            return false;
        }
        try {
            synchronized (stream) {
                stream.write(data);
                stream.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void closeQuietly(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
