/*
 * Walks WifiDirectHelper through forming a Wi-Fi Direct group as its owner and being found by the
 * glasses over UDP. The test grants the location and nearby-device permissions, initialises
 * WifiP2pHelper and the helper, registers a listener that keeps group changes, and calls
 * createGroupAndListen. It then broadcasts the connection-changed intent the framework sends when
 * a group forms, naming this phone as owner at the loopback address. Once the group is reported
 * and the discovery server runs, a HostDiscoverClient plays the glasses, and both sides must
 * record the loopback address. tearDown stops the client and releases the helper singleton.
 */
package com.talteno.base.wifip2p;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import wearable.Links;

@RunWith(RobolectricTestRunner.class)
public class WifiDirectHelperTest {
    /**
     * Kept in a field so tearDown can stop it even when an assertion fails.
     */
    private HostDiscoverClient glasses;

    @After
    public void tearDown() {
        if (glasses != null) {
            glasses.stop();
        }
        try {
            WifiDirectHelper.getInstance().release();
        } catch (NullPointerException e) {
            // Robolectric's WifiP2pManager lacks cancelConnect; the discovery server is stopped by then
        }
    }

    /** Whether the helper's discovery server listens; read without binding its port, which would race its bind. */
    private static boolean listening(WifiDirectHelper helper) {
        // Reads the helper's private server and that server's running flag by reflection; a helper
        // with no server counts as not listening.
        Object server = ReflectionHelpers.getField(helper, "server");
        return server != null && (Boolean) ReflectionHelpers.getField(server, "running");
    }

    private static int freePort() throws SocketException {
        try (DatagramSocket probe = new DatagramSocket(0)) {
            return probe.getLocalPort();
        }
    }

    @Test
    public void createsTheGroupAndTheGlassesFindThePhoneOverUdp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        // WifiP2pHelper is initialised before WifiDirectHelper.
        WifiP2pHelper.getInstance().init(app);
        WifiDirectHelper helper = WifiDirectHelper.getInstance();
        helper.init(app);
        final List<WifiP2pGroup> groups = new ArrayList<>();
        // Only onGroupChanged records anything; the test waits on it to know the broadcast below
        // reached the helper.
        helper.addWifiP2pActionHandler(new WifiP2pListener() {
            @Override
            public void onWifiP2pStateChanged(int newState) {
            }

            @Override
            public void onDiscoveryStateChanged(int newState) {
            }

            @Override
            public void onThisDeviceChanged(WifiP2pDevice device) {
            }

            @Override
            public void onPeersChanged(WifiP2pDeviceList peers) {
            }

            @Override
            public void onGroupChanged(WifiP2pGroup group) {
                groups.add(group);
            }

            @Override
            public void onConnectionChanged(NetworkInfo networkInfo, WifiP2pInfo wifiP2pInfo, WifiP2pGroup group) {
            }
        });
        final List<byte[]> phoneSaw = new ArrayList<>();
        // The second argument is the server's callback; it stores the address bytes of each client
        // that asks.
        assertTrue(helper.createGroupAndListen(null, (server, client) -> phoneSaw.add(client)));

        // the framework reports the group formed with this phone as its owner
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Connection details of a formed group with this device as owner; the helper reacts to the
        // broadcast carrying them.
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = true;
        info.groupOwnerAddress = loopback;
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, network)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, new WifiP2pGroup()));
        // Both the group report and a running discovery server are needed before the client sends,
        // or its request could go unanswered.
        Links.await(() -> !groups.isEmpty() && listening(helper), 20);

        final List<byte[]> glassesSaw = new ArrayList<>();
        // The client sends to port 54321, so the test passes only if the helper's discovery server
        // listens on that port. Its callback keeps its own address as the server's answer reports
        // it.
        glasses = new HostDiscoverClient(loopback, 54321, freePort(), (self, peer) -> glassesSaw.add(self));
        glasses.discover();
        Links.await(() -> !phoneSaw.isEmpty() && !glassesSaw.isEmpty(), 20);

        // The phone saw the glasses at loopback, and the glasses were told their own address is
        // loopback.
        assertArrayEquals(loopback.getAddress(), phoneSaw.get(0));
        assertArrayEquals(loopback.getAddress(), glassesSaw.get(0));
    }
}
