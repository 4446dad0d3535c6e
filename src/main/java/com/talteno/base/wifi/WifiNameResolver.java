/*
 * Both getConfigKey overloads build the same form, so a scan result can be matched to a saved
 * configuration by comparing keys. For example, SSID Home with capabilities [WPA2-PSK-CCMP] gives
 * "Home"WPA_PSK. Scan results are sorted by searching the capabilities text, and saved
 * configurations by their key-management bits and first WEP key.
 */
package com.talteno.base.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

/**
 * Builds the key a saved network is known by: the quoted SSID followed by its security kind
 * (NONE, WEP, WPA_PSK or WPA_EAP), from a scan result's capabilities or a saved configuration.
 */
public class WifiNameResolver {
    static final String NONE = "NONE";
    static final String WEP = "WEP";
    static final String WPA_PSK = "WPA_PSK";
    static final String WPA_EAP = "WPA_EAP";

    public String getConfigKey(ScanResult result) {
        return quoted(result.SSID) + security(result.capabilities);
    }

    public String getConfigKey(WifiConfiguration config) {
        String kind;
        // The checks run in order, so a configuration that allows both WPA_PSK and WPA_EAP counts
        // as WPA_PSK. A configuration with neither bit and no first WEP key counts as NONE.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            kind = WPA_PSK;
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            kind = WPA_EAP;
        } else if (config.wepKeys[0] != null) {
            kind = WEP;
        } else {
            kind = NONE;
        }
        return quoted(config.SSID) + kind;
    }

    public boolean isOpenNetwork(String configKey) {
        // Every key this class builds ends with its kind, so this suffix test picks out open
        // networks.
        return configKey != null && configKey.endsWith(NONE);
    }

    static String security(String capabilities) {
        if (capabilities == null) {
            return NONE;
        }
        // WEP is tested first, and SAE is grouped with PSK, so [WPA2-PSK-CCMP][SAE] gives WPA_PSK.
        // A null or unmatched string gives NONE.
        if (capabilities.contains(WEP)) {
            return WEP;
        }
        if (capabilities.contains("PSK") || capabilities.contains("SAE")) {
            return WPA_PSK;
        }
        if (capabilities.contains("EAP")) {
            return WPA_EAP;
        }
        return NONE;
    }

    static String quoted(String ssid) {
        if (ssid == null) {
            return "\"\"";
        }
        // An SSID that is already wrapped in quotes, the form saved configurations hold, is kept
        // as it is, so both sources end up quoted once. A lone quote has length 1 and gets
        // wrapped.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid;
        }
        return "\"" + ssid + "\"";
    }
}
