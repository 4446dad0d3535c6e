package wearable;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.net.InetAddress;
import java.security.SecureRandom;

/**
 * Robolectric's WifiP2pManager, playing the phone's Wi-Fi Direct as the framework reports it: the
 * device name (the hidden setDeviceName, which the project calls by reflection), a group this
 * phone owns (a "DIRECT-xy-" name after the device name and a generated passphrase), its removal,
 * and the requests that cancel or clear; each answers its action listener on the main looper and
 * sends the framework's broadcasts (this device changed, connection changed with the group and
 * its info). The group owner's address is this machine's loopback. Glasses join the group with its
 * name and passphrase ({@link #join}).
 */
@Implements(WifiP2pManager.class)
public class ShadowWifiDirect extends ShadowWifiP2pManager {
    private static final String ADDRESS = "02:00:00:00:01:00";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String deviceName = "Android";
    private static volatile WifiP2pGroup group;

    /** The group this phone owns, or null. */
    public static WifiP2pGroup group() {
        return group;
    }

    private static WifiP2pDevice self() {
        WifiP2pDevice device = new WifiP2pDevice();
        device.deviceName = deviceName;
        device.deviceAddress = ADDRESS;
        device.status = group != null ? WifiP2pDevice.CONNECTED : WifiP2pDevice.AVAILABLE;
        return device;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void succeed(WifiP2pManager.ActionListener listener) {
        if (listener != null) {
            post(listener::onSuccess);
        }
    }

    private static void connectionChanged() {
        WifiP2pGroup current = group;
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = current != null;
        info.isGroupOwner = current != null;
        info.groupOwnerAddress = current != null ? InetAddress.getLoopbackAddress() : null;
        NetworkInfo network = ShadowNetworkInfo.newInstance(
                current != null ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true,
                current != null ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        Intent intent = new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, network)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, current != null ? new WifiP2pGroup(current) : new WifiP2pGroup());
        post(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent));
    }

    @Implementation
    protected void setDeviceName(WifiP2pManager.Channel channel, String name, WifiP2pManager.ActionListener listener) {
        deviceName = name;
        succeed(listener);
        Intent intent = new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, self());
        post(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent));
    }

    @Implementation
    @Override
    protected void createGroup(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder passphrase = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            passphrase.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        WifiP2pGroup created = new WifiP2pGroup();
        created.setNetworkName("DIRECT-" + letters.charAt(RANDOM.nextInt(26)) + letters.charAt(RANDOM.nextInt(26)) + "-" + deviceName);
        created.setPassphrase(passphrase.toString());
        created.setIsGroupOwner(true);
        created.setInterface("p2p-wlan0-0");
        group = created;
        created.setOwner(self());
        setGroupInfo(channel, created);
        succeed(listener);
        connectionChanged();
    }

    @Implementation
    @Override
    protected void removeGroup(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        if (group == null) {
            if (listener != null) {
                post(() -> listener.onFailure(WifiP2pManager.BUSY));
            }
            return;
        }
        group = null;
        setGroupInfo(channel, null);
        succeed(listener);
        connectionChanged();
    }

    @Implementation
    protected void cancelConnect(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    @Implementation
    protected void stopPeerDiscovery(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    @Implementation
    protected void clearLocalServices(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    @Implementation
    protected void requestDeviceInfo(WifiP2pManager.Channel channel, WifiP2pManager.DeviceInfoListener listener) {
        WifiP2pDevice device = self();
        post(() -> listener.onDeviceInfoAvailable(device));
    }

    /**
     * Glasses join the phone's group with the name and passphrase they were given: a client of the
     * group from then on, which the framework reports as a connection change.
     */
    public static boolean join(String networkName, String passphrase, String name, String address) {
        WifiP2pGroup current = group;
        if (current == null || !current.getNetworkName().equals(networkName) || !current.getPassphrase().equals(passphrase)) {
            return false;
        }
        WifiP2pDevice client = new WifiP2pDevice();
        client.deviceName = name;
        client.deviceAddress = address;
        client.status = WifiP2pDevice.CONNECTED;
        current.addClient(client);
        connectionChanged();
        return true;
    }

    /** No group after a run: the next one starts without. */
    public static void clear() {
        group = null;
        deviceName = "Android";
    }
}
