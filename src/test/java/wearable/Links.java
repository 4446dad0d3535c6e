package wearable;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talteno.base.db.DataStoreUtils;
import com.talteno.base.utils.LawkLogger;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Test steps shared by the link tests: what the app starts with, and waiting on the main looper.
 */
public final class Links {
    /** The BLE glasses' service, write and notify characteristics (app.bluetooth.uuid2.BleServiceUuids). */
    public static final UUID BLE_SERVICE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_WRITE = UUID.fromString("0000ff11-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_NOTIFY = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");

    private static boolean logging;

    private Links() {
    }

    /** What the app's start-up sets up for the link code: the logger and the data stores. */
    public static synchronized void startApp(Application app) {
        if (!logging) {
            LawkLogger.INSTANCE.initLogger(app, "1", "test");
            logging = true;
        }
        DataStoreUtils.INSTANCE.init(app);
    }

    /** Runs the main looper until the condition holds, for at most the given seconds. */
    public static void await(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            // the clock moves on with the wait, so delayed work (timeouts) comes due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
