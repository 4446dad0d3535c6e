// Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota.abota): drives a firmware upgrade over a BluetoothLink, sending the OtaFile in chunks with progress over its length; it speaks no device protocol, so version, channel and TWS reports never come.
package com.bluetrum.fota.abota;

import com.bluetrum.fota.bluetooth.BluetoothLink;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import firmware.OtaFile;

/**
 * Status (onStatusChanged, value): 0 ready (after prepare() with a readable file), 1 upgrade
 * started, 2 progress (value = percent), 5 upgrade done, 7 error (value = code: 4101 the
 * firmware file cannot be read, 4098 the link took no data). Each chunk is offered through
 * onDataRequested and goes out when the user answers with sendNextData(). Callbacks come from the
 * controller's worker thread.
 */
public class OtaController {

    public interface Callback {
        void onVersionReceived(int version);

        void onChannelReceived(boolean leftChannel);

        void onDataRequested(byte[] data);

        void onStatusChanged(int status, int value);

        void onTwsInfo(boolean hasTws, boolean twsConnected);
    }

    private static final int STATUS_READY = 0;
    private static final int STATUS_START = 1;
    private static final int STATUS_PROGRESS = 2;
    private static final int STATUS_FINISH = 5;
    private static final int STATUS_ERROR = 7;
    private static final int ERROR_LINK = 4098;
    private static final int ERROR_DATA_READER = 4101;
    private static final int CHUNK = 512;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile Callback callback;
    private volatile BluetoothLink link;
    private volatile OtaFile otaFile;
    private boolean prepared;
    private boolean readyReported;
    private boolean upgrading;
    private long offset;
    private int lastPercent;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setConnection(BluetoothLink link) {
        this.link = link;
    }

    /** Ready is reported once both prepare() and setOtaFile() have happened, in either order. */
    public void setOtaFile(OtaFile file) {
        otaFile = file;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                checkReady();
            }
        });
    }

    public void prepare() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                readyReported = false;
                checkReady();
            }
        });
    }

    private void checkReady() {
        OtaFile file = otaFile;
        if (!prepared || file == null || readyReported) {
            return;
        }
        readyReported = true;
        if (file.isValid()) {
            status(STATUS_READY, 0);
        } else {
            status(STATUS_ERROR, ERROR_DATA_READER);
        }
    }

    public void startUpgrade() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                OtaFile file = otaFile;
                if (file == null || !file.isValid()) {
                    status(STATUS_ERROR, ERROR_DATA_READER);
                    return;
                }
                upgrading = true;
                offset = 0;
                lastPercent = -1;
                status(STATUS_START, 0);
                requestData();
            }
        });
    }

    private void requestData() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Callback c = callback;
                if (upgrading && c != null) {
                    c.onDataRequested(new byte[0]);
                }
            }
        });
    }

    /** Sends the next chunk of the file; the last one ends the upgrade. */
    public void sendNextData() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                sendChunk();
            }
        });
    }

    private void sendChunk() {
        OtaFile file = otaFile;
        BluetoothLink l = link;
        if (!upgrading || file == null) {
            return;
        }
        byte[] chunk;
        try {
            chunk = file.read(offset, CHUNK);
        } catch (IOException e) {
            fail(ERROR_DATA_READER);
            return;
        }
        long total = file.length();
        if (chunk.length > 0) {
            if (l == null || !l.send(chunk)) {
                fail(ERROR_LINK);
                return;
            }
            offset += chunk.length;
            int percent = total > 0 ? (int) (offset * 100 / total) : 100;
            if (percent != lastPercent) {
                lastPercent = percent;
                status(STATUS_PROGRESS, percent);
            }
        }
        if (chunk.length == 0 || offset >= total) {
            upgrading = false;
            status(STATUS_FINISH, 0);
        } else {
            requestData();
        }
    }

    /**
     * Bytes the device sent over the link. This stand-in speaks no device protocol, so they are
     * not interpreted.
     */
    public void handleData(byte[] data) {
        // nothing to interpret: see above
    }

    private void fail(int code) {
        upgrading = false;
        status(STATUS_ERROR, code);
    }

    private void status(int status, int value) {
        Callback c = callback;
        if (c != null) {
            c.onStatusChanged(status, value);
        }
    }
}
