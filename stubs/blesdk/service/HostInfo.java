// Stand-in for the BES OTA SDK's OTA service (blesdk.service): one OTA run to the configured device: opens an SPP link (createRfcommSocketToServiceRecord on the config's service UUID), sends the task's firmware file, reports through the ConnectionListener and the OtaProgressListener.
package blesdk.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import blesdk.service.base.ConnectionListener;
import blesdk.service.base.ServiceConfig;
import constants.ConnectCodes;
import device.DeviceInfo;
import model.OtaEvent;
import model.Protocol;
import ota.OtaManager;
import ota.OtaRequest;
import ota.OtaTask;

/**
 * Link status goes to ConnectionListener.onEvent (666 connected, 444 disconnected) and
 * onEnableChanged; failures to onError: 1029 the config names no SPP device this phone can
 * reach, 1030 the link could not be opened, 1031 the firmware file cannot be read, 1032 the
 * transfer broke off. The OTA stages go to OtaProgressListener.onOtaEvent, progress in percent to
 * onProgress. Everything is reported from the run's own thread.
 */
public class HostInfo {

    private static final int STATUS_CONNECTED = 666;
    private static final int STATUS_DISCONNECTED = 444;
    private static final int ERROR_CONFIG = 1029;
    private static final int ERROR_CONNECT = 1030;
    private static final int ERROR_FILE = 1031;
    private static final int ERROR_TRANSFER = 1032;

    private final ServiceConfig config;
    private final ConnectionListener listener;
    private final Context context;
    private volatile OtaTask task;
    private volatile boolean stopped;
    private OtaManager manager;
    private BluetoothSocket socket;

    public HostInfo(ServiceConfig config, ConnectionListener listener, Context context) {
        this.config = config;
        this.listener = listener;
        this.context = context;
    }

    public void setOtaTask(OtaTask task) {
        this.task = task;
    }

    /** Starts the run on a thread of its own. */
    public void startOta(final OtaRequest request, final OtaManager.OtaProgressListener progressListener) {
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOta(request, progressListener);
            }
        }, "HostInfo-ota").start();
    }

    /** Ends the run: the transfer stops and the link is closed. */
    public void stop() {
        BluetoothSocket s;
        synchronized (this) {
            stopped = true;
            if (manager != null) {
                manager.cancel();
            }
            s = socket;
        }
        close(s);
    }

    private void runOta(OtaRequest request, OtaManager.OtaProgressListener progressListener) {
        DeviceInfo device = config != null ? config.getDevice() : null;
        OtaTask t = task;
        String path = t != null ? t.getFilePath() : null;
        File file = path != null && !path.isEmpty() ? new File(path) : null;
        if (file == null || !file.isFile() || !file.canRead() || file.length() == 0) {
            fail(ERROR_FILE, device, progressListener);
            return;
        }
        String address = null;
        if (device != null) {
            address = device.getSppAddress() != null ? device.getSppAddress() : device.getMacAddress();
        }
        BluetoothAdapter adapter = adapter();
        if (device == null || config.getProtocol() != Protocol.PROTOCOL_SPP || adapter == null
                || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            fail(ERROR_CONFIG, device, progressListener);
            return;
        }
        UUID uuid = config.getServiceUuid() != null ? config.getServiceUuid() : ConnectCodes.SERVICE_UUID;
        BluetoothSocket s = null;
        try {
            BluetoothDevice remote = adapter.getRemoteDevice(address);
            adapter.cancelDiscovery();
            s = remote.createRfcommSocketToServiceRecord(uuid);
            synchronized (this) {
                if (stopped) {
                    throw new IOException("stopped");
                }
                socket = s;
            }
            s.connect();
        } catch (IOException | SecurityException e) {
            close(s);
            if (stopped) {
                event(progressListener, OtaEvent.CANCELED, device);
            } else {
                fail(ERROR_CONNECT, device, progressListener);
            }
            return;
        }
        if (listener != null) {
            listener.onEvent(STATUS_CONNECTED, device);
            listener.onEnableChanged(true, device);
        }
        OtaManager m = new OtaManager(device, progressListener);
        synchronized (this) {
            manager = m;
        }
        event(progressListener, OtaEvent.STARTED, device);
        try {
            long breakpoint = request != null ? request.getBreakpoint() : 0;
            boolean complete = m.send(file, breakpoint, s.getOutputStream());
            event(progressListener, complete ? OtaEvent.SUCCEEDED : OtaEvent.CANCELED, device);
        } catch (IOException e) {
            if (stopped) {
                event(progressListener, OtaEvent.CANCELED, device);
            } else {
                fail(ERROR_TRANSFER, device, progressListener);
            }
        } finally {
            synchronized (this) {
                manager = null;
                socket = null;
            }
            close(s);
            if (listener != null) {
                listener.onEnableChanged(false, device);
                listener.onEvent(STATUS_DISCONNECTED, device);
            }
        }
    }

    private BluetoothAdapter adapter() {
        BluetoothManager bm = context != null
                ? (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE) : null;
        return bm != null ? bm.getAdapter() : null;
    }

    private void fail(int code, DeviceInfo device, OtaManager.OtaProgressListener progressListener) {
        if (listener != null) {
            listener.onError(code, device);
        }
        event(progressListener, OtaEvent.FAILED, device);
    }

    private static void event(OtaManager.OtaProgressListener l, OtaEvent event, DeviceInfo device) {
        if (l != null) {
            l.onOtaEvent(event, device);
        }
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
