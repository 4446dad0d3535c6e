/*
 * Keeps one RFCOMM connection to a Bluetooth device over the SPP UUID and passes received bytes to
 * registered listeners. connect2 marks the state as connecting and starts a ConnectRunnable
 * thread. That thread opens the socket under lock, wraps its streams in a ConnectedRunnable,
 * switches listeners to notifying, and starts that runnable as a reader thread. The reader copies
 * each chunk it reads into a new array and hands it to every listener. write goes straight to the
 * current reader's output stream. A failed connect, read or write, or a disconnect call, clears
 * socket and connectedThread, returns the state to disconnected and turns listener notifying off.
 */
package com.talteno.base.bluetooth.bt.spp.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import androidx.annotation.NonNull;

import app.callback.UuidDataListener;
import app.bytes.BlueLog;

import app.bytes.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SppConnector {
    private static volatile SppConnector instance = null;

    private BluetoothSocket socket;
    public final static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * 运行状态，0为等待连接，1为连接中，2为已连接
     */
    private final static int STATE_DISCONNECTED = 0, STATE_CONNECTING = 1, STATE_CONNECTED = 2;
    private final Object lock = new Object();
    private final List<UuidDataListener> listeners = new ArrayList<>();
    private ConnectedRunnable connectedThread;
    private final String tag = getClass().getSimpleName();
    private int state = STATE_DISCONNECTED;


    private void log(String content) {
        SppLog.INSTANCE.debug(tag + "," + content);
    }

    public static SppConnector getInstance() {
        if (null == instance) {
            synchronized (SppConnector.class) {
                if (null == instance) {
                    instance = new SppConnector();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only on a real change, so repeated calls with the same flag don't notify listeners
     * again.
     */
    private void updateConnectionState(boolean connected) {
        synchronized (lock) {
            if (connected && state != STATE_CONNECTED) {
                for (UuidDataListener listener : listeners) {
                    listener.setNotifying(true);
                }
                state = STATE_CONNECTED;
            } else if ((!connected) && state != STATE_DISCONNECTED) {
                // Clearing connectedThread makes write return false until a new connection is
                // made.
                socket = null;
                connectedThread = null;
                state = STATE_DISCONNECTED;
                for (UuidDataListener listener : listeners) {
                    listener.setNotifying(false);
                }
            }
        }
    }

    /**
     * 通知监听者
     */
    private void notifyReceived(byte[] value) {
        log("onReceive " + ByteUtils.toHexString(value));
        synchronized (lock) {
            for (UuidDataListener listener : listeners) {
                // The first argument is always null here; listeners get only the bytes.
                listener.onDataReceived(null, value);
            }
        }
    }

    public void addListener(UuidDataListener listener) {
        synchronized (lock) {
            // Adding the same listener twice has no effect.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }


    /**
     * Synchronized on the instance, so two callers can't both pass the state check. true means
     * only that an attempt started; success or failure reaches listeners through setNotifying.
     */
    public synchronized boolean connect2(@NonNull BluetoothDevice device) {
        if (state != STATE_CONNECTING && state != STATE_CONNECTED) {
            state = STATE_CONNECTING;
            new Thread(new ConnectRunnable(device)).start();
            return true;
        } else {
            return false;
        }
    }

    public boolean connectByAddress(String address) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(address);
        return connect2(remoteDevice);
    }

    /**
     * Closing the socket ends the reader's blocking read; the state is then reset even if there
     * was no socket.
     */
    public void disconnect() {
        try {
            BlueLog.logWarn("SppConnector,disconnect");
            if (socket != null) {
                socket.close();
            }
            updateConnectionState(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public void clearListeners() {
        synchronized (lock) {
            listeners.clear();
        }
    }

    public void removeListener(UuidDataListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    public boolean write(byte[] data) {
        // Copied to a local so the null check and the call use the same reader even if a
        // disconnect clears the field in between.
        ConnectedRunnable thread = connectedThread;
        return thread != null && thread.writeBytes(data);
    }


    private class ConnectedRunnable implements Runnable {
        private final InputStream inputStream;
        private final OutputStream outputStream;

        public ConnectedRunnable(InputStream inputStream, OutputStream outputStream) {
            this.inputStream = inputStream;
            this.outputStream = outputStream;
        }

        public boolean writeBytes(byte[] value) {
            try {
                log("write:" + ByteUtils.toHexString(value));
                outputStream.write(value);
                return true;
            } catch (IOException e) {
                BlueLog.logError("spp write exception:" + e, e);
                e.printStackTrace();
                updateConnectionState(false);
                return false;
            }
        }

        @Override
        public void run() {
            log("ConnectedRunnable run()");
            try {
                // One 4096-byte buffer is reused for every read, so each chunk is copied to its
                // exact length before listeners see it.
                byte[] tempBuffer = new byte[4096];
                while (true) {
                    int len = inputStream.read(tempBuffer);
                    if (len > 0) {
                        byte[] value = ByteUtils.copyRange(tempBuffer, 0, len);
                        notifyReceived(value);
                    }
                }
            } catch (IOException e) {
                BlueLog.logError("spp ConnectedRunnable exception:" + e, e);
                e.printStackTrace();
                synchronized (lock) {
                    // Only the current reader resets the state, so a reader left over from an
                    // earlier connection can't tear down a newer one.
                    if (connectedThread == this) {
                        updateConnectionState(false);
                    }
                }
            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class ConnectRunnable implements Runnable {
        private final BluetoothDevice device;

        public ConnectRunnable(final BluetoothDevice device) {
            this.device = device;
        }

        @Override
        @SuppressLint("MissingPermission")
        public void run() {
            log("ConnectRunnable run()");
            BluetoothSocket created = null;
            try {
                // The whole blocking connect runs under lock, so listener changes, notifications
                // and state updates wait until it succeeds or fails.
                synchronized (lock) {
                    state = STATE_CONNECTING;
                    socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                    created = socket;
                    socket.connect();
                    connectedThread = new ConnectedRunnable(socket.getInputStream(), socket.getOutputStream());
                    // Listeners are switched to notifying before the reader thread starts, so they
                    // are marked ready before any data can arrive.
                    updateConnectionState(true);
                    new Thread(connectedThread).start();
                }
            } catch (Exception e) {
                BlueLog.logError("spp ConnectRunnable exception:" + e, e);
                e.printStackTrace();
                // On failure the half-opened socket is closed before the state is reset, because
                // updateConnectionState only drops the reference.
                if (created != null) {
                    try {
                        created.close();
                    } catch (IOException ignored) {
                    }
                }
                updateConnectionState(false);
            }
        }
    }
}
