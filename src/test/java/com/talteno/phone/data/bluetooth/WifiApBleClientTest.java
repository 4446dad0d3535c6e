/*
 * Drives the hotspot flow end to end. The glasses are configured in advance with a hotspot name,
 * password and port, the phone asks them over BLE to open it and joins it through WifiHelper, and
 * closing it turns the hotspot off and leaves the phone disconnected. A custom
 * connectivity-manager shadow supplies the hotspot the phone sees, and tearDown clears it along
 * with the network and BLE link so no state carries over.
 */
package com.talteno.phone.data.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talteno.base.wifi.WifiHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wearable.Links;
import wearable.PhoneLinks;
import wearable.ShadowHotspotConnectivityManager;
import wearable.Wearable;
import wearable.WearableHotspot;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHotspotConnectivityManager.class)
public class WifiApBleClientTest {

    @After
    public void tearDown() throws Exception {
        WifiHelper.disconnectCurrentNetwork();
        // The field is static and outlives the test instance, so it is reset here.
        ShadowHotspotConnectivityManager.hotspot = null;
        PhoneLinks.disconnect();
    }

    @Test
    public void glassesOpenTheirHotspotThePhoneJoinsItAndClosesItAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        WifiHelper.init(app);
        Wearable glasses = new Wearable("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN7");
        // The glasses and the shadow use the same SSID and password so the network the glasses
        // announce is the one the phone can join; the port comes back later as the string "4321".
        glasses.setHotspot("LAWK-AP-77", "pw123456", 4321);
        ShadowHotspotConnectivityManager.hotspot = new WearableHotspot("LAWK-AP-77", "pw123456");
        PhoneLinks.connectBle(app, glasses, "00:11:22:33:44:BB");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so it is already added to a set-up
        // activity when startAndConnectAp receives it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "wifi").commitNow();

        // A copy-on-write list, because callbacks may arrive on another thread while the test
        // thread polls it.
        final List<String> events = new CopyOnWriteArrayList<>();
        WifiApBleClient.WifiApStartCallback callback = new WifiApBleClient.WifiApStartCallback() {
            @Override
            public void onWifiConnected(String ssid) {
                events.add("joined " + ssid);
            }

            @Override
            public void onError(String ssid, int code, String errorMsg) {
                events.add("error " + code);
            }

            @Override
            public void onStartError(int code, String errorMsg) {
                events.add("start error " + code);
            }
        };
        WifiApBleClient.getInstance().startAndConnectAp(fragment, callback);
        // Waits for the first event of any kind, so a start or join error lands in events.get(0)
        // and the next assertion shows its code.
        Links.await(() -> !events.isEmpty(), 10);

        assertEquals("joined LAWK-AP-77", events.get(0));
        assertTrue(glasses.isHotspotOn());
        // The client keeps the port the glasses reported as a string.
        assertEquals("4321", WifiApBleClient.getInstance().getPort());
        assertTrue(WifiHelper.isConnected());

        // Reuses the callback recorder from DeviceCommandsTest, which is package-private and sits
        // in the same package.
        DeviceCommandsTest.Result<Integer> closed = new DeviceCommandsTest.Result<>();
        WifiApBleClient.getInstance().closeAp(closed);
        assertEquals(Integer.valueOf(0), closed.await().data);
        assertFalse(glasses.isHotspotOn());
        assertFalse(WifiHelper.isConnected());
    }
}
