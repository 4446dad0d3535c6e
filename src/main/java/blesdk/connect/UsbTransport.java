/*
 * Connects to a USB device through Android's UsbManager and exchanges raw bytes with it by bulk
 * transfers. listDevices fills a shared device map and reports each device's name and ids. connect
 * looks up the chosen device in that map, asks for permission and starts the reader thread.
 * permissionReceiver then finds the interface and endpoints, opens and claims the device, and
 * reports a status to the listener. The reader loop polls readData and hands each read to the
 * listener on the main thread through notifyData. getInstance must run first, and listDevices must
 * fill the device map before connect is called.
 */
package blesdk.connect;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import blesdk.service.base.ServiceConfig;
import blesdk.utils.ByteUtils;
import blesdk.utils.PrefsUtil;
import channel.ChannelDriver;
import device.DeviceInfo;
import model.Protocol;
import app.scan.ScanManager;
import sdk.message.DataMessage;

/**
 * All connection state is static, so every instance shares it; only the receive buffer, the reader
 * thread, the loop and the receiver belong to each instance.
 */
public class UsbTransport implements ChannelDriver
{
    /**
     * The same action string goes into the PendingIntent and into the receiver's filter, so the
     * permission result comes back to permissionReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.usb.USB_PERMISSION";
    protected static final String TAG = "d";
    private static volatile UsbTransport instance = null;
    private static Context appContext;
    private static DeviceInfo connectedInfo;
    private static ChannelListener listener;
    /**
     * Volatile because the reader thread reads it while openDevice and disconnect set or clear it
     * from other threads.
     */
    private static volatile UsbDeviceConnection deviceConnection;
    private static UsbDevice usbDevice;
    /**
     * Replaced on each listDevices call, and searched by connect.
     */
    private static HashMap<String, UsbDevice> deviceMap;
    private static UsbManager usbManager;
    private static UsbInterface usbInterface;
    private static UsbEndpoint readEndpoint;
    private static UsbEndpoint writeEndpoint;
    /**
     * Holds only the latest read; readData replaces it on each successful read, and the loop
     * copies it out before the next read.
     */
    private byte[] receiveBuffer = new byte[0];
    /**
     * Reader loop that runs until disconnect. Each read of up to 4096 bytes is posted to the main
     * thread as one message. Thread.start may run only once, so each connect starts a new thread
     * with this loop, and disconnect ends the current one.
     */
    private volatile Thread receiveThread;
    private final Runnable receiveLoop = new Runnable()
    {
        // Reset to empty after each post, so each message carries the bytes of a single read.
        byte[] buffer = new byte[0];
        @Override
        public void run()
        {
            // The check runs between reads, and a read can block for up to one second, so the loop
            // ends within about a second once disconnect clears receiveThread or a later connect
            // replaces it.
            while (receiveThread == Thread.currentThread())
            {
                if (readData())
                {
                    logAndSave(TAG, "curReceiveData: -------" + receiveBuffer.length);
                    logAndSave(TAG, "curReceiveData: -------" + ByteUtils.bytesToHex(receiveBuffer));
                    buffer = ByteUtils.concat(buffer, receiveBuffer);
                    Log.i(TAG, "reveiveData: -------" + buffer.length);
                    Log.i(TAG, "reveiveData: -------" + ByteUtils.bytesToHex(buffer));
                    Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
                    // Takes the reference before the reset, so the posted task keeps the finished
                    // bytes.
                    byte[] data = buffer;
                    buffer = new byte[0];
                    mMainThreadHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            notifyData(data);
                        }
                    });
                }
            }
        }
    };

    /**
     * Needs usbDevice and usbInterface set first. It claims the interface with force set to true.
     * If the claim fails, it closes the new connection. It returns true only when the connection
     * has been stored for the reader and the write methods.
     */
    private static boolean openDevice()
    {
        if (usbDevice == null) return false;
        UsbDeviceConnection usbConnection = usbManager.openDevice(usbDevice);
        if (usbConnection == null) return false;
        if (usbConnection.claimInterface(usbInterface, true))
        {
            deviceConnection = usbConnection;
            return true;
        }
        else
        {
            usbConnection.close();
            return false;
        }
    }

    /**
     * Ids are turned into decimal strings, for example vendor id 1155 becomes "1155", which is the
     * form connect compares against. An empty device list produces no callbacks.
     */
    public static void listDevices(Context ctx, ScanManager.ScanCallback2 callback)
    {
        if (usbManager == null) usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        deviceMap = usbManager.getDeviceList();
        if (!deviceMap.isEmpty())
        {
            for (UsbDevice device : deviceMap.values())
            {
                DeviceInfo info = new DeviceInfo();
                info.setName(device.getProductName());
                info.setProductId(device.getProductId() + "");
                info.setVendorId(device.getVendorId() + "");
                callback.onFound(info);
            }
        }
    }

    private boolean readData()
    {
        UsbDeviceConnection connection = deviceConnection;
        if (connection == null) return false;
        byte[] buffer = new byte[4096];
        // Waits up to 1000 ms. bulkTransfer returns the byte count, or a negative value on error
        // or timeout. Only a positive count is copied, so the buffer's length matches the bytes
        // read: 64 bytes read gives a 64-byte array.
        int ncountReceive = connection.bulkTransfer(readEndpoint, buffer, 4096, 1000);
        if (ncountReceive > 0)
        {
            receiveBuffer = new byte[ncountReceive];
            System.arraycopy(buffer, 0, receiveBuffer, 0, ncountReceive);
            Log.i(TAG, "didReceiveData00: -------" + ByteUtils.bytesToHex(receiveBuffer));
            return true;
        }
        return false;
    }

    /**
     * Scans the interfaces in order and keeps the first one that has an endpoint numbered 4. It
     * returns false if usbDevice is null or no interface matches.
     */
    private static boolean findInterface()
    {
        if (usbDevice != null)
        {
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++)
            {
                UsbInterface intf = usbDevice.getInterface(i);
                for (int j = 0; j < intf.getEndpointCount(); ++j)
                {
                    UsbEndpoint usbEndpoint = intf.getEndpoint(j);
                    if (usbEndpoint != null && usbEndpoint.getEndpointNumber() == 4)
                    {
                        usbInterface = intf;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Needs usbInterface, so it runs only after findInterface succeeds. Direction 0x80 is the USB
     * IN direction, from device to host, so that endpoint is used for reads; direction 0 is OUT,
     * used for writes. If an interface has several endpoints with the same direction, the last one
     * wins.
     */
    private static boolean findEndpoints()
    {
        boolean isfind = false;
        for (int i = 0; i < usbInterface.getEndpointCount(); i++)
        {
            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(i);
            if (usbEndpoint != null)
            {
                if (usbEndpoint.getDirection() == 0x80)
                {
                    readEndpoint = usbEndpoint;
                }
                else if (usbEndpoint.getDirection() == 0)
                {
                    writeEndpoint = usbEndpoint;
                }
            }
        }
        if (readEndpoint != null && writeEndpoint != null) isfind = true;
        return isfind;
    }

    private void requestUsbPermission(UsbDevice device)
    {
        // Request code 0 and flags 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter intentFilter = new IntentFilter(ACTION_USB_PERMISSION);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // The receiver is registered on each request and unregistered when the permission result
        // arrives. Attach and detach broadcasts also match the filter, but onReceive acts only on
        // the permission action.
        appContext.registerReceiver(permissionReceiver, intentFilter);
        usbManager.requestPermission(device, pendingIntent);
    }

    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver()
    {
        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action))
            {
                // Locks the receiver object itself.
                synchronized (this)
                {
                    appContext.unregisterReceiver(permissionReceiver);
                    // The device in the intent replaces the static usbDevice before the lookup
                    // steps run.
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                    {
                        logAndSave(TAG, "BroadcastReceiver: -----------" + "同意权限");
                        UsbTransport.usbDevice = usbDevice;
                        boolean isInterface = findInterface();
                        // Each step runs only if the one before it succeeded.
                        boolean isPoint = isInterface && findEndpoints();
                        boolean isOpenDevice = isPoint && openDevice();
                        logAndSave(TAG, "getInterface: -----------" + isInterface);
                        logAndSave(TAG, "getPoint: -----------" + isPoint);
                        logAndSave(TAG, "openDevice: -----------" + isOpenDevice);
                        if (isInterface && isPoint && isOpenDevice)
                        {
                            // Status 666 is sent only when the interface, both endpoints and the
                            // claimed connection are all in place; every other outcome, including
                            // a denied permission, sends 444.
                            listener.onStatusChanged(connectedInfo, 666, Protocol.PROTOCOL_USB);
                        }
                        else
                        {
                            listener.onStatusChanged(connectedInfo, 444, Protocol.PROTOCOL_USB);
                        }
                    }
                    else
                    {
                        listener.onStatusChanged(connectedInfo, 444, Protocol.PROTOCOL_USB);
                    }
                }
            }
        }
    };

    /**
     * The first call creates the instance and fetches the UsbManager. Every call with a non-null
     * context replaces appContext, which the receiver and the log helpers use.
     */
    public static UsbTransport getInstance(Context context, ServiceConfig serviceConfig)
    {
        if(instance == null)
        {
            synchronized (UsbTransport.class){
                instance = new UsbTransport();
                usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            }
        }
        if(context != null){
            appContext = context;
        }
        return instance;
    }

    /**
     * Runs on the main thread. Data is dropped when no listener is set.
     */
    private void notifyData(byte[] data)
    {
        DataMessage dataMes = new DataMessage();
        dataMes.setReceived(true);
        dataMes.setData(data);
        if(listener != null){
            listener.onDataReceived(dataMes);
        }
    }

    /**
     * Uses a 100 ms timeout. It returns true whenever bulkTransfer reports a positive count, so
     * sending fewer bytes than data.length still returns true.
     */
    public boolean write(byte[] data)
    {
        String str = "----------";
        logAndCheck("USB write", str + "before" + "---" + "dataLen" + data.length);
        int ncountWrite = deviceConnection.bulkTransfer(writeEndpoint, data, data.length, 100);
        logAndCheck("USB write", str + "after");
        logAndSave(TAG, "USB Write: --------" + ncountWrite);
        logAndSave(TAG, "write length: --------" + data.length);
        return ncountWrite > 0;
    }

    /**
     * The same as write except for the 1000 ms timeout.
     */
    public boolean writeWithoutResponse(byte[] data)
    {
        String str = "----------";
        logAndCheck("USB writeWithoutResponse", str + "before" + "---" + "dataLen" + data.length);
        int ncountWrite = deviceConnection.bulkTransfer(writeEndpoint, data, data.length, 1000);
        logAndCheck("USB writeWithoutResponse", str + "after");
        logAndSave(TAG, "USB writeWithoutResponse ncountWrite: --------" + ncountWrite);
        logAndSave(TAG, "USB writeWithoutResponse length: --------" + data.length);
        return ncountWrite > 0;
    }

    @Override
    public List<Protocol> getSupportedProtocols()
    {
        return null;
    }

    /**
     * Clears receiveThread first, so the loop stops after its current read. The connection is set
     * to null before it is closed, so readData sees null rather than a closed connection. The
     * deviceInfo argument is not used.
     */
    @Override
    public void disconnect(DeviceInfo deviceInfo)
    {
        receiveThread = null;
        UsbDeviceConnection connection = deviceConnection;
        if (connection != null)
        {
            deviceConnection = null;
            connection.releaseInterface(usbInterface);
            connection.close();
        }
    }

    @Override
    public void connect(DeviceInfo deviceInfo, ChannelListener channelListener)
    {
        // Releases any earlier connection before the listener and target are replaced.
        disconnect(connectedInfo);
        listener = channelListener;
        connectedInfo = deviceInfo;
        // Clears the endpoints so that endpoints left over from an earlier device cannot satisfy
        // findEndpoints.
        readEndpoint = null;
        writeEndpoint = null;
        if (!deviceMap.isEmpty())
        {
            for (UsbDevice device : deviceMap.values())
            {
                // Compares against the decimal id strings in the form listDevices produces.
                if (deviceInfo.getProductId().equals(device.getProductId() + "") && deviceInfo.getVendorId().equals(device.getVendorId() + ""))
                {
                    usbDevice = device;
                    requestUsbPermission(device);
                    // The thread starts before permission is granted; until openDevice stores a
                    // connection, readData returns false at once and the loop keeps polling.
                    receiveThread = new Thread(receiveLoop);
                    receiveThread.start();
                    return;
                }
            }
        }
        // Reached when the map is empty or no device has matching ids.
        if (listener != null) listener.onStatusChanged(deviceInfo, 444, Protocol.PROTOCOL_USB);
    }

    public boolean supportsProtocol(Protocol protocol)
    {
        return false;
    }

    /**
     * Does nothing; the listener is set only through connect.
     */
    @Override
    public void addListener(ChannelListener channelListener)
    {
    }

    public void cancelConnect(DeviceInfo deviceInfo)
    {
    }

    @Override
    public void removeListener(ChannelListener channelListener)
    {
    }

    /**
     * Returns without logging until getInstance has stored a context. Otherwise it writes to
     * logcat at info level with a "LOG:" prefix.
     */
    public void logAndSave(String tag, String message)
    {
        if (appContext == null)
        {
            return;
        }
        Log.i(tag, "LOG:" + message);
        String filename = (String) PrefsUtil.get(appContext, "LAWK_SAVE_LOG_NAME", "");
        boolean isSave = (Boolean) PrefsUtil.get(appContext, "LAWK_SAVE_LOG", Boolean.TRUE);
        if (isSave && filename.equals("LAWKOTA.txt"))
        {

        }
    }

    /**
     * Has the same context guard and logcat output as logAndSave.
     */
    public void logAndCheck(String tag, String message)
    {
        if (appContext == null)
        {
            return;
        }
        Log.i(tag, "LOG:" + message);
        String filename = (String) PrefsUtil.get(appContext, "LAWK_SAVE_LOG_NAME", "");
        boolean isCheck = filename.equals("LAWKOTA.txt");
        if (isCheck)
        {

        }
    }
}
