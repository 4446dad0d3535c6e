/*
 * Checks that WifiHelper's join path for newer Android versions, connectWifiHigher29, joins only
 * the hotspot the shadowed connectivity manager publishes. That hotspot is held in the static
 * ShadowHotspotConnectivityManager.hotspot field. setUp starts the app, initialises WifiHelper and
 * publishes one name/password pair. Each test passes a password and then a name, waits until the
 * callback has appended "joined" or "failed" to results, and checks that first entry against
 * isConnected. tearDown disconnects and clears the shared hotspot, so no test inherits a network
 * from the one before it.
 */
package com.talteno.base.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import wearable.Links;
import wearable.ShadowHotspotConnectivityManager;
import wearable.WearableHotspot;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHotspotConnectivityManager.class)
public class WifiHelperTest {
    /**
     * Outcomes in the order the helper reports them; each test reads only the first entry.
     */
    private final List<String> results = new ArrayList<>();
    private final WifiCallback callback = new WifiCallback() {
        @Override
        public void onSuccess() {
            results.add("joined");
        }

        @Override
        public void onFail() {
            results.add("failed");
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        WifiHelper.init(app);
        // The only network that can be joined: a request succeeds only when both its name and its
        // password match this pair.
        ShadowHotspotConnectivityManager.hotspot = new WearableHotspot("LAWK-AP-1234", "secret123");
    }

    @After
    public void tearDown() {
        // Disconnecting before clearing the hotspot leaves the helper with no joined network for
        // the next test's isConnected check.
        WifiHelper.disconnectCurrentNetwork();
        ShadowHotspotConnectivityManager.hotspot = null;
    }

    @Test
    public void joinsTheGlassesHotspotByNameAndPassword() throws Exception {
        // The password comes first and the network name second.
        WifiHelper.connectWifiHigher29("secret123", "LAWK-AP-1234", callback);
        Links.await(() -> !results.isEmpty(), 5);

        assertEquals("joined", results.get(0));
        assertTrue(WifiHelper.isConnected());
    }

    @Test
    public void aCallbackTheCallerKeepsNoReferenceToStillHearsTheJoin() throws Exception {
        // This callback is reachable only through the helper, because the test keeps no variable
        // for it.
        WifiHelper.connectWifiHigher29("secret123", "LAWK-AP-1234", new WifiCallback() {
            @Override public void onSuccess() { results.add("joined"); }
            @Override public void onFail() { results.add("failed"); }
        });
        // Asks for a collection while only the helper still refers to the callback; the join must
        // still be reported through it.
        System.gc();
        Links.await(() -> !results.isEmpty(), 5);

        assertEquals("joined", results.get(0));
    }

    @Test
    public void aHotspotWhoseNameOnlyStartsWithTheAskedNameIsNotJoined() throws Exception {
        // "LAWK-AP" is a prefix of the published name, and the test expects the join to fail, so
        // names must match exactly.
        WifiHelper.connectWifiHigher29("secret123", "LAWK-AP", callback);
        Links.await(() -> !results.isEmpty(), 5);

        assertEquals("failed", results.get(0));
        assertFalse(WifiHelper.isConnected());
    }

    @Test
    public void wrongPasswordReportsTheFailure() throws Exception {
        // The name matches but the password does not, which must report "failed" and leave no
        // connection.
        WifiHelper.connectWifiHigher29("wrong", "LAWK-AP-1234", callback);
        Links.await(() -> !results.isEmpty(), 5);

        assertEquals("failed", results.get(0));
        assertFalse(WifiHelper.isConnected());
    }
}
