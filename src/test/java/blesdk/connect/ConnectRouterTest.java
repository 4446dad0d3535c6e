/*
 * Runs one simulated wearable through discovery, a GATT connection, a framed request and reply,
 * and a disconnect. A Wearable model is wrapped in a Robolectric BluetoothDevice that serves GATT
 * on the Links service, write and notify UUIDs. DeviceScanner finds it from an ACTION_FOUND
 * broadcast, BleGattManager connects to the found DeviceInfo, and ConnectRouter writes to and
 * disconnects from it. Listeners fill plain lists and Links.await polls them, so each step waits
 * for the previous step's callback.
 */
package blesdk.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.scan.ScanManager;
import blesdk.scan.DeviceScanner;
import blesdk.service.base.ServiceConfig;
import channel.ChannelDriver;
import device.DeviceInfo;
import model.Protocol;
import sdk.message.DataMessage;
import wearable.Links;
import wearable.Wearable;
import wearable.WearableBluetooth;

@RunWith(RobolectricTestRunner.class)
public class ConnectRouterTest {

    @Test
    public void findsTheGlassesConnectsOverGattAndRoutesFramesBothWays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Wearable glasses = new Wearable("LAWK S1 Bes", "Meta Lens S3", "1.0.0", "SN3");
        BluetoothDevice device = WearableBluetooth.device(app, glasses, "00:11:22:33:44:88", BluetoothDevice.DEVICE_TYPE_LE);
        // The device serves the same three UUIDs that the ServiceConfig below names, so the
        // connection and writes reach this model.
        WearableBluetooth.serveGatt(device, glasses, Links.BLE_SERVICE, Links.BLE_WRITE, Links.BLE_NOTIFY);

        final List<DeviceInfo> found = new ArrayList<>();
        DeviceScanner scanner = new DeviceScanner(app);
        scanner.scanWith(Collections.singletonList(Protocol.PROTOCOL_BLE), new ScanManager.ScanCallback2() {
            @Override
            public void onFound(DeviceInfo info) {
                found.add(info);
            }

            @Override
            public void onLost(DeviceInfo info) {
            }

            @Override
            public void onError(String message) {
            }
        }, null);
        // The scanner picks the device up from this ACTION_FOUND broadcast, which carries it as
        // EXTRA_DEVICE.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // onFound may arrive after the broadcast returns, so the test polls with a limit of 5
        // until the list is filled.
        Links.await(() -> !found.isEmpty(), 5);
        // BLE scanning is dropped once the device is found, before the connection starts.
        scanner.removeFilters(Collections.singletonList(Protocol.PROTOCOL_BLE));
        DeviceInfo info = found.get(0);
        assertEquals("00:11:22:33:44:88", info.getBleAddress());

        ServiceConfig config = new ServiceConfig();
        config.setDevice(info);
        config.setProtocol(Protocol.PROTOCOL_BLE);
        config.setServiceUuid(Links.BLE_SERVICE);
        config.setTxCharacteristicUuid(Links.BLE_WRITE);
        config.setCharacteristicUuid(Links.BLE_NOTIFY);
        // The notify characteristic's CCCD descriptor is configured so that replies from the
        // device reach onDataReceived.
        config.setDescriptorUuid(WearableBluetooth.CCCD);
        final List<Integer> status = new ArrayList<>();
        final List<byte[]> data = new ArrayList<>();
        // Status values are collected in order, so later checks can look at both the last value
        // and how often each value was reported.
        BleGattManager.getInstance(app, null, config).connect(info, new ChannelDriver.ChannelListener() {
            @Override
            public void onStatusChanged(DeviceInfo d, int s, Protocol protocol) {
                status.add(s);
            }

            @Override
            public void onDataReceived(DataMessage message) {
                data.add((byte[]) message.getData());
            }

            @Override
            public void onSendProgress(int currentLength, int totalLength) {
            }

            @Override
            public void onMtuChanged(int value) {
            }
        });
        // The write below only goes out after status 666 has been reported.
        Links.await(() -> status.contains(666), 5);

        byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
        // The request is framed with a "{}" body and 7 among its header values, then routed over
        // BLE to the device.
        ConnectRouter.write(app, Protocol.PROTOCOL_BLE, Wearable.frame(0, 1, 0, 1, 0, 7, body), device);
        Links.await(() -> !data.isEmpty(), 5);
        byte[] answer = data.get(0);
        // In the reply, byte 2 reads 0x80, bytes 3 and 4 read 1 and 0, and byte 7 holds the 7 the
        // request was framed with; the device's own record shows it got the body "{}" under 1 and
        // 0.
        assertEquals(0x80, answer[2] & 0xFF);
        assertArrayEquals(new byte[]{1, 0}, new byte[]{answer[3], answer[4]});
        assertEquals(7, answer[7]);
        assertEquals("{}", glasses.lastRequest(1, 0).body);

        ConnectRouter.disconnect(info);
        // After disconnect the last status is 444, and it was reported exactly once.
        assertEquals(Integer.valueOf(444), status.get(status.size() - 1));
        assertEquals(1, Collections.frequency(status, 444));
    }
}
