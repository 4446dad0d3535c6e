/*
 * Wraps one device connection described by a ServiceConfig and reports its life cycle to a
 * ConnectionListener. startConnect asks ConnectRouter for the current state and either attaches to
 * an existing link or, through connectDevice, picks a BLE GATT, SPP, BR/EDR GATT or USB driver
 * that calls back into this class. isConnected gates every send. Sends go through ConnectRouter,
 * encrypted by encryptor while handShakeAes is set. onDataReceived decrypts the first reply and
 * clears the 1028 timeout, and mMsgHandler turns delayed messages into a reset or an error report.
 */
package blesdk.service.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import blesdk.connect.BleGattManager;
import blesdk.connect.ConnectRouter;
import blesdk.connect.SppConnector;
import blesdk.connect.UsbTransport;
import blesdk.scan.BluetoothHelper;
import blesdk.utils.ByteUtils;
import blesdk.utils.PrefsUtil;
import channel.ChannelDriver;
import device.DeviceInfo;
import model.Protocol;
import constants.ConnectCodes.ConnectCode;
import sdk.message.DataMessage;

public class BaseConnection implements ChannelDriver.ChannelListener, DataListener {
    public final String TAG = getClass().getSimpleName();
    public ChannelDriver connection;
    public Context context;
    /**
     * isConnected gates the send methods and follows the last status. isConnSuccess makes
     * markConnected fire once per connection and is cleared by startConnect, resetConnection and
     * status 444.
     */
    public boolean isConnected = false, isConnSuccess = false;
    public ServiceConfig config;
    /**
     * Exists only when totaConnect was true at construction. sendSppData and the handShakeAes
     * paths of sendData and onDataReceived use it.
     */
    public Encryptor encryptor;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * built on a thread that has one. What 1025 resets the connection. What 1028, posted by
     * scheduleTimeout, reports error 1028 unless onDataReceived removes it first.
     */
    public Handler mMsgHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Log.i(TAG, "mMsgHandler: ---------");
            switch (msg.what) {
                case 1025: // TOTA 超时了
                    logMessage(TAG, "handleMessage: ------LAWK_NOTI_MSG_TIMEOUT_TOTA_START");
                    resetConnection();
                    break;
                case 1028:
                    logMessage(TAG, "handleMessage: ------MSG_TIME_OUT");
                    notifyError(1028);
                    break;
            }
        }
    };

    /**
     * Stays null unless context, protocol and device were all non-null at construction; while it
     * is null, every notify method does nothing.
     */
    ConnectionListener listener;

    public BaseConnection(ServiceConfig config, ConnectionListener listener, Context context) {
        this.context = context;
        this.config = config;
        // When the link is already in the LAWK_CONNECT state, pending data is loaded into the
        // encryptor here; startConnect loads it again on its TOTA path.
        if (config.getTotaConnect()) {
            encryptor = new Encryptor();
            if (resolveConnectType(this.config) == ConnectCode.LAWK_CONNECT) { //LAWK连接
                encryptor.setPendingData(ConnectRouter.getPendingData(this.context, this.config.getProtocol(), resolveDevice()));
            }
        }
        if (this.context != null && this.config.getProtocol() != null && this.config.getDevice() != null) {
            this.listener = listener;
        }
    }

    /**
     * Chooses a driver from the protocol and requires the matching address. BR/EDR GATT uses the
     * GATT manager but the SPP address, and USB needs both the device and the interface. Example:
     * PROTOCOL_BLE with a null BLE address falls through to error 1029.
     */
    private void connectDevice() {
        if (config.getProtocol() == Protocol.PROTOCOL_BLE && config.getDevice().getBleAddress() != null) {
            logMessage(TAG, "startConnect: -------ble");
            connection = BleGattManager.getInstance(context, this, config);
            connection.connect(config.getDevice(), this);
        } else if (config.getProtocol() == Protocol.PROTOCOL_SPP && config.getDevice().getSppAddress() != null) {
            connection = SppConnector.getInstance(context, config);
            connection.connect(config.getDevice(), this);
        } else if (config.getProtocol() == Protocol.PROTOCOL_GATT_BR_EDR && config.getDevice().getSppAddress() != null) {
            connection = BleGattManager.getInstance(context, this, config);
            connection.connect(config.getDevice(), this);
        } else if (config.getProtocol() == Protocol.PROTOCOL_USB && config.getDevice().getUsbDevice() != null && config.getDevice().getUsbInterface() != null) {
            connection = UsbTransport.getInstance(context, config);
            connection.connect(config.getDevice(), this);
        } else {
            notifyError(1029);
        }
    }

    /**
     * Always writes to Logcat; with no context it returns before reading the two preferences.
     */
    public void logMessage(String tag, String msg) {
        Log.i(tag, "LOG: --" + msg);
        if (context == null) return;
        String name = (String) PrefsUtil.get(context, "LAWK_SAVE_LOG_NAME", "");
        boolean isSave = (boolean) PrefsUtil.get(context, "LAWK_SAVE_LOG", true);

        if (isSave) {
            name.equals("LAWKOTA.txt");
        }
    }

    /**
     * Posts the same delayed message as sendDelayedMessage, but the argument order differs: the
     * delay comes before what here and after it there.
     */
    public void scheduleMessage(Handler handler, long timer, int what) {
        Message msg = handler.obtainMessage(what);
        handler.sendMessageDelayed(msg, timer);
    }

    public void scheduleTimeout(long timeout) {
        Message msg = mMsgHandler.obtainMessage(1028);
        mMsgHandler.sendMessageDelayed(msg, timeout);
    }

    /**
     * Returns null for USB. Every protocol other than BLE, including BR/EDR GATT, uses the SPP
     * address. getRemoteDevice throws IllegalArgumentException for a malformed address.
     */
    private BluetoothDevice resolveDevice() {
        BluetoothDevice device = null;
        if (config.getProtocol() == Protocol.PROTOCOL_USB) {
        } else {
            DeviceInfo deviceInfo = config.getDevice();
            BluetoothAdapter adapter = BluetoothHelper.getAdapter(context);
            String address = config.getProtocol() == Protocol.PROTOCOL_BLE ? deviceInfo.getBleAddress() : deviceInfo.getSppAddress();
            device = adapter.getRemoteDevice(address);
        }
        return device;
    }

    /**
     * The flags are cleared before the listener hears enabled false, so a listener that reads them
     * sees the connection down; the driver disconnect follows.
     */
    private void resetConnection() {
        isConnected = false;
        isConnSuccess = false;
        notifyEnabled(false);
        disconnect();
    }

    /**
     * Does nothing unless connectDevice has set connection; the startConnect paths that attach to
     * an existing link never set it.
     */
    public void disconnect() {
        if (connection != null) connection.disconnect(config.getDevice());
    }

    private void markConnected() {
        isConnected = true;
        isConnSuccess = true;
        notifyEnabled(true);
    }

    /**
     * Returns false without sending when not connected. With handShakeAes set, the payload is
     * encrypted with the bytes of the device's SPP address, whatever the protocol, and then
     * packed.
     */
    public boolean sendData(byte[] data) {
        if (!isConnected) return false;
        logMessage(TAG, "sendData: -----" + ByteUtils.bytesToHexString(data));
        logMessage(TAG, "sendData: -----" + data.length);
        if (config.getHandShakeAes()) {
            byte[] mac = ByteUtils.addressToBytes(config.getDevice().getSppAddress());
            byte[] newData = encryptor.encryptPayload(data, mac);
            byte[] encodeData = encryptor.packPayload(newData);
            return ConnectRouter.write(context, config.getProtocol(), encodeData, resolveDevice());
        } else {
            return ConnectRouter.write(context, config.getProtocol(), data, resolveDevice());
        }
    }

    /**
     * Sends the bytes as given, never encrypted, through the no-response write.
     */
    public boolean sendDataWithoutResponse(byte[] data) {
        if (!isConnected) return false;
        logMessage(TAG, "sendDataWithoutResponse: ----" + ByteUtils.bytesToHexString(data));
        logMessage(TAG, "sendDataWithoutResponse: -----" + data.length);
        boolean isEn = (boolean) PrefsUtil.get(context, "LAWK_TOTA_ENCRYPTION_KEY", true);
        return ConnectRouter.writeWithoutResponse(context, config.getProtocol(), data, resolveDevice());
    }

    /**
     * Always uses the SPP write with the encryptor's encode-then-pack framing, whatever protocol
     * the config names.
     */
    public boolean sendSppData(byte[] data) {
        if (!isConnected) return false;
        logMessage(TAG, "sendSppData: -----" + data.length);
        return ConnectRouter.writeSpp(context, encryptor.packSpp(encryptor.encodeSpp(data)));
    }

    /**
     * The timeout is posted before sendData runs, so it stays armed even when sendData returns
     * false; only onDataReceived removes it.
     */
    public boolean sendDataWithTimeout(byte[] bytes, long timeout) {
        scheduleTimeout(timeout);
        return sendData(bytes);
    }

    public ConnectCode resolveConnectType(ServiceConfig config) {
        return ConnectRouter.getConnectState(context, config);
    }

    public void removeMessage(Handler handler, int what) {
        handler.removeMessages(what);
    }

    public void notifyEnabled(boolean enable) {
        if (listener != null) listener.onEnableChanged(enable, config.getDevice());
    }

    public void notifyError(int errorCode) {
        if (listener != null) listener.onError(errorCode, config.getDevice());
    }

    public void notifyStatus(int status) {
        if (listener != null) listener.onEvent(status, config.getDevice());
    }

    public void notifyResult(int status, String address) {
        if (listener != null) listener.onResult(status, address, config.getDevice());
    }

    public void sendDelayedMessage(Handler handler, int what, long timer) {
        Message message = handler.obtainMessage(what);
        handler.sendMessageDelayed(message, timer);
    }

    /**
     * Replaces the config but not encryptor or listener, which were set up from the constructor's
     * config. USB skips the state query.
     */
    public void startConnect(ServiceConfig config) {
        logMessage(TAG, "startConnect: -------");
        this.config = config;
        // Cleared so that the next status 666 can fire markConnected again.
        isConnSuccess = false;
        if (config.getProtocol() == Protocol.PROTOCOL_USB) {
            connectDevice();
        } else {
            ConnectCode state = resolveConnectType(this.config);
            logMessage(TAG, "startConnect: -------" + state);

            if (encryptor != null && this.config.getTotaConnect() && state == ConnectCode.LAWK_CONNECT) {
                logMessage(TAG, "startConnect: ----TOTA---LAWK_CONNECT");
                ConnectRouter.setListener(context, config.getProtocol(), BaseConnection.this, resolveDevice()); //直接注册监听器，返回数据直接处理

                byte[] pendingData = ConnectRouter.getPendingData(context, config.getProtocol(), resolveDevice());
                encryptor.setPendingData(pendingData);

                markConnected();
            } else if (state == ConnectCode.LAWK_CONNECT) {
                ConnectRouter.setListener(context, this.config.getProtocol(), this, resolveDevice()); //直接注册监听器
                isConnected = true;
                notifyResult(666, "");
                // Routed through onStatusChanged so that isConnected and the TOTA flag logic
                // follow the same rules as driver status.
                onStatusChanged(config.getDevice(), 666, config.getProtocol());
            } else if (state == ConnectCode.LAWK_CONNECT_TOTA) {
                logMessage(TAG, "startConnect: -------DISCONNECT_First");
                // Drops the existing link first; connectDevice then runs on the new thread rather
                // than the caller's.
                ConnectRouter.disconnect(config.getDevice());
                new Thread(new Runnable() {  // reconnect after a 2 s delay
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        connectDevice();
                    }
                }).start();
            } else {
                connectDevice();
            }
        }
    }

    // region Listener
    @Override
    public void onStatusChanged(DeviceInfo device, int status, Protocol protocol) {
        // Only status 666 counts as connected. On a TOTA config, the first 666 after startConnect
        // calls markConnected, and later ones do not until status 444 clears isConnSuccess.
        // Example: the sequence 666, 666, 444, 666 reports enabled true twice.
        logMessage(TAG, "onStatusChanged---Base");
        if (status == 666) {
            isConnected = true;
        } else {
            isConnected = false;
        }
        if (config.getTotaConnect() && !isConnSuccess && status == 666) {
            markConnected();
        }
        if (status == 444) {
            isConnSuccess = false;
        }
    }

    @Override
    public void onDataReceived(DataMessage message) {
        byte[] data = (byte[]) message.getData();
        logMessage(TAG, "alex recieveData: -----" + ByteUtils.bytesToHexString(data));
        // The message needs at least two bytes. One that starts with two zero bytes returns early
        // and leaves any pending 1028 timeout in place.
        if (data[0] == 0 && data[1] == 0) return;
        // Only the first reply after the handshake is decrypted, because handShakeAes is cleared
        // in the shared config; later sends and receives are plain.
        if (config.getHandShakeAes()) {
            byte[] mac = ByteUtils.addressToBytes(config.getDevice().getSppAddress());
            byte[] newData = encryptor.decryptPayload(data, mac);
            message.setData(newData);
            config.setHandShakeAes(false);
        } else {
            message.setData(data);
        }
        // A reply cancels the timeout armed by scheduleTimeout or sendDataWithTimeout.
        mMsgHandler.removeMessages(1028);
    }

    @Override
    public void onSendProgress(int currentLength, int totalLength) {

    }

    @Override
    public void onMtuChanged(int value) {

    }
    // endregion
}
