/*
 * Manages GATT links to several Bluetooth devices at once through one shared instance, keeping
 * per-device state in seven parallel static lists that share one index per device. getInstance
 * registers a device by adding a slot to each list. startConnect opens the link, and its callbacks
 * then run in a fixed order: connection state, service discovery with the write-characteristic
 * lookup, an MTU request, enabling notifications, and finally the descriptor write that reports
 * the device as connected. Any failed step, and disconnect, goes through notifyStatus(false) into
 * close, which clears that device's link slots. Incoming notifications and write results are
 * forwarded to the device's ChannelListener.
 */
package blesdk.connect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import blesdk.scan.BluetoothHelper;
import blesdk.service.base.DataListener;
import blesdk.service.base.ServiceConfig;
import blesdk.utils.ByteUtils;
import blesdk.utils.PrefsUtil;
import channel.ChannelDriver;
import constants.ConnectCodes;
import device.DeviceInfo;
import sdk.message.DataMessage;
import model.Protocol;

/**
 * Implements ChannelDriver but reports only PROTOCOL_BLE as supported, while startConnect also
 * opens BR/EDR transports for PROTOCOL_GATT_BR_EDR devices.
 */
public class BleGattManager implements ChannelDriver {
    protected final String tag = getClass().getSimpleName();
    /**
     * Only addListener and removeListener take this lock.
     */
    private Object lock = new Object();
    private static volatile BleGattManager instance;
    private static Context context;

    /**
     * getInstance appends to all seven lists together, so an index that indexOf finds in
     * deviceInfos addresses the same device in each of them.
     */
    private static List<BluetoothGattCharacteristic> characteristics;
    private static List<UUID> descriptorUuids;
    private static List<BluetoothGatt> gatts;
    private static List<ChannelListener> listeners;
    private static DataListener serviceHandle;
    private static List<ServiceConfig> configs;
    private static List<DeviceInfo> deviceInfos;
    /**
     * Filled through setPendingData. In getConnectState and getConnectedDevices, a device whose
     * config has getTotaConnect() true counts as connected only while its entry here is non-null.
     */
    private static List<byte[]> pendingData;
    /**
     * Set in onMtuChanged, and only when notification setup succeeded and the status is
     * GATT_SUCCESS. It is one value shared by all devices.
     */
    private int mtu = 0;

    /**
     * Double-checked locking on the volatile instance creates the lists exactly once. Later calls
     * that pass null arguments, as ConnectRouter does, leave the stored context, handle and
     * registrations unchanged.
     */
    public static BleGattManager getInstance(Context context, DataListener handle, ServiceConfig config) {
        if (instance == null) {
            synchronized (BleGattManager.class) {
                if (instance == null) {
                    instance = new BleGattManager();
                    configs = new ArrayList<>();
                    listeners = new ArrayList<>();
                    gatts = new ArrayList<>();
                    characteristics = new ArrayList<>();
                    descriptorUuids = new ArrayList<>();
                    deviceInfos = new ArrayList<>();
                    pendingData = new ArrayList<>();
                }
            }
        }
        // Context and handle are replaced only by non-null values. connect and log therefore do
        // nothing until some call has supplied a context.
        if (context != null) {
            BleGattManager.context = context;
        }
        if (handle != null) {
            serviceHandle = handle;
        }
        if (config != null && config.getDevice() != null) {
            // A device that is already present, matched by BLE or classic address according to the
            // config's protocol, is not appended again; this keeps the lists in step.
            if (instance.isNewDevice(config)) {
                deviceInfos.add(config.getDevice());
                configs.add(config);
                gatts.add(null);
                listeners.add(null);
                characteristics.add(null);
                descriptorUuids.add(null);
                pendingData.add(null);

            }
        }
        // Runs for new and known devices alike, so a later config for a known device replaces the
        // stored one, including after close has cleared that slot.
        if (config != null && config.getDevice() != null) {
            int position = instance.indexOf(instance.getRemoteDevice2(config.getDevice()));
            ByteUtils.setItem(configs, config, position);
        }
        return instance;
    }

    /**
     * Linear search that compares the address picked by each stored DeviceInfo's protocol (the BLE
     * address for PROTOCOL_BLE, the classic address otherwise) with the device address. When
     * nothing matches it returns 10000, which every getter below treats as absent through its
     * size() <= index check. Example: with two devices registered, a match on the second gives 1,
     * while an unknown address gives 10000 and the getters return null.
     */
    private int indexOf(BluetoothDevice dRemoteDevice) {
        for (int i = 0; i < deviceInfos.size(); i++) {
            DeviceInfo deviceInfo = deviceInfos.get(i);
            String deviceAdd = deviceInfo.getProtocol() == Protocol.PROTOCOL_BLE ? deviceInfo.getBleAddress() : deviceInfo.getClassicAddress();
            if (deviceAdd.equals(dRemoteDevice.getAddress())) {
                return i;
            }
        }
        return 10000;
    }


    private ChannelListener getListener(BluetoothDevice dRemoteDevice) {
        if (listeners.size() <= indexOf(dRemoteDevice)) return null;
        return listeners.get(indexOf(dRemoteDevice));
    }

    private ServiceConfig getConfig(BluetoothDevice dRemoteDevice) {
        if (configs.size() <= indexOf(dRemoteDevice)) return null;
        return configs.get(indexOf(dRemoteDevice));
    }

    /**
     * Compares using the incoming config's protocol: BLE addresses for PROTOCOL_BLE, classic
     * addresses for PROTOCOL_GATT_BR_EDR. Any other protocol, or a null address of the relevant
     * kind, makes the device count as new.
     */
    private boolean isNewDevice(ServiceConfig config) {
        DeviceInfo device = config.getDevice();
        for (int i = 0; i < deviceInfos.size(); i++) {
            DeviceInfo item = deviceInfos.get(i);
            if (config.getProtocol() == Protocol.PROTOCOL_BLE && device.getBleAddress() != null && device.getBleAddress().equals(item.getBleAddress())) {
                return false;
            }
            if (config.getProtocol() == Protocol.PROTOCOL_GATT_BR_EDR && device.getClassicAddress() != null && device.getClassicAddress().equals(item.getClassicAddress())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps the bytes in a DataMessage marked valid and hands it to this device's listener. If no
     * listener is set, the data is dropped.
     */
    private void notifyReceive(byte[] message, BluetoothDevice device) {
        log(tag, "notifyReceive: ------" + device.getAddress());
        DataMessage msg = new DataMessage();
        msg.setValid(true);
        msg.setData(message);
        ChannelListener listener = getListener(device);
        if (listener != null) {
            listener.onDataReceived(msg);
        }
    }

    /**
     * Passes 666 when connected, always tagged PROTOCOL_BLE, even for BR/EDR devices. A disconnect
     * closes the device, and close passes 444.
     */
    private void notifyStatus(BluetoothDevice device, boolean connected) {
        log(tag, "onStatusChanged" + "---" + device + "---" + connected);
        ChannelListener listener = getListener(device);
        if (listener != null) {
            if (connected) {
                listener.onStatusChanged(getDeviceInfo(device), 666, Protocol.PROTOCOL_BLE);
            }
        }
        // close runs whether or not a listener exists, so every failure path also tears down the
        // gatt and clears the device's slots.
        if (!connected) {
            close(device);
        }

    }

    /**
     * One callback object serves every device; each handler finds its device's slots through
     * gatt.getDevice().
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // The callback's gatt is stored for the device on every state change, before the
            // status check, so later handlers and close can find it through getGatt.
            int position = indexOf(gatt.getDevice());
            ByteUtils.setItem(gatts, gatt, position);

            log(tag, "onConnectionStateChange: --------------" + gatt.getDevice().getAddress());
            log(tag, "onConnectionStateChange status-----" + status);
            log(tag, "onConnectionStateChange newState-----" + newState);
            // Requests the 2M PHY again on each state change whenever the adapter supports it,
            // regardless of the use2M preference that startConnect reads.
            if (BluetoothHelper.getAdapter(context).isLe2MPhySupported()) {
                gatt.setPreferredPhy(
                        BluetoothDevice.PHY_LE_2M_MASK,
                        BluetoothDevice.PHY_LE_2M_MASK,
                        BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            }

            log(tag, "onConnectionStateChange: -----" + status);
            // The short-circuit order matters. discoverServices is called only after a successful
            // connect, and a false return from it is treated like a failed connection. Success at
            // this point does not yet report the device as connected.
            if (status != BluetoothGatt.GATT_SUCCESS || newState != BluetoothProfile.STATE_CONNECTED
                    || !gatt.discoverServices()) {
                notifyStatus(gatt.getDevice(), false);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            log(tag, "onMtuChanged: -----" + mtu + " status:" + status);

            // Notifications are enabled here whatever the MTU status, so a failed negotiation
            // still continues setup; only the stored mtu depends on the status.
            boolean enabled = enableNotification(getConfig(gatt.getDevice()).getServiceUuid(),
                    getConfig(gatt.getDevice()).getCharacteristicUuid(), getConfig(gatt.getDevice()).getDescriptorUuid(), gatt.getDevice());
            if (enabled && status == BluetoothGatt.GATT_SUCCESS) {
                BleGattManager.this.mtu = mtu;
            }
            if (!enabled) {
                notifyStatus(gatt.getDevice(), false);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            log(tag, "onServicesDiscovered status: -----" + status);

            if (BluetoothHelper.getAdapter(context).isLe2MPhySupported()) {
                gatt.setPreferredPhy(
                        BluetoothDevice.PHY_LE_2M_MASK,
                        BluetoothDevice.PHY_LE_2M_MASK,
                        BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            }

            // The write characteristic is the config's TX characteristic when one is set,
            // otherwise the same characteristic that is later used for notifications.
            ServiceConfig cfg = getConfig(gatt.getDevice());
            if (status != BluetoothGatt.GATT_SUCCESS
                    || !setWriteCharacteristic(cfg.getServiceUuid(),
                    cfg.getTxCharacteristicUuid() == null ? cfg.getCharacteristicUuid() : cfg.getTxCharacteristicUuid(),
                    gatt.getDevice())) {
                notifyStatus(gatt.getDevice(), false);
                return;
            }

            // If requestMtu starts, setup continues in onMtuChanged. If it fails to start,
            // notifications are enabled here directly, and the link is closed only when both fail.
            // Example: requestMtu false and enableNotification true leaves the link open, waiting
            // for onDescriptorWrite.
            if (!requestMtu(512, gatt.getDevice())
                    && !enableNotification(cfg.getServiceUuid(), cfg.getCharacteristicUuid(), cfg.getDescriptorUuid(), gatt.getDevice())) {
                notifyStatus(gatt.getDevice(), false);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Each write completion is forwarded as 667 on GATT_SUCCESS and as 445 for any other
            // status. If no listener is set, the result is dropped.
            if (getListener(gatt.getDevice()) != null) {
                getListener(gatt.getDevice()).onWriteResult(
                        status == BluetoothGatt.GATT_SUCCESS ? 667 : 445);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            log(tag, "onDescriptorWrite: -----" + gatt.getDevice().getAddress());

            // Only a successful write to the configured descriptor counts as connected. A write to
            // any other descriptor, or a failed status, closes the link.
            if (descriptor.getUuid().equals(getConfig(gatt.getDevice()).getDescriptorUuid()) && status == BluetoothGatt.GATT_SUCCESS) {
                notifyStatus(gatt.getDevice(), true);
            } else {
                log(tag, "onDescriptorWrite wrong: -----" + status);
                notifyStatus(gatt.getDevice(), false);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            log(tag, "onCharacteristicChanged: -----" + ByteUtils.toHexString(characteristic.getValue()));

            // Notification bytes go to the listener of the device that sent them.
            notifyReceive(characteristic.getValue(), gatt.getDevice());
        }
    };

    /**
     * Builds a fresh list on each call that holds only PROTOCOL_BLE, matching supports().
     */
    @Override
    public List<Protocol> getSupportedProtocols() {
        List<Protocol> list = new ArrayList<>();
        list.add(Protocol.PROTOCOL_BLE);
        return list;
    }

    /**
     * Passes a null listener, so startConnect hands null to this device's listener slot.
     */
    public void connect(DeviceInfo deviceInfo) {
        if (deviceInfo == null || context == null) return;
        startConnect(null, deviceInfo);

    }

    @Override
    public void connect(DeviceInfo deviceInfo, ChannelListener listener) {
        // Returns without doing anything when no context has been set through getInstance.
        if (deviceInfo == null || listener == null || context == null) return;
        startConnect(listener, deviceInfo);

    }

    public boolean supports(Protocol protocol) {
        return protocol == Protocol.PROTOCOL_BLE;
    }

    @Override
    public void addListener(ChannelListener listener) {
        synchronized (lock) {
            // Fills every null listener slot with this listener, so one listener receives for all
            // devices that had none. A listener already present anywhere is not added again.
            // Example: slots [null, A, null] with B become [B, A, B].
            if (!listeners.contains(listener)) {
                Collections.replaceAll(listeners, null, listener);
            }
        }

    }

    @Override
    public void removeListener(ChannelListener listener) {
        synchronized (lock) {
            // Clears every slot holding this listener, so a listener shared by several devices is
            // detached from all of them.
            if (listeners.contains(listener)) {
                Collections.replaceAll(listeners, listener, null);
            }
        }
    }

    /**
     * Closes the device, which reports disconnected.
     */
    @Override
    public void disconnect(DeviceInfo device) {
        log(tag, "disconnect: -------");
        // Resolves the adapter's BluetoothDevice from the stored address, then takes the same
        // close path as a failed connection.
        notifyStatus(getRemoteDevice2(device), false);
    }

    /**
     * Messages go to Logcat with a LOG: prefix and are dropped until a context has been set.
     */
    public void log(String tag, String message) {
        if (context == null) return;
        Log.i(tag, "LOG" + ":" + message);
        String name = (String) PrefsUtil.get(context, "LAWK_SAVE_LOG_NAME", "");
        if ((Boolean) PrefsUtil.get(context, "LAWK_SAVE_LOG", Boolean.TRUE)) {
            name.equals("ACMEOTA.txt");
        }
    }

    /**
     * The order of checks decides the code. A config missing its device or its service,
     * characteristic or descriptor UUID is a config error. Next, the device counts as not
     * connected if it is unregistered, has no write characteristic, has no stored config, or its
     * stored config has getTotaConnect() true with no pending data. If the three UUIDs match the
     * stored ones as strings, it is connected; otherwise the TOTA or NOTOTA code follows the
     * stored config's getTotaConnect().
     */
    public ConnectCodes.ConnectCode getConnectState(ServiceConfig config) {
        if (config.getDevice() == null || config.getServiceUuid() == null
                || config.getCharacteristicUuid() == null || config.getDescriptorUuid() == null) {
            return ConnectCodes.ConnectCode.LAWK_CONFIG_ERROR;
        }
        BluetoothDevice device = getRemoteDevice2(config.getDevice());
        ServiceConfig oldConfig = getConfig(device);
        boolean isNew = isNewDevice(config);
        if (isNew || getCharacteristic(device) == null || oldConfig == null ||
                (oldConfig.getTotaConnect() && getPendingBytes(device) == null)) {
            return ConnectCodes.ConnectCode.LAWK_NO_CONNECT;
        }
        if (config.getServiceUuid().toString().equals(oldConfig.getServiceUuid().toString()) &&
                config.getCharacteristicUuid().toString().equals(oldConfig.getCharacteristicUuid().toString()) &&
                config.getDescriptorUuid().toString().equals(oldConfig.getDescriptorUuid().toString())) {
            return ConnectCodes.ConnectCode.LAWK_CONNECT;
        }
        return oldConfig.getTotaConnect() ? ConnectCodes.ConnectCode.LAWK_CONNECT_TOTA :
                ConnectCodes.ConnectCode.LAWK_CONNECT_NOTOTA;
    }

    /**
     * Returns null when the device is unknown or nothing has been stored for it.
     */
    public byte[] getPendingData(BluetoothDevice device) {
        return getPendingBytes(device);
    }

    /**
     * Targets only this device's slot, unlike addListener, which fills every empty slot. For an
     * unregistered device, index 10000 is passed to ByteUtils.setItem.
     */
    public void setListener(ChannelListener listener, BluetoothDevice device) {
        ByteUtils.setItem(listeners, listener, indexOf(device));
    }

    public void setPendingData(byte[] data, BluetoothDevice device) {
        ByteUtils.setItem(pendingData, data, indexOf(device));

    }


    /**
     * Needs both a stored gatt and a write characteristic, and the characteristic exists only
     * after onServicesDiscovered has run setWriteCharacteristic. The return value says only
     * whether the write started; the outcome arrives later through onCharacteristicWrite.
     */
    public boolean write(byte[] data, BluetoothDevice device) {
        log(tag, "write: ------" + ByteUtils.toHexString(data));
        log(tag, "write: ------" + device.getAddress());
        BluetoothGatt mGatt = getGatt(device);
        BluetoothGattCharacteristic mCharacteristic = getCharacteristic(device);

        if (mGatt == null || mCharacteristic == null) {
            return false;
        }
        mCharacteristic.setValue(data);
        boolean ret = mGatt.writeCharacteristic(mCharacteristic);
        log(tag, "write: ---------" + device.getAddress() + "-----" + ret);
        return ret;
    }

    /**
     * Same steps as write, except that the stored characteristic's write type is first switched to
     * WRITE_TYPE_NO_RESPONSE.
     */
    public boolean writeWithoutResponse(byte[] data, BluetoothDevice device) {
        log(tag, "write: ------" + ByteUtils.toHexString(data));
        BluetoothGatt mGatt = getGatt(device);
        BluetoothGattCharacteristic mCharacteristic = getCharacteristic(device);

        if (mGatt == null || mCharacteristic == null) {
            return false;
        }
        mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        mCharacteristic.setValue(data);
        boolean ret = mGatt.writeCharacteristic(mCharacteristic);
        log(tag, "write: ---------" + device.getAddress() + "-----" + ret);
        return ret;
    }

    @SuppressLint("MissingPermission")
    private void startConnect(ChannelListener listener, DeviceInfo deviceInfo) {
        BluetoothDevice mDevice = getRemoteDevice2(deviceInfo);
        BluetoothGatt mGatt = null;
        boolean normal = (Boolean) PrefsUtil.get(context, "LAWK_USE_NORMAL_CONNECT", Boolean.FALSE);
        boolean use2M = (Boolean) PrefsUtil.get(context, "LAWK_USE_PHY_2M", Boolean.TRUE);
        if (deviceInfo.getProtocol() == Protocol.PROTOCOL_GATT_BR_EDR) {
            mGatt = mDevice.connectGatt(context, true,
                    gattCallback, BluetoothDevice.TRANSPORT_BREDR);

        } else {
            if (normal) {
                log(tag, "startConnect: ------useNormalConnect-NO_MASK");
                mGatt = mDevice.connectGatt(context, false, gattCallback);
            } else {
                if (BluetoothHelper.getAdapter(context).isLe2MPhySupported() && use2M) {
                    mGatt = mDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE,
                            BluetoothDevice.PHY_LE_2M_MASK, null);
                    // Requests the 2M PHY on the returned gatt right away, before any
                    // connection-state callback arrives.
                    mGatt.setPreferredPhy(
                            BluetoothDevice.PHY_LE_2M_MASK,
                            BluetoothDevice.PHY_LE_2M_MASK,
                            BluetoothDevice.PHY_OPTION_NO_PREFERRED);
                } else {
                    log(tag, "startConnect: -------PHY_LE_1M_MASK");
                    mGatt = mDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                }
            }
        }
        // The device must already be registered through getInstance; otherwise indexOf gives 10000
        // and the gatt and listener land at that index.
        int position = indexOf(mDevice);
        ByteUtils.setItem(gatts, mGatt, position);
        ByteUtils.setItem(listeners, listener, position);
    }

    //enable Characteristic Notification
    private boolean enableNotification(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, BluetoothDevice device) {
        BluetoothGatt mGatt = getGatt(device);
        if (mGatt != null) {
            BluetoothGattService service = mGatt.getService(serviceUuid);
            if (service == null) {
                return false;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
            if (characteristic == null) {
                return false;
            }

            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                notifyStatus(mGatt.getDevice(), true);
                return true;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
            Log.i(tag, "enableCharacteristicNotificationaaa: --------" + descriptor);

            if (descriptor == null) {
                return false;
            }

            if (!mGatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }
            Log.i(tag, "enableCharacteristicNotificationaaa000: --------");
            if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                return false;
            }
            Log.i(tag, "enableCharacteristicNotificationaaa11111: --------");
            // The descriptor UUID is recorded for the device before the write starts, so it is set
            // even if writeDescriptor returns false.
            ByteUtils.setItem(descriptorUuids, descriptorUuid, indexOf(device));
            return mGatt.writeDescriptor(descriptor);
        } else {
            return false;
        }
    }

    /**
     * Records the characteristic that write and writeWithoutResponse use. getConnectState and
     * getConnectedDevices check for this entry when deciding whether a device is connected.
     */
    private boolean setWriteCharacteristic(UUID serviceUuid, UUID characteristicUuid, BluetoothDevice device) {
        log(tag, "setWriteCharacteristic service----- " + serviceUuid.toString() +
                "; characteristic " + characteristicUuid.toString());
        BluetoothGatt mGatt = getGatt(device);
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService service = mGatt.getService(serviceUuid);
        if (service == null) {
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return false;
        }

        ByteUtils.setItem(characteristics, characteristic, indexOf(device));
        return true;
    }

    /**
     * True only when a gatt exists and the stack accepted the request; the negotiated value
     * arrives in onMtuChanged.
     */
    private boolean requestMtu(int mtu, BluetoothDevice device) {
        log(tag, "requestMtu");
        BluetoothGatt mGatt = getGatt(device);
        return mGatt != null && mGatt.requestMtu(mtu);
    }

    /**
     * Disconnects and then closes the gatt. configs, gatts, characteristics and descriptorUuids
     * have this device's slot set to null, while deviceInfos, listeners and pendingData keep theirs.
     */
    public void close(BluetoothDevice device) {
        log(tag, "close: ----" + device.getAddress());
        // The slots are cleared even when no gatt was stored, so closing a device that never
        // connected still clears its config.
        BluetoothGatt mGatt = getGatt(device);

        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
        //remove old service
        ByteUtils.removeItem(configs, indexOf(device));
        ByteUtils.removeItem(gatts, indexOf(device));
        ByteUtils.removeItem(characteristics, indexOf(device));
        ByteUtils.removeItem(descriptorUuids, indexOf(device));

        // The listeners slot is kept, so the listener is still found after the slots above are
        // cleared.
        final ChannelListener listener = getListener(device);
        if (listener != null) {
            listener.onStatusChanged(getDeviceInfo(device), 444, Protocol.PROTOCOL_BLE);
        }
    }

    private byte[] getPendingBytes(BluetoothDevice device) {
        if (pendingData.size() <= indexOf(device)) return null;
        return pendingData.get(indexOf(device));
    }

    /**
     * Picks the BLE address for PROTOCOL_BLE and the classic address for any other protocol, then
     * asks the adapter from BluetoothHelper for the matching device object.
     */
    private BluetoothDevice getRemoteDevice2(DeviceInfo deviceInfo) {
        String address = deviceInfo.getProtocol() == Protocol.PROTOCOL_BLE ? deviceInfo.getBleAddress() : deviceInfo.getClassicAddress();
        return BluetoothHelper.getAdapter(context).getRemoteDevice(address);
    }

    private BluetoothGatt getGatt(BluetoothDevice device) {
        if (gatts.size() <= indexOf(device)) return null;
        return gatts.get(indexOf(device));
    }

    private BluetoothGattCharacteristic getCharacteristic(BluetoothDevice device) {
        if (characteristics.size() <= indexOf(device)) return null;
        return characteristics.get(indexOf(device));
    }

    private DeviceInfo getDeviceInfo(BluetoothDevice device) {
        if (deviceInfos.size() <= indexOf(device)) return null;
        return deviceInfos.get(indexOf(device));
    }

    /**
     * Walks deviceInfos by index and reads configs, characteristics and pendingData at the same
     * index, so all four lists must be the same length. A device is included when it has a write
     * characteristic and a config, and also pending data if that config has getTotaConnect() true.
     * Example: a characteristic set, a config with getTotaConnect() true and null pendingData
     * means the device is left out.
     */
    public ArrayList<DeviceInfo> getConnectedDevices() {
        ArrayList<DeviceInfo> connnecedDevices = new ArrayList<>();
        for (int i = 0; i < deviceInfos.size(); i++) {
            ServiceConfig serviceConfig = configs.get(i);
            if (characteristics.get(i) != null && serviceConfig != null &&
                    (!serviceConfig.getTotaConnect() || pendingData.get(i) != null)) {
                connnecedDevices.add(deviceInfos.get(i));
            }
        }
        return connnecedDevices;
    }


}
