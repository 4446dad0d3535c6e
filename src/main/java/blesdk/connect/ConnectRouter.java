/*
 * Routes connection-state queries, listener and pending-data registration, disconnects and writes
 * to the handler for the given protocol. BleGattManager handles PROTOCOL_BLE and
 * PROTOCOL_GATT_BR_EDR, SppConnector handles PROTOCOL_SPP, and UsbTransport handles PROTOCOL_USB
 * on the write paths. Every routed call runs inside the shared LOCK, so calls from different
 * threads are handled one at a time. Handlers are fetched with null for everything except the
 * context; for BleGattManager this leaves the stored handle and device registrations unchanged.
 */
package blesdk.connect;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import blesdk.service.base.ServiceConfig;
import channel.ChannelDriver;
import constants.ConnectCodes;
import device.DeviceInfo;
import model.Protocol;

public class ConnectRouter {
    /**
     * Holds the last message passed to any write method once the context check passes. It is set
     * before the write is attempted and kept whether or not the write succeeds, and it starts as
     * an empty array.
     */
    public static byte[] cachedBytes = new byte[]{};

    public static byte[] getCachedBytes() {
        return cachedBytes;
    }

    /**
     * Guards every routed call, but cachedBytes is assigned outside it.
     */
    protected static Object LOCK = new Object();

    /**
     * Description disconnect
     */
    public static void disconnect(DeviceInfo deviceInfo) {
        synchronized (LOCK) {
            if (deviceInfo.getProtocol() == Protocol.PROTOCOL_BLE
                    || deviceInfo.getProtocol() == Protocol.PROTOCOL_GATT_BR_EDR) {
                // A null context leaves BleGattManager's stored context unchanged. Protocols other
                // than the three listed here, such as PROTOCOL_USB, are ignored.
                BleGattManager.getInstance(null, null, null).disconnect(deviceInfo);
            } else if (deviceInfo.getProtocol() == Protocol.PROTOCOL_SPP) {
                SppConnector.getInstance(null, null).disconnect(deviceInfo);
            }
        }
    }

    /**
     * Description connect status
     */
    public static ConnectCodes.ConnectCode getConnectState(Context context, ServiceConfig config) {
        synchronized (LOCK) {
            if (config.getProtocol() == Protocol.PROTOCOL_BLE
                    || config.getProtocol() == Protocol.PROTOCOL_GATT_BR_EDR) {
                return BleGattManager.getInstance(context, null, null).getConnectState(config);
            } else if (config.getProtocol() == Protocol.PROTOCOL_SPP) {
                return SppConnector.getInstance(context, null).getConnectState(config);
            } else {
                // Protocols that are not routed, including PROTOCOL_USB, report a config error.
                return ConnectCodes.ConnectCode.LAWK_CONFIG_ERROR;
            }
        }
    }

    /**
     * Description pending Data
     */
    public static byte[] getPendingData(Context context, Protocol protocol, BluetoothDevice device) {
        synchronized (LOCK) {
            if (protocol == Protocol.PROTOCOL_BLE
                    || protocol == Protocol.PROTOCOL_GATT_BR_EDR) {
                // The BLE path returns null for an unknown device or when nothing is stored, while
                // unrouted protocols get an empty array, so callers have to handle both.
                return BleGattManager.getInstance(context, null, null).getPendingData(device);
            } else if (protocol == Protocol.PROTOCOL_SPP) {
                return SppConnector.getInstance(context, null).getPendingData(device);
            } else {
                return new byte[]{};
            }
        }
    }

    /**
     * Description listener
     */
    public static void setListener(Context context, Protocol protocol, ChannelDriver.ChannelListener listener, BluetoothDevice device) {
        synchronized (LOCK) {
            if (protocol == Protocol.PROTOCOL_BLE
                    || protocol == Protocol.PROTOCOL_GATT_BR_EDR) {
                BleGattManager.getInstance(context, null, null).setListener(listener, device);

            } else if (protocol == Protocol.PROTOCOL_SPP) {
                SppConnector.getInstance(context, null).setListener(listener, device);
            }
        }
    }

    /**
     * Description save cache data
     */
    public static void setPendingData(Context context, Protocol protocol, byte[] data, BluetoothDevice device) {
        synchronized (LOCK) {
            if (protocol == Protocol.PROTOCOL_BLE
                    || protocol == Protocol.PROTOCOL_GATT_BR_EDR) {
                BleGattManager.getInstance(context, null, null).setPendingData(data, device);
            } else if (protocol == Protocol.PROTOCOL_SPP) {
                SppConnector.getInstance(context, null).setPendingData(data, device);
            }
        }
    }

    /**
     * Description write via BLE, SPP or USB
     */
    public static boolean write(Context context, Protocol protocol, byte[] message, BluetoothDevice device) {
        // A null context returns false before cachedBytes changes; for any later failure,
        // cachedBytes already holds the message.
        if (context == null) return false;
        cachedBytes = message;
        synchronized (LOCK) {
            if (protocol == Protocol.PROTOCOL_BLE
                    || protocol == Protocol.PROTOCOL_GATT_BR_EDR) {
                return BleGattManager.getInstance(context, null, null).write(message, device);
            } else if (protocol == Protocol.PROTOCOL_SPP) {
                return SppConnector.getInstance(context, null).write(message, device);
            } else if (protocol == Protocol.PROTOCOL_USB) {
                return UsbTransport.getInstance(context, null).write(message);
            } else {
                return false;
            }
        }
    }

    /**
     * Description write without response
     */
    public static boolean writeWithoutResponse(Context context, Protocol protocol, byte[] message, BluetoothDevice device) {
        if (context == null) return false;
        cachedBytes = message;
        synchronized (LOCK) {
            if (protocol == Protocol.PROTOCOL_BLE
                    || protocol == Protocol.PROTOCOL_GATT_BR_EDR) {
                return BleGattManager.getInstance(context, null, null).writeWithoutResponse(message, device);
            } else if (protocol == Protocol.PROTOCOL_SPP) {
                // SPP has no separate no-response path, so this uses the same SppConnector.write
                // call as write().
                return SppConnector.getInstance(context, null).write(message, device);
            } else if (protocol == Protocol.PROTOCOL_USB) {
                return UsbTransport.getInstance(context, null).writeWithoutResponse(message);
            } else {
                return false;
            }
        }
    }

    /**
     * Description SPP only
     */
    public static boolean writeSpp(Context context, byte[] message) {
        if (context == null) return false;
        cachedBytes = message;
        synchronized (LOCK) {
            // Skips protocol routing and sends through SppConnector with no target device.
            return SppConnector.getInstance(context, null).write(message, null);

        }
    }
}
