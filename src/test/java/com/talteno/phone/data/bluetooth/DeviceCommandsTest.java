/*
 * Exercises the phone's singleton command wrappers over a BLE link that setUp opens fresh and
 * tearDown closes for each test. Each test hands a Result to a wrapper, waits for either callback,
 * then checks the mapped value or error together with what the other end stored or recorded. The
 * wrappers covered are brightness, device info, sports start, realtime data and stop, the
 * virtual-human start, notification forwarding, the OTA version check, and binding and unbinding.
 */
package com.talteno.phone.data.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.talteno.base.bluetooth.service.LwkBlueClientHelper;
import com.talteno.base.model.GlassesInfo;
import com.talteno.phone.data.bluetooth.model.RealtimeSportData;
import com.talteno.phone.notification.NotificationData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ble.error.BleErrorCode;
import wearable.Links;
import wearable.PhoneLinks;
import wearable.Wearable;

/** The command wrappers against the glasses stand-in: each sends its command and maps the answer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {
    /**
     * A new instance is made for each test, so settings, the sport mode or the bound user changed
     * by one test are not seen by the next.
     */
    private Wearable glasses;

    /** What a wrapper reported: the success value, or the failure code and message. */
    static final class Result<T> implements Callback<T> {
        T data;
        /**
         * An Integer rather than an int, so null means no failure yet and stays distinct from a
         * real code of 0.
         */
        Integer code;
        String msg;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFail(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        /**
         * Waits until either callback has stored something and returns this so calls can chain; a
         * success carrying null data would never end the wait.
         */
        Result<T> await() throws Exception {
            Links.await(() -> data != null || code != null, 10);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        // The second to fourth arguments are what the info test reads back as model, software
        // version and serial number.
        glasses = new Wearable("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN9");
        PhoneLinks.connectBle(app, glasses, "00:11:22:33:44:AA");
    }

    @After
    public void tearDown() throws Exception {
        PhoneLinks.disconnect();
    }

    @Test
    public void deviceSettingsSetsTheBrightness() throws Exception {
        Result<Integer> result = new Result<>();
        DeviceSettings.getInstance().setBrightness(80, result);

        // Success maps to 0, and the stored setting shows the brightness is sent as the string
        // "80".
        assertEquals(Integer.valueOf(0), result.await().data);
        assertEquals("80", glasses.getSetting("brightness_value"));
    }

    @Test
    public void glassesInfoIsReadFromTheGlassesAnswer() throws Exception {
        Result<GlassesInfo> result = new Result<>();
        GlassesInfoRequester.getInstance().fetchGlassesInfo(result);

        GlassesInfo info = result.await().data;
        assertEquals("Meta Lens S3", info.getModel());
        assertEquals("1.0.0", info.getSw_version());
        assertEquals("SN9", info.getSn());
    }

    @Test
    public void sportsStartReportAndStop() throws Exception {
        Result<Integer> started = new Result<>();
        // Starts mode 2 on route "route-1" with null as the third argument, which the wrapper
        // accepts.
        SportsBluetoothManager.getInstance().startSports(2, "route-1", null, started);
        assertEquals(Integer.valueOf(0), started.await().data);
        assertEquals(2, glasses.getSportMode());

        Result<RealtimeSportData> data = new Result<>();
        SportsBluetoothManager.getInstance().fetchRealtimeData("run-1", data);
        assertNotNull(data.await().data);
        // The request recorded under the pair 4, 4 carries a JSON body holding only the run id.
        assertEquals("{\"id\":\"run-1\"}", glasses.lastRequest(4, 4).body);

        Result<Integer> stopped = new Result<>();
        SportsBluetoothManager.getInstance().stopSports(stopped);
        assertEquals(Integer.valueOf(0), stopped.await().data);
        // After stopping, the sport mode reads -1.
        assertEquals(-1, glasses.getSportMode());
    }

    @Test
    public void sportsControllerStartsWithTheVirtualHuman() throws Exception {
        Result<Integer> result = new Result<>();
        SportsController.getInstance().startSports("coach", result);

        assertEquals(Integer.valueOf(0), result.await().data);
        // The virtual human's name travels as the name field of the recorded request's JSON body.
        assertEquals("coach", new JSONObject(glasses.lastRequest(9, 1).body).getString("name"));
    }

    @Test
    public void notificationIsForwardedAsJson() throws Exception {
        Result<Integer> result = new Result<>();
        NotificationSender.getInstance().sendNotification(
                new NotificationData("Mail", "com.mail", "Hi", "See you", "2026-12-14 20:00:00"), result);

        assertEquals(Integer.valueOf(0), result.await().data);
        assertEquals("com.mail", new JSONObject(glasses.lastRequest(33, 0).body).getString("packageName"));
    }

    @Test
    public void otaCheckMapsTheGlassesRefusalToItsError() throws Exception {
        Result<Integer> older = new Result<>();
        // Version 0.9.0 is below the connected device's 1.0.0, so the check is refused and both
        // the code and the message come from the OTA error enum.
        OtaUpdater.getInstance().startOtaUpdate(new OtaBleInfo("0.9.0", 1000L, "bWQ1", 1, 1, "b1"), older);
        // await must come before reading code and msg, because the callback fills them
        // asynchronously.
        older.await();
        assertEquals(Integer.valueOf(OtaError.UPGRADE_ROM_APP_CHECK_RESULT_VERSION_ERROR.getCode()), older.code);
        assertEquals(OtaError.UPGRADE_ROM_APP_CHECK_RESULT_VERSION_ERROR.getMessage(), older.msg);

        Result<Integer> newer = new Result<>();
        // Version 1.1.0 is above 1.0.0, so the same call succeeds with 0.
        OtaUpdater.getInstance().startOtaUpdate(new OtaBleInfo("1.1.0", 1000L, "bWQ1", 1, 1, "b2"), newer);
        assertEquals(Integer.valueOf(0), newer.await().data);
    }

    @Test
    public void bindingByAnotherUserIsRefusedAndUnbindingDropsTheLink() throws Exception {
        Result<Integer> bound = new Result<>();
        GlassesBindManager.getInstance().bindGlasses("u1", "Ann", bound);
        assertEquals(Integer.valueOf(0), bound.await().data);
        assertEquals("u1", glasses.getBoundUser());

        Result<Integer> other = new Result<>();
        GlassesBindManager.getInstance().bindGlasses("u2", "Bob", other);
        // While u1 is still bound, a bind by u2 fails with the bind-status user error.
        assertEquals(Integer.valueOf(BleErrorCode.BLE_BIND_STATUS_USER_ERROR.getCode()), other.await().code);
        // an unknown device code leaves the shared unknown-error constant as it was
        BleErrorCode.Companion.fromCode(5);
        assertEquals(17, BleErrorCode.BLE_UNKNOWN_ERROR.getCode());

        Result<Integer> unbound = new Result<>();
        GlassesBindManager.getInstance().unbindGlasses("settings", "u1", unbound);
        assertEquals(Integer.valueOf(0), unbound.await().data);
        assertEquals(null, glasses.getBoundUser());
        // Unbinding also drops the BLE link, which shows through the client helper.
        assertFalse(LwkBlueClientHelper.getInstance().isDeviceConnected());
    }
}
