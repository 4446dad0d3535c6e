/*
 * Tests BleCommunicationsManager.sendRequest against simulated glasses that echo a request's text
 * back. The cases cover long bodies that travel in chunks, an answer over the serial link, a
 * timeout when the glasses stay silent, resending of lost packets, an answer frame given directly
 * to resolveResponseData, and an immediate failure with no link. Every request uses the same
 * callback, which stores either the response or the failure code; the tests then wait until one of
 * them is set. setUp connects over BLE and tearDown disconnects.
 */
package com.talteno.base.bluetooth.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ble.error.BleErrorCode;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import wearable.Links;
import wearable.PhoneLinks;
import wearable.ShadowWearableDevice;
import wearable.Wearable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWearableDevice.class)
public class BleCommunicationsManagerTest {
    /** A command the glasses answer by echoing the request's "text" as the answer's data. */
    private static final int ECHO = 0x20;

    private Wearable glasses;
    /**
     * Set by the callback, and both start null in each test because JUnit makes a new instance per
     * method; a non-null value ends await.
     */
    private BleResponse response;
    private Integer failure;

    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onResponse(BleResponse bleResponse) {
            response = bleResponse;
        }

        @Override
        public void onFail(int errorCode, String message) {
            failure = errorCode;
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        glasses = echoing("LAWK S1 Test", "Meta Lens S3");
        PhoneLinks.connectBle(app, glasses, "00:11:22:33:44:77");
    }

    private static Wearable echoing(String name, String model) {
        return new Wearable(name, model, "1.0.0", "SN1") {
            @Override
            protected JSONObject answer(int command, int child, JSONObject request) throws JSONException {
                if (command == ECHO) {
                    // Code 0, message ok, and the request's text as data, which the tests compare
                    // through getData.
                    return result(0, "ok", request.getString("text"));
                }
                return super.answer(command, child, request);
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        PhoneLinks.disconnect();
    }

    /**
     * Cycles through a to z, giving an ASCII string of exactly the requested length.
     */
    private static String text(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append((char) ('a' + i % 26));
        }
        return builder.toString();
    }

    private void await() throws Exception {
        // Waits with a limit of 10 for either outcome.
        Links.await(() -> response != null || failure != null, 10);
    }

    @Test
    public void longRequestGoesInChunksAndItsAnswerReachesTheCallback() throws Exception {
        String body = new JSONObject().put("text", text(1000)).toString();
        // Command, child, JSON body, callback, a 5000 ms timeout, then false.
        BleCommunicationsManager.getInstance().sendRequest(ECHO, 1, body, callback, 5000L, false);
        await();

        // The glasses reassembled the chunks into exactly the JSON string that was sent.
        assertEquals(body, glasses.lastRequest(ECHO, 1).body);
        assertEquals(0, response.getCode());
        assertEquals(text(1000), response.getData());
        assertEquals(ECHO, response.getModuleCommand());
        assertEquals(1, response.getChildCommand());
    }

    /** A View answers over the serial link, where the parser takes its frames out of the stream. */
    @Test
    public void aViewsLongAnswerOverTheSerialLinkReachesTheCallback() throws Exception {
        // Replaces the BLE link with a serial link to glasses of the second model, so the answer
        // goes through the stream parser.
        PhoneLinks.disconnect();
        glasses = echoing("LAWK View Test", "LAWK View");
        PhoneLinks.connectSpp(RuntimeEnvironment.getApplication(), glasses, "00:11:22:33:44:88");
        String body = new JSONObject().put("text", text(1000)).toString();
        BleCommunicationsManager.getInstance().sendRequest(ECHO, 4, body, callback, 5000L, false);
        await();

        assertEquals(text(1000), response.getData());
    }

    @Test
    public void requestWithoutAnswerTimesOutIntoTheFailure() throws Exception {
        // The glasses stay silent for this command and child, so only the 300 ms timeout can end
        // the wait.
        glasses.keepSilent(ECHO, 2);
        BleCommunicationsManager.getInstance().sendRequest(ECHO, 2, "{\"text\":\"x\"}", callback, 300L, false);
        await();

        assertEquals(Integer.valueOf(BleErrorCode.BLE_TIMEOUT.getCode()), failure);
    }

    @Test
    public void packetsTheGlassesMissedAreSentAgainAtTheirPlace() throws Exception {
        // The glasses are set to drop packets of this request; the 1200-character body still
        // arriving whole shows that the missed chunks were resent in place.
        glasses.losePackets(ECHO, 3, 1);
        String body = new JSONObject().put("text", text(1200)).toString();
        BleCommunicationsManager.getInstance().sendRequest(ECHO, 3, body, callback, 5000L, false);
        await();

        assertEquals(body, glasses.lastRequest(ECHO, 3).body);
        assertEquals(text(1200), response.getData());
    }

    @Test
    public void versionOneAnswerHandsOnItsDataValue() throws Exception {
        // Silence for command 1, child 0 leaves the hand-built frame below as the only answer.
        glasses.keepSilent(1, 0);
        BleCommunicationsManager.getInstance().sendRequest(1, 0, null, callback, 5000L, false);
        Links.await(() -> glasses.lastRequest(1, 0) != null, 5);
        // The frame must carry the session of the sent request so that it matches the pending
        // callback.
        int session = glasses.lastRequest(1, 0).sessionId;

        byte[] body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"model\":\"M\"}}".getBytes(StandardCharsets.UTF_8);
        // A 12-byte header, then the body. Bytes 6–9 hold the session low byte first, and bytes
        // 10–11 hold the body length high byte first. The 42-byte body gives 00 2A and a 54-byte
        // frame.
        byte[] frame = new byte[12 + body.length];
        frame[0] = 1;
        frame[2] = 1;
        frame[4] = 1;
        frame[6] = (byte) session;
        frame[7] = (byte) (session >> 8);
        frame[8] = (byte) (session >> 16);
        frame[9] = (byte) (session >> 24);
        frame[10] = (byte) (body.length >> 8);
        frame[11] = (byte) body.length;
        System.arraycopy(body, 0, frame, 12, body.length);
        // Given directly to the parser rather than through the link; the assertions follow with no
        // wait, so the callback must run before this call returns.
        BleCommunicationsManager.getInstance().resolveResponseData(frame);

        assertNotNull(response);
        // The data object is handed on as its JSON text.
        assertEquals("{\"model\":\"M\"}", response.getData());
    }

    @Test
    public void requestWhileNotConnectedFailsAtOnce() throws Exception {
        PhoneLinks.disconnect();
        // No wait here: the not-connected failure must arrive during sendRequest itself, with no
        // response.
        BleCommunicationsManager.getInstance().sendRequest(ECHO, 4, null, callback, 5000L, false);

        assertEquals(Integer.valueOf(BleErrorCode.BLE_NOT_CONNECTED.getCode()), failure);
        assertTrue(response == null);
    }
}
