package wearable;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;
import android.os.PatternMatcher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import java.net.InetAddress;

/**
 * Robolectric's ConnectivityManager, where a request for a Wi-Fi network (by name and
 * passphrase) is answered by the WearableHotspot in range: available when it lets the phone in,
 * unavailable otherwise. On a join the phone's Wi-Fi gets the network's DHCP info, with the
 * glasses' address (this machine in runs) as the gateway and DHCP server.
 */
@Implements(ConnectivityManager.class)
public class ShadowHotspotConnectivityManager extends ShadowConnectivityManager {
    /** The hotspot in range; none means every request is unavailable. */
    public static volatile WearableHotspot hotspot;
    /** Whether the phone has joined the hotspot. */
    public static volatile boolean joined;
    private static int nextNetId = 100;

    @Implementation
    @Override
    protected void requestNetwork(NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        super.requestNetwork(request, callback);
        NetworkSpecifier specifier = request.getNetworkSpecifier();
        WearableHotspot ap = hotspot;
        boolean joined = false;
        if (ap != null && specifier instanceof WifiNetworkSpecifier) {
            WifiNetworkSpecifier wifi = (WifiNetworkSpecifier) specifier;
            PatternMatcher name = wifi.ssidPatternMatcher;
            joined = ap.accepts(name.getPath(), name.getType() == PatternMatcher.PATTERN_PREFIX,
                    wifi.wifiConfiguration.preSharedKey);
        }
        final boolean available = joined;
        if (joined) {
            ShadowHotspotConnectivityManager.joined = true;
            byte[] glasses = InetAddress.getLoopbackAddress().getAddress();
            DhcpInfo dhcp = new DhcpInfo();
            // DhcpInfo holds addresses low byte first
            for (int i = 0; i < 4; i++) dhcp.gateway |= (glasses[i] & 0xff) << (8 * i);
            dhcp.serverAddress = dhcp.gateway;
            Shadows.shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                    .setDhcpInfo(dhcp);
        }
        final Network network = ShadowNetwork.newInstance(nextNetId++);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) {
                callback.onAvailable(network);
            } else {
                callback.onUnavailable();
            }
        });
    }
}
