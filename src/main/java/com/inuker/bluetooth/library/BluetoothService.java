/*
 * Declares the operations a Bluetooth LE client offers: device search, connecting and
 * disconnecting by MAC address string, reads and writes of characteristics and descriptors,
 * notifications, RSSI, MTU and priority requests, and listener registration. Every method returns
 * void, so any outcome must reach the caller through the response or listener object passed in.
 * Devices are named by an address string, and GATT items by service, characteristic and descriptor
 * UUIDs. release takes no arguments.
 */
package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleDescriptorReadResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.receiver.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.UUID;

public interface BluetoothService {

    void search(SearchRequest request, SearchResponse response);

    void clearCache(String mac);

    void disconnect(String mac);

    void connect(final String mac, BleConnectOptions options, BleConnectResponse response);

    void readRssi(String mac, BleRssiResponse response);

    /**
     * Takes a BleNotifyResponse rather than the BleReadResponse used by readCharacteristic below.
     */
    void readCharacteristicWithCallback(String mac, UUID serviceUUID, UUID characterUUID, BleNotifyResponse response);

    void writeNoResponse(String address, UUID serviceUUID, UUID characterUUID, byte[] value,
                         BleWriteResponse response);

    void write(String address, UUID serviceUUID, UUID characterUUID, byte[] value,
               BleWriteResponse response);

    void writeDescriptor(String address, UUID serviceUUID, UUID characterUUID, UUID descriptorUUID, byte[] value,
                         BleWriteResponse response);

    /**
     * Unlike readDescriptor, this takes no descriptor UUID and answers through a
     * BleDescriptorReadResponse.
     */
    void readDescriptorWithCallback(String address, UUID serviceUUID, UUID characterUUID, BleDescriptorReadResponse response);

    void readCharacteristic(String address, UUID serviceUUID, UUID characterUUID, BleReadResponse response);

    void readDescriptor(String address, UUID serviceUUID, UUID characterUUID, UUID descriptorUUID, BleDescriptorReadResponse response);

    void registerBluetoothStateListener(BluetoothStateListener listener);

    void unregisterBluetoothStateListener(BluetoothStateListener listener);

    void notifyCharacteristic(String address, UUID serviceUUID, UUID characterUUID, BleNotifyResponse response);

    /**
     * Takes a BleReadResponse, not the BleNotifyResponse that notifyCharacteristic accepts.
     */
    void unnotifyCharacteristic(String address, UUID serviceUUID, UUID characterUUID, BleReadResponse response);

    void requestMtu(String address, int requestMtu, BleMtuResponse response);

    void setPriority(String address, int priority);

    void registerConnectStatusListener(BleConnectStatusListener listener);

    void unregisterConnectStatusListener(BleConnectStatusListener listener);

    /**
     * Binds a connect-status listener to one address, whereas registerConnectStatusListener takes
     * no address.
     */
    void registerNotify(String address, BleConnectStatusListener mConnectStatusListener);

    void unregisterNotify(String address, BleConnectStatusListener mConnectStatusListener);

    void release();

}
