// Stand-in for the Actions OTA SDK (com.actions.bluetooth.ota): firmware upgrade over an SPP transport; prepare() checks the firmware file (path given as the pin) and the link, upgrade() sends the file in chunks with progress over its length.
package com.actions.bluetooth.ota;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import spp.SppTransport;

/**
 * States (onStatus): 0 preparation failed, 1 idle, 2 preparing, 3 ready to upgrade, 4 upgrading,
 * 5 upgrade complete. Errors (onError): 1 the transfer failed, 2 stopped by stop(). Listener
 * calls come from the manager's worker thread.
 */
public class OtaManager {

    public interface OtaListener {
        void onError(int errcode, String errmsg);

        /** Bytes of the firmware sent so far, of its total length. */
        void onProgress(int current, int total);

        /** Bytes from the device, in the state the manager was in. */
        void onDataReceived(int ota, int state, byte[] data);

        void onStatus(int state);

        void onRemoteStatusReceived(RemoteStatus status);
    }

    private static final int CHUNK = 512;

    private final SppTransport transport;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile OtaListener listener;
    private volatile String pin;
    private volatile File firmware;
    private volatile boolean stopped;
    private volatile int state = 1;

    public OtaManager(SppTransport transport) {
        this.transport = transport;
        transport.setReceiver(new SppTransport.Receiver() {
            @Override
            public void onReceived(byte[] data) {
                OtaListener l = listener;
                if (l != null) {
                    l.onDataReceived(0, state, data);
                }
            }
        });
    }

    public void setListener(OtaListener listener) {
        this.listener = listener;
    }

    /** The path of the firmware file to send. */
    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * The firmware version the device reported. This stand-in speaks no device protocol, so no
     * RemoteStatus ever arrives and the version is unknown: null.
     */
    public String getVersion() {
        return null;
    }

    public void prepare() {
        stopped = false;
        run(new Runnable() {
            @Override
            public void run() {
                status(2);
                String path = pin;
                File file = path != null && !path.isEmpty() ? new File(path) : null;
                if (file == null || !file.isFile() || !file.canRead() || file.length() == 0
                        || !transport.isConnected()) {
                    firmware = null;
                    status(0);
                    return;
                }
                firmware = file;
                status(3);
            }
        });
    }

    public void upgrade() {
        run(new Runnable() {
            @Override
            public void run() {
                transfer();
            }
        });
    }

    private void transfer() {
        File file = firmware;
        if (file == null) {
            error(1, "no prepared firmware");
            return;
        }
        status(4);
        long total = file.length();
        long sent = 0;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (stopped) {
                    status(1);
                    error(2, "upgrade stopped");
                    return;
                }
                transport.write(Arrays.copyOf(buffer, n));
                sent += n;
                OtaListener l = listener;
                if (l != null) {
                    l.onProgress((int) sent, (int) total);
                }
            }
        } catch (IOException e) {
            status(1);
            error(1, "firmware transfer failed: " + e.getMessage());
            return;
        }
        status(5);
    }

    /** Ends a running transfer before its next chunk. */
    public void stop() {
        stopped = true;
    }

    public void release() {
        stop();
        transport.setReceiver(null);
        listener = null;
        worker.shutdown();
    }

    private void run(Runnable task) {
        if (!worker.isShutdown()) {
            worker.execute(task);
        }
    }

    private void status(int newState) {
        state = newState;
        OtaListener l = listener;
        if (l != null) {
            l.onStatus(newState);
        }
    }

    private void error(int code, String message) {
        OtaListener l = listener;
        if (l != null) {
            l.onError(code, message);
        }
    }
}
