package wearable;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;
import android.os.PatternMatcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

/**
 * Robolectric's ConnectivityManager, where a request for a Wi-Fi network (by name and
 * passphrase) is answered by the WearableHotspot in range: available when it lets the phone in,
 * unavailable otherwise.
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
