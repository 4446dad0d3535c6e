/*
 * Checks that a request sent by simulated glasses over a BLE link reaches the handler registered
 * for its command, and that the glasses get an acknowledgement. It also checks that a repeat with
 * the same session id is acknowledged again but handled only once. setUp connects a fresh link,
 * clears the manager's record of dispatched sessions and registers the handler; tearDown
 * unregisters the handler and disconnects, since the manager is a singleton.
 */
package com.talteno.base.bluetooth.handler;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talteno.base.bluetooth.protocol.BleRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wearable.Links;
import wearable.PhoneLinks;
import wearable.Wearable;

@RunWith(RobolectricTestRunner.class)
public class BleRequestHandlerManagerTest {
    /** A command only the glasses send. */
    private static final int EVENT = 0x30;

    private Wearable glasses;
    /**
     * Records each request passed to the handler, in order of arrival.
     */
    private final List<BleRequest> handled = new CopyOnWriteArrayList<>();
    private final RequestListener2 handler = handled::add;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        glasses = new Wearable("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN1");
        PhoneLinks.connectBle(app, glasses, "00:11:22:33:44:99");
        // a fresh link: session ids seen on earlier links do not count as repeats
        BleRequestHandlerManager.getInstance().clearDispatched();
        BleRequestHandlerManager.getInstance().addRequestHandler(EVENT, handler);
    }

    @After
    public void tearDown() throws Exception {
        BleRequestHandlerManager.getInstance().removeRequestHandler(EVENT, handler);
        PhoneLinks.disconnect();
    }

    @Test
    public void glassesRequestReachesTheHandlerOfItsCommandAndIsAcknowledged() throws Exception {
        int session = glasses.request(EVENT, 1, "{\"event\":\"tap\"}");
        // Handling and acknowledgement arrive asynchronously, so this waits for both, with a limit
        // of 5.
        Links.await(() -> !handled.isEmpty() && !glasses.answers(EVENT, 1).isEmpty(), 5);

        BleRequest request = handled.get(0);
        assertEquals(EVENT, request.getModuleCommand());
        assertEquals(1, request.getChildCommand());
        assertEquals(session, request.getSessionId());
        assertEquals("{\"event\":\"tap\"}", request.getDataString());
        // The acknowledgement body carries code 0.
        assertEquals("{\"code\":0}", glasses.answers(EVENT, 1).get(0).body);
    }

    @Test
    public void repeatedRequestIsAcknowledgedAgainButHandledOnce() throws Exception {
        int session = glasses.request(EVENT, 2, "{\"event\":\"hold\"}");
        Links.await(() -> glasses.answers(EVENT, 2).size() == 1, 5);
        // Reuses the first request's session id, which is what marks it as a repeat.
        glasses.request(EVENT, 2, session, "{\"event\":\"hold\"}");
        Links.await(() -> glasses.answers(EVENT, 2).size() == 2, 5);

        // Two acknowledgements came back, yet the handler saw only one request.
        assertEquals(1, handled.size());
    }
}
