/*
 * Drives OtaPlugin as Dart would: setUp registers it on a FlutterEngine, and each test sends
 * startOta or stopOta over CHANNEL with callFromDart, then reads back the calls the plugin made to
 * Dart. Those calls are delivered through the main looper, so awaitCall and the waiting loops keep
 * idling it while polling getCallsToDart, which holds every call so far in order. The Bluetooth
 * side is Robolectric's: the remote device is the one for MAC, and deviceSide reads what the
 * plugin wrote to the socket.
 */
package app.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Looper;

import com.actions.OtaConfig;
import com.talteno.base.utils.LawkLogger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class OtaPluginTest {
    private static final String CHANNEL = "com.obraria.phone.flutter.net/acts_ota_plugin";
    private static final String MAC = "00:11:22:AA:BB:CC";

    private Application app;
    private FlutterEngine engine;
    private DartExecutor dart;
    private BluetoothDevice device;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LawkLogger.INSTANCE.initLogger(app, "1", "1.0");
        // Granted before any call, so every test runs with both Bluetooth permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        engine = new FlutterEngine(app);
        engine.getPlugins().add(new OtaPlugin());
        dart = engine.getDartExecutor();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(MAC);
    }

    private File firmware(int length) throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            // Byte i is i mod 256 as a signed byte, so the last byte of a 1000-byte file is (byte)
            // 999.
            data[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private Map<String, Object> startArgs(File file) {
        Map<String, Object> args = new HashMap<>();
        args.put("deviceMAC", MAC);
        args.put("deviceName", "glasses");
        args.put("filePath", file.getPath());
        return args;
    }

    /** The device end of the link the plugin opens (Robolectric hands out one socket). */
    private InputStream deviceSide() throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString(OtaConfig.DEFAULT_SERVICE_UUID));
        return shadowOf(socket).getOutputStreamSink();
    }

    private List<String> methodsToDart() {
        List<String> methods = new ArrayList<>();
        for (DartExecutor.DartCall call : dart.getCallsToDart()) {
            methods.add(call.method);
        }
        return methods;
    }

    private DartExecutor.DartCall awaitCall(String method) throws Exception {
        // Polls for up to five seconds; each pass idles the main looper so posted calls reach
        // Dart, then scans all calls made so far, so a call made earlier than expected is still
        // found.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (DartExecutor.DartCall call : dart.getCallsToDart()) {
                if (call.method.equals(method)) {
                    return call;
                }
            }
            Thread.sleep(10);
        }
        // The message lists every method that did reach Dart, showing how far the plugin got.
        throw new AssertionError(method + " never reached Dart; calls: " + methodsToDart());
    }

    @Test
    public void startOtaSendsTheFirmwareAndReportsProgressStateAndSuccess() throws Exception {
        File file = firmware(1000);

        DartExecutor.Reply reply = dart.callFromDart(CHANNEL, "startOta", startArgs(file));
        assertTrue(reply.toString(), reply.isSuccess());
        // startOta answers true at once; the transfer and its reports follow afterwards.
        assertEquals(true, reply.getResult());

        DartExecutor.DartCall success = awaitCall("onSuccess");
        assertEquals(5, success.arguments);
        // getCallsToDart keeps all calls, so the state change is found after onSuccess whenever it
        // was made.
        DartExecutor.DartCall connected = awaitCall("onStateChanged");
        assertEquals(666, (int) connected.<Integer>argument("stateType"));

        // Every progress value is collected in call order; only the last one is checked.
        List<Object> progress = new ArrayList<>();
        for (DartExecutor.DartCall call : dart.getCallsToDart()) {
            if (call.method.equals("onOTAProgressChanged")) {
                progress.add(call.arguments);
            }
        }
        assertEquals(100, progress.get(progress.size() - 1));

        byte[] received = new byte[1000];
        InputStream in = deviceSide();
        int read = 0;
        // read may return fewer bytes than asked, so it loops until all 1000 written bytes are in.
        while (read < received.length) {
            read += in.read(received, read, received.length - read);
        }
        // Matching the last byte shows the whole file was sent, not just a prefix.
        assertEquals((byte) 999, received[999]);
    }

    @Test
    public void stopOtaEndsTheTransferBeforeItSucceeds() throws Exception {
        File file = firmware(4096);
        dart.callFromDart(CHANNEL, "startOta", startArgs(file));
        awaitCall("onOTAProgressChanged");

        // Sent once the first progress report has reached Dart, while the transfer is under way.
        DartExecutor.Reply reply = dart.callFromDart(CHANNEL, "stopOta", null);
        assertEquals(true, reply.getResult());
        // Keeps the main looper running for 1.5 seconds so any late onSuccess or onError would
        // have reached Dart before the checks.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(methodsToDart().contains("onSuccess"));
        assertFalse(methodsToDart().contains("onError"));
        // Asking for the socket again gives the link the plugin used, which must no longer be
        // connected.
        BluetoothSocket link = device.createRfcommSocketToServiceRecord(UUID.fromString(OtaConfig.DEFAULT_SERVICE_UUID));
        assertFalse(link.isConnected());
    }

    @Test
    public void aMissingFirmwareFileIsReportedAsAFailedPreparation() throws Exception {
        File missing = new File(app.getCacheDir(), "no-such-firmware.bin");
        dart.callFromDart(CHANNEL, "startOta", startArgs(missing));

        long end = System.currentTimeMillis() + 5000;
        List<Integer> states = new ArrayList<>();
        // The list is rebuilt from all calls on each pass, until the awaited state code shows up
        // or five seconds pass.
        while (!states.contains(0x0943) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            states.clear();
            for (DartExecutor.DartCall call : dart.getCallsToDart()) {
                if (call.method.equals("onStateChanged")) {
                    states.add(call.<Integer>argument("stateType"));
                }
            }
            Thread.sleep(10);
        }
        assertTrue(states.toString(), states.contains(0x0943));
        // No progress and no success means no transfer began for a file that does not exist.
        assertFalse(methodsToDart().contains("onOTAProgressChanged"));
        assertFalse(methodsToDart().contains("onSuccess"));
    }
}
