package com.talteno.base.wifip2p;

/**
 * WiFi state notification.
 */

public interface WifiStateListener {

	/**
	 * WiFi state event notification.
	 * <p>
	 *
	 * @param newState one of {@link android.net.wifi.WifiManager#WIFI_STATE_DISABLED}
	 *                 {@link android.net.wifi.WifiManager#WIFI_STATE_DISABLING}
	 *                 {@link android.net.wifi.WifiManager#WIFI_STATE_ENABLED}
	 *                 {@link android.net.wifi.WifiManager#WIFI_STATE_ENABLING}
	 *                 {@link android.net.wifi.WifiManager#WIFI_STATE_UNKNOWN}
	 */
	void onWifiStateChanged(int newState);
}
