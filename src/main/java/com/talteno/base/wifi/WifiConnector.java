package com.talteno.base.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Joins an access point through saved configurations (the way before API 29): finds the saved
 * configuration of a scan result, saves and enables a new one, or enables a saved one.
 */
public final class WifiConnector {
    public static final WifiNameResolver resolver = new WifiNameResolver();

    private WifiConnector() {
    }

    /** The saved configuration whose key is configKey, or null. */
    @SuppressLint("MissingPermission")
    public static WifiConfiguration findConfiguration(WifiManager wifiManager, ScanResult result, String configKey) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return null;
        }
        for (WifiConfiguration config : configs) {
            if (config.SSID != null && configKey.equals(resolver.getConfigKey(config))) {
                return config;
            }
        }
        return null;
    }

    /**
     * Saves a configuration for the scan result (open when password is null) and switches to it.
     * For an open network, older saved open networks beyond openNetworksKept are dropped first.
     */
    public static boolean connectToNewNetwork(Context context, WifiManager wifiManager, ScanResult result,
                                              String password, int openNetworksKept) {
        String kind = WifiNameResolver.security(result.capabilities);
        int securityType;
        if (WifiNameResolver.WEP.equals(kind)) {
            securityType = WifiHelper.SECURITY_WEP;
        } else if (WifiNameResolver.NONE.equals(kind)) {
            securityType = WifiHelper.SECURITY_OPEN;
            trimOpenNetworks(wifiManager, openNetworksKept - 1);
        } else {
            securityType = WifiHelper.SECURITY_WPA;
        }
        WifiConfiguration config = WifiHelper.createConfiguration(result.SSID, password, securityType);
        config.BSSID = result.BSSID;
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1) {
            return false;
        }
        config.networkId = networkId;
        return connectToConfiguredNetwork(context, wifiManager, config, false);
    }

    /** Enables the saved configuration alone and (re)joins it. */
    public static boolean connectToConfiguredNetwork(Context context, WifiManager wifiManager,
                                                     WifiConfiguration config, boolean reassociate) {
        if (!wifiManager.enableNetwork(config.networkId, true)) {
            return false;
        }
        return reassociate ? wifiManager.reassociate() : wifiManager.reconnect();
    }

    /** Removes the saved open networks with the lowest priority until at most keep remain. */
    @SuppressLint("MissingPermission")
    private static void trimOpenNetworks(WifiManager wifiManager, int keep) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return;
        }
        List<WifiConfiguration> open = new ArrayList<>();
        for (WifiConfiguration config : configs) {
            if (resolver.isOpenNetwork(resolver.getConfigKey(config))) {
                open.add(config);
            }
        }
        if (open.size() <= Math.max(keep, 0)) {
            return;
        }
        Collections.sort(open, new Comparator<WifiConfiguration>() {
            @Override
            public int compare(WifiConfiguration a, WifiConfiguration b) {
                return Integer.compare(a.priority, b.priority);
            }
        });
        for (int i = 0; i < open.size() - Math.max(keep, 0); i++) {
            wifiManager.removeNetwork(open.get(i).networkId);
        }
        wifiManager.saveConfiguration();
    }
}
