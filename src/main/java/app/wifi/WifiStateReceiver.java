/*
 * A broadcast receiver that turns Wi-Fi system broadcasts into subclass callbacks: radio on or
 * off, scan results ready, and network connected or disconnected. onReceive matches the intent
 * action, logs it, and dispatches to at most one abstract method. The subclass supplies the
 * reactions and receives only the actions it is registered for.
 */
package app.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.talteno.base.wifi.WifiHelper;
import com.talteno.base.utils.LawkLogger;

import java.util.List;

public abstract class WifiStateReceiver extends BroadcastReceiver
{

    public abstract void onWifiEnabled();

    public abstract void onWifiDisabled();

    public abstract void onConnected(String ssid);

    public abstract void onDisconnected();

    public abstract void onScanResults(List<ScanResult> scanResults);

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (null == intent)
        {
            return;
        }

        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION))
        {
            LawkLogger.logWarn("WifiBroadcastReceiver onReceive = " + intent.getAction());
            // A missing state extra reads as 0, which matches no case here. Only ENABLED and
            // DISABLED dispatch, so transitional states such as enabling are ignored.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0))
            {
                case WifiManager.WIFI_STATE_ENABLED:
                    onWifiEnabled();
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    onWifiDisabled();
                    break;
            }
        } else if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        {
            LawkLogger.logWarn("WifiBroadcastReceiver onReceive = " + intent.getAction());
            // Results are fetched from WifiHelper rather than the intent. onScanResults fires only
            // when Wi-Fi is on and the list is non-null and non-empty, so an empty scan produces
            // no callback.
            List<ScanResult> scanResultList = WifiHelper.getScanResults();
            if (WifiHelper.isWifiEnabled() && null != scanResultList && scanResultList.size() > 0)
            {
                onScanResults(scanResultList);
            }
        } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        {
            LawkLogger.logWarn("WifiBroadcastReceiver onReceive = " + intent.getAction());

            // Only the CONNECTED and DISCONNECTED states dispatch; intermediate states such as
            // connecting are dropped without a callback.
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != networkInfo)
            {
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED))
                {
                    // The SSID is read from WifiHelper at callback time, not taken from the
                    // broadcast.
                    onConnected(WifiHelper.getCurrentSsid());
                } else if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED))
                {
                    onDisconnected();
                }

            }

        }
    }
}
