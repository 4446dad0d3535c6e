/*
 * Drives a firmware upgrade over Bluetooth SPP. The constructor builds an SppManager for the
 * configured service UUID and an OtaManager on its transport. A connect call, or discovery finding
 * the configured address, opens the link. onConnected then reports success and calls
 * prepareSession, which hands over the pin, reads the version and asks the OtaManager to prepare.
 * Status 3 from the OtaManager triggers the upgrade, and statuses, progress and errors are mapped
 * to OtaStatusCode values and forwarded to the OtaCallback. The connected, connectedDevice and
 * status fields are written from these listener callbacks.
 */
package com.actions;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.actions.bluetooth.ota.OtaManager;
import com.actions.bluetooth.ota.RemoteStatus;
import com.talteno.base.utils.LawkLogger;

import java.util.UUID;

import bluetooth.BluetoothUtils;
import spp.SppFactory;
import spp.SppManager;

/**
 * OTA 固件升级服务类
 */

public class OtaService {
    /**
     * 调试用的TAG
     */
    private static final String LOG_TAG = "DemoActsOtaService";
    /**
     * 上下文相关对象
     */
    private Context context;
    /**
     * OTA 固件升级参数配置信息
     */
    private OtaConfig config;
    /**
     * OTA 固件升级结果反馈信息回调
     */
    private OtaCallback callback;

    /**
     * Bluetooth SPP 连接管理对象，用来管理设备的初始化与连接对象。
     */
    private SppManager sppManager;
    /**
     * OTA 固件升级连接管理对象，管理升级过程
     */
    private OtaManager otaClient;

    /**
     * 蓝牙连接设备
     */
    private BluetoothDevice connectedDevice;
    /**
     * 是否处于连接状态
     */
    private boolean connected = false;
    /**
     * 固件升级状态
     */
    private int status = 1;
    /**
     * 固件版本信息
     */
    private String version;


    /**
     * 构造函数
     * @param context 上下文
     * @param config  设备及服务参数信息
     * @param callback 设备升级反馈回调
     */
    public OtaService(Context context, OtaConfig config, OtaCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
        // The listener fields are assigned by their initializers before this body runs, so initSpp
        // registers non-null listeners.
        initSpp(config.getServiceUuid());
    }

    /**
     *
     * 初始化SPP搜索管理类
     */
    private void initSpp(String uuid) {
        // Tears down a previous manager and client before replacing them; on the constructor path
        // both are still null, so nothing runs here.
        if (sppManager != null) {
            sppManager.release();
        }
        if (otaClient != null) {
            otaClient.stop();
            otaClient.release();
        }

        // UUID.fromString throws IllegalArgumentException for an ill-formed string; the UUID is
        // set on the factory before create is called.
        SppFactory.setServiceUuid(UUID.fromString(uuid));

        sppManager = SppFactory.create(context, "SPP_ONLY");

        // When create returns null, otaClient stays null, and every method that checks otaClient
        // first then does nothing.
        if (sppManager != null) {
            sppManager.setDiscoveryListener(mDiscoveryListener);
            sppManager.setConnectionListener(mConnectionListener);
            otaClient = new OtaManager(sppManager.getTransport());
            otaClient.setListener(mOTAListener);
        }
    }


    /**
     * 准备连接和设置管理模块
     */
    private void prepareSession() {
        // Called from onConnected in the order pin, version, prepare; the results of preparing
        // arrive later through onStatus.
        if (otaClient != null) {
            otaClient.setPin(config.getPin());
            version = otaClient.getVersion();
            otaClient.prepare();
        }
    }
    private final SppManager.DiscoveryListener mDiscoveryListener = new SppManager.DiscoveryListener() {
        @Override
        public void onDiscoveryDone() {
            //onDiscoveryDone
        }

        @Override
        public void onDiscoveryStarted() {
            //onDiscoveryStarted
        }

        @Override
        public void onError(BluetoothDevice device, int what) {
            // 14：SPP 连接异常
            if (what == 14) {
                if (callback != null) {
                    callback.onConnectionEvent(OtaStatusCode.CONNECT_FAILED, "SPP连接异常", device.getAddress());
                }
            }
        }

        @Override
        public void onFound(BluetoothDevice device) {
            LawkLogger.logDebug(LOG_TAG,"mDiscoveryListener onFound: " + device.getName() + ", mac: " + device.getAddress());
            // The comparison is exact and case-sensitive, so the configured address must be
            // written in the same form the device reports.
            if (config.getAddress().equals(device.getAddress())) {
                connectDevice(device);//开始连接
            }
        }
    };

    /**
     * Connects without discovery by building a device from the configured address; getRemoteDevice
     * throws IllegalArgumentException for an invalid address.
     */
    public void connectDefault() {
        BluetoothAdapter adapter = BluetoothUtils.getAdapter(context);
        String address = config.getAddress();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if (device != null) {
            sppManager.connect(device);
        }
    }

    public void connectDevice(BluetoothDevice device) {
        if (device != null) {
            sppManager.connect(device);
        }
    }

    /**
     * Stops the upgrade first, then disconnects only a device recorded by onConnected;
     * connectedDevice is never cleared by this class.
     */
    public void disconnect() {
        if (otaClient != null) {
            otaClient.stop();
        }
        if (connectedDevice != null && otaClient != null) {
            sppManager.disconnect(connectedDevice);
        }
    }

    private void stopDiscovery() {
        if (sppManager != null) {
            sppManager.stopDiscovery();
        }
    }

    private final SppManager.ConnectionListener mConnectionListener = new SppManager.ConnectionListener() {
        @Override
        public void onDisconnected(BluetoothDevice device) {
            LawkLogger.logDebug(LOG_TAG,"mConnectionListener onDisconnected: " + device.getName());
            // Only the flag is cleared; connectedDevice keeps the last device, whose address later
            // status events still report.
            connected = false;
        }

        @Override
        public void onConnected(BluetoothDevice device) {
            LawkLogger.logDebug(LOG_TAG,"mConnectionListener onConnected: " + device.getName());
            connectedDevice = device;
            connected = true;
            if (callback != null) {
                callback.onConnectionEvent(OtaStatusCode.CONNECT_OK, "SPP连接成功", device.getAddress());
            }
            // Preparation starts only after a connection succeeds and after CONNECT_OK has been
            // delivered.
            prepareSession();
        }
    };

    private void startUpgrade() {
        if (otaClient != null) {
            otaClient.upgrade();
        }
    }

    private final OtaManager.OtaListener mOTAListener = new OtaManager.OtaListener() {
        @Override
        public void onError(int errcode, String errmsg) {
            LawkLogger.logDebug(LOG_TAG,"onError errcode:" + errcode + ", errmsg: " + errmsg);
            if (callback != null) {
                // Error code 1 is remapped to FIRMWARE_FAILED, code 2 is dropped, and any other
                // code passes through unchanged; for example, errcode 7 reaches the callback as 7.
                if(errcode == 1)
                {
                    callback.onError(OtaStatusCode.FIRMWARE_FAILED, errmsg);
                }
                else if(errcode != 2)
                {
                    callback.onError(errcode, errmsg);
                }
            }
        }

        @Override
        public void onProgress(int percent, int state) {
            LawkLogger.logDebug(LOG_TAG,"upgrading... onProgress:" + percent + "/" + state);
            if (callback != null) {
                // Forwards both values unchanged, so the manager's percent and state arrive as the
                // callback's done and total.
                callback.onProgress(percent, state);
            }
        }

        @Override
        public void onDataReceived(int ota, int state, byte[] data) {
        }

        @Override
        public void onStatus(int state) {
            LawkLogger.logDebug(LOG_TAG,"mOTAListener onStatus: " + state);
            // Records every state, including those the switch ignores; the field starts at 1.
            status = state;
            switch (state) {
                case 2://准备开始,获取升级信息
                    LawkLogger.logDebug(LOG_TAG,"start mOtaManager STATE_PREPARING");
                    if (callback != null) {
                        // Address is null if the status arrives before any connection was
                        // recorded.
                        callback.onConnectionEvent(OtaStatusCode.PREPARING, "获取固件信息，准备升级", connectedDevice != null ? connectedDevice.getAddress() : null);
                    }
                    break;
                case 3://信息获取完毕，准备升级
                    LawkLogger.logDebug(LOG_TAG,"start mOtaManager.upgrade()");
                        if (callback != null) {
                            callback.onConnectionEvent(OtaStatusCode.UPGRADE_STARTED, "固件已准备完成，开始升级", connectedDevice !=
                            null ? connectedDevice.getAddress() : null);
                        }
                    // This is the only call to startUpgrade, made after the callback has been told
                    // UPGRADE_STARTED.
                    startUpgrade();
                    break;
                case 5://升级完成
                    if (callback != null) {
                        // Completion is reported through onStatus with the raw state 5, not an
                        // OtaStatusCode value.
                        callback.onStatus(5, connectedDevice != null ? connectedDevice.getAddress() : null);
                    }
                    break;

                case 0://准备出错
                    if (callback != null) {
                        callback.onConnectionEvent(OtaStatusCode.PREPARE_FAILED, "固件准备过程中出现异常", connectedDevice != null ?
                            connectedDevice.getAddress() : null);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onRemoteStatusReceived(RemoteStatus status) {
            // The remote board and version names are only logged, not forwarded.
            LawkLogger.logDebug(LOG_TAG,"onRemoteStatusReceived status.boardName:"+status.boardName+", status.versionName:"+status.versionName);
        }
    };

}
