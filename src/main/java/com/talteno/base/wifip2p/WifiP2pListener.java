package com.talteno.base.wifip2p;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;

/**
 * WiFi P2p state and event notification.
 */

public interface WifiP2pListener {
	/**
	 * WiFi P2P enabled state changed.
	 *
	 * @param newState the new state.
	 */
	void onWifiP2pStateChanged(int newState);

	/**
	 * WiFi P2p peer discovery state changed.
	 *
	 * @param newState the new state.
	 */
	void onDiscoveryStateChanged(int newState);

	/**
	 * WiFi P2P this device changed.
	 *
	 * @param device device description
	 */
	void onThisDeviceChanged(WifiP2pDevice device);

	/**
	 * WiFi P2P peers changed.
	 *
	 * @param peers devices list.
	 */
	void onPeersChanged(WifiP2pDeviceList peers);

	/**
	 * Current WiFi P2P group changed.
	 *
	 * @param group p2p group information.
	 */
	void onGroupChanged(WifiP2pGroup group);

	/**
	 * Connection state such as ConnectionInfo changed.
	 *
	 * @param networkInfo the network information.
	 * @param wifiP2pInfo the p2p information.
	 * @param group       the group information.
	 */
	void onConnectionChanged(NetworkInfo networkInfo, WifiP2pInfo wifiP2pInfo,
	                         WifiP2pGroup group);
}
