/*
 * Wraps the platform WifiManager and ConnectivityManager in static state that init must fill
 * first. Most methods check the initialized flag and otherwise return null, an empty string or
 * false, or report onFail. connectWifiHigher29 registers a network request whose
 * WifiNetworkCallback binds the process to that network and reports to a WifiCallback. connectWifi
 * instead joins through saved or new configurations via WifiConnector and blocks while polling the
 * current SSID. Both paths set the shared isConnectAp flag, which disconnectCurrentNetwork clears
 * while releasing the one stored networkCallback; scan refreshes the caches that findScanResult
 * and the getters read.
 */
package com.talteno.base.wifi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talteno.base.utils.LawkLogger;
import com.talteno.base.utils.StringLogKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WifiHelper {

    private static volatile WifiHelper instance = null;
    private static WifiManager wifiManager;
    private static ConnectivityManager connectivityManager;
    private static Application application;
    /**
     * Set true by connectWifi after a confirmed join or a matching saved connection, and by
     * onAvailable; cleared on failure, loss or disconnect. The early already-connected returns
     * report success without touching it.
     */
    public static boolean isConnectAp = false;
    /**
     * Set only by init; the guards use it to avoid touching the managers before init runs.
     */
    public static boolean initialized = false;
    /**
     * Null until the first scan; each scan replaces both this list and configuredNetworks.
     */
    static List<ScanResult> scanResults;
    static List<WifiConfiguration> configuredNetworks;
    /**
     * filterEssResults keeps results whose capabilities equal one of these two strings exactly,
     * with no other tags.
     */
    public static final String ESS_CAPABILITY = "[ESS]";
    public static final String WPS_ESS_CAPABILITY = "[WPS][ESS]";
    /**
     * Accepted by createConfiguration; any other value yields a configuration with only the SSID
     * set.
     */
    public static final int SECURITY_OPEN = 1;
    public static final int SECURITY_WEP = 2;
    public static final int SECURITY_WPA = 3;
    WifiInfo connectionInfo;
    /**
     * The single outstanding specifier request; non-null means it is registered with
     * connectivityManager and disconnectCurrentNetwork must unregister it.
     */
    private static WifiNetworkCallback networkCallback;

    private WifiHelper() {}

    /**
     * Writes through LawkLogger.logError, while logInfo writes through LawkLogger.logDebug.
     */
    private static void logDebug(String msg) {
        LawkLogger.logError("WifiManager, " + msg);
    }

    private static void logInfo(String msg) {
        LawkLogger.logDebug("WifiManager, " + msg);
    }

    /**
     * Lazily runs init from the activity's application, and does nothing when Wi-Fi is already on.
     * From Android 11 it only opens the system Wi-Fi panel, whose result arrives in the activity's
     * onActivityResult with request code 1000. Earlier versions switch Wi-Fi on directly.
     */
    public static void openWifi(Activity activity) {
        if (!initialized) {
            init(activity.getApplication());
        }
        if (!wifiManager.isWifiEnabled()) {
            logInfo("openWifi");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.startActivityForResult(new Intent("android.settings.panel.action.WIFI"), 1000);
            } else {
                wifiManager.setWifiEnabled(true);
            }
        }
    }

    /**
     * Runs a fresh scan, then returns the first result whose SSID equals ssid exactly, case
     * included. When several access points share that name, list order decides which BSSID comes
     * back. Returns null when uninitialized or when nothing matches.
     */
    public static ScanResult findScanResult(@androidx.annotation.NonNull String ssid) {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return null;
        }
        scan();
        if (scanResults == null || scanResults.size() == 0) {
            return null;
        }
        for (ScanResult result : scanResults) {
            logInfo("发现Wi-Fi：" + result.SSID);
            if (result.SSID.equals(ssid)) {
                return result;
            }
        }
        return null;
    }

    /**
     * startScan only asks for a scan, and getScanResults returns what the system holds at that
     * moment, which may come from an earlier scan; both caches are overwritten on every call.
     */
    @SuppressLint("MissingPermission")
    public static void scan() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return;
        }
        wifiManager.startScan();
        scanResults = wifiManager.getScanResults();
        configuredNetworks = wifiManager.getConfiguredNetworks();
    }

    static ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    static Application getApplication() {
        return application;
    }

    /**
     * Asynchronous: apart from the early returns, the outcome reaches wifiCallback later through
     * WifiNetworkCallback.
     */
    public static void connectWifiHigher29(String networkPass, String networkSSID, WifiCallback wifiCallback) {
        if (!initialized) {
            logDebug("connectWifiHigher29 WifiManager is not init");
            wifiCallback.onFail();
            return;
        }
        // Quotes are already stripped here, so the value compares directly with the plain
        // networkSSID.
        String currentSsid = getCurrentSsid();
        StringLogKt.logError("connectWifiHigher29 currentSsid = " + currentSsid);
        // Releases any earlier request first, unless it is for the SSID already joined, so at most
        // one network callback stays registered.
        // This runs even when the SSID turns out to be empty.
        if (networkCallback != null && !TextUtils.equals(networkSSID, currentSsid)) {
            disconnectCurrentNetwork();
        }
        // A null or empty SSID fails and clears the flag.
        if (TextUtils.isEmpty(networkSSID)) {
            isConnectAp = false;
            wifiCallback.onFail();
            StringLogKt.logError("connectWifiHigher29 result == null");
            return;
        }
        // Already joined: success is reported at once, and any existing request for this SSID
        // stays registered because the release above was skipped.
        if (networkSSID.equals(currentSsid)) {
            wifiCallback.onSuccess();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier specifier;
            // PATTERN_LITERAL matches only the exact networkSSID, so "Cam" does not match
            // "Camera-01".
            WifiNetworkSpecifier.Builder wifiSpecifierBuilder = WifiSpecifierBuilder.newBuilder()
                    .setSsidPattern(new PatternMatcher(networkSSID, PatternMatcher.PATTERN_LITERAL))
                    .setWpa2Passphrase(networkPass);
            specifier = wifiSpecifierBuilder.build();
            // A default request requires internet access; removing that capability lets an access
            // point without internet satisfy the request.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build();
            // The checks above leave networkCallback null here, so no earlier request is
            // overwritten without being released.
            networkCallback = new WifiNetworkCallback(wifiCallback, networkSSID);
            // For a specifier request the system asks the user to approve the network; approval
            // leads to onAvailable, while refusal or failure leads to onUnavailable.
            connectivityManager.requestNetwork(networkRequest, networkCallback);
        }
    }


    /**
     * Blocking: the polling loops sleep for up to about 22 seconds, so this must run off the main
     * thread. There are five paths: already on result.SSID, ad-hoc refusal, no saved configuration
     * (create and join), saved but not connected (re-enable and join), and saved and connected
     * (success).
     */
    public static void connectWifi(String networkPass, ScanResult result, WifiCallback wifiCallback) {
        if (!initialized) {
            logDebug("WifiManager is not init");
            wifiCallback.onFail();
            return;
        }
        if (result == null) {
            isConnectAp = false;
            wifiCallback.onFail();
            logInfo("result == null");
            return;
        }
        String currentSsid = getCurrentSsid();
        logInfo("currentSsid = " + currentSsid);
        // result.SSID is unquoted, which matches the stripped current SSID.
        if (result.SSID.equals(currentSsid)) {
            wifiCallback.onSuccess();
            return;
        }
        // Ad-hoc networks are refused before any configuration lookup.
        if (isAdHoc(result)) {
            isConnectAp = false;
            wifiCallback.onFail();
            logInfo("isAdHoc");
            return;
        }
        boolean connResult;
        WifiNameResolver wifiNameResolver = WifiConnector.resolver;
        String configKey2 = wifiNameResolver.getConfigKey(result);
        // A null result means no saved configuration exists for this result and key, so a new
        // network must be created.
        final WifiConfiguration existingConfig = WifiConnector.findConfiguration(wifiManager, result, configKey2);
        if (existingConfig == null) {
            // Reads the secure setting, defaulting to 10 when it is absent, and passes it
            // unchanged to connectToNewNetwork.
            int openNetworksEnabled = Settings.Secure.getInt(application.getContentResolver(), "wifi_num_open_networks_kept", 10);
            String configKey = wifiNameResolver.getConfigKey(result);
            // Open networks get a null password, so networkPass is ignored for them.
            boolean isOpen = wifiNameResolver.isOpenNetwork(configKey);
            if (isOpen) {
                connResult = WifiConnector.connectToNewNetwork(application, wifiManager, result, null, openNetworksEnabled);
            } else {
                connResult = WifiConnector.connectToNewNetwork(application, wifiManager, result, networkPass, openNetworksEnabled);
            }
            logInfo("connResult222 = " + connResult);
            if (connResult) {
                // Poll the current SSID up to 20 times, one second apart
                int count = 0;
                // count grows only on a mismatch, so a count of 20 means every poll missed.
                // Example: the SSID appears on poll 5, so count is 4, a 3 s wait follows, then
                // success is reported and onFail is not. An interrupt restores the thread's
                // interrupt flag and forces count to 20, so onFail is reported.
                for (int i = 0; i < 20; i++) {
                    String currentSsid222 = getCurrentSsid();
                    logInfo("connResult222 = result.SSID:" + result.SSID + ",tempSsid:" + currentSsid222);
                    if (!result.SSID.equals(currentSsid222)) {
                        count++;
                        logInfo("connResult222 = count:" + count);
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            count = 20;
                            break;
                        }
                    } else {
                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException e) {
                            // An interrupt during this wait is only printed; success is still
                            // reported and the interrupt flag is not restored.
                            e.printStackTrace();
                        }
                        isConnectAp = true;
                        wifiCallback.onSuccess();
                        break;
                    }
                }
                if (count >= 20) {
                    wifiCallback.onFail();
                }
                return;
            }
            isConnectAp = false;
            wifiCallback.onFail();
            return;
        }
        // Status 0 is WifiConfiguration.Status.CURRENT, the network the device is associated with.
        boolean isCurrent = existingConfig.status == 0;
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // Both SSID and BSSID must match, so being on the same SSID through another access point
        // counts as not connected; quotes are stripped from the SSID before comparing.
        boolean notConnected = connectionInfo == null || !TextUtils.equals(connectionInfo.getSSID().replace("\"", ""), result.SSID) || !TextUtils.equals(connectionInfo.getBSSID(), result.BSSID);
        // Reconnects only when neither check shows the connection; otherwise control falls through
        // to the success at the end.
        if (!isCurrent && notConnected) {
            boolean connResult222;
            String configKey3 = wifiNameResolver.getConfigKey(result);
            // The configuration is looked up again, and a null here fails without trying to
            // connect.
            WifiConfiguration wifiConfig = WifiConnector.findConfiguration(wifiManager, result, configKey3);
            if (wifiConfig != null) {
                connResult222 = WifiConnector.connectToConfiguredNetwork(application, wifiManager, wifiConfig, false);
            } else {
                connResult222 = false;
            }
            logInfo("connResult333 = " + connResult222);
            if (connResult222) {
                int count = 0;
                // Same polling as the new-network path: 20 one-second checks, a 3 s wait on a
                // match, and onFail after 20 misses or an interrupt.
                for (int i = 0; i < 20; i++) {
                    String currentSsid222 = getCurrentSsid();
                    logInfo("connResult333 = result.SSID:" + result.SSID + ",tempSsid:" + currentSsid222);
                    if (!result.SSID.equals(currentSsid222)) {
                        count++;
                        logInfo("connResult333 = count:" + count);
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            count = 20;
                            break;
                        }
                    } else {
                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        isConnectAp = true;
                        wifiCallback.onSuccess();
                        break;
                    }
                }
                if (count >= 20) {
                    wifiCallback.onFail();
                }
                return;
            }
            isConnectAp = false;
            wifiCallback.onFail();
            return;
        }
        // Reached when the saved configuration is current or the connection already matches both
        // SSID and BSSID.
        logInfo("已连接的WiFi");
        isConnectAp = true;
        wifiCallback.onSuccess();

    }

    /**
     * Builds a configuration without adding it; addAndEnableNetwork can add and enable it. The bit
     * sets are cleared first so only this type's bits remain, and SSID and keys are wrapped in
     * double quotes, the framework's form for ASCII strings. Open sets key management NONE (index
     * 0). WEP sets shared auth (1), all four group ciphers, NONE key management and key slot 0.
     * WPA sets open auth (0), TKIP group and pairwise ciphers, WPA_PSK (1) and protocol WPA (0).
     */
    public static WifiConfiguration createConfiguration(String ssid, String password, int securityType) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        wifiConfiguration.SSID = "\"" + ssid + "\"";
        if (securityType == SECURITY_OPEN) {
            wifiConfiguration.allowedKeyManagement.set(0);
        } else {
            if (securityType == SECURITY_WEP) {
                wifiConfiguration.hiddenSSID = true;
                wifiConfiguration.wepKeys[0] = "\"" + password + "\"";
                wifiConfiguration.allowedAuthAlgorithms.set(1);
                wifiConfiguration.allowedGroupCiphers.set(3);
                wifiConfiguration.allowedGroupCiphers.set(2);
                wifiConfiguration.allowedGroupCiphers.set(0);
                wifiConfiguration.allowedGroupCiphers.set(1);
                wifiConfiguration.allowedKeyManagement.set(0);
                wifiConfiguration.wepTxKeyIndex = 0;
            } else {
                if (securityType == SECURITY_WPA) {
                    wifiConfiguration.preSharedKey = "\"" + password + "\"";
                    wifiConfiguration.hiddenSSID = true;
                    wifiConfiguration.allowedAuthAlgorithms.set(0);
                    wifiConfiguration.allowedGroupCiphers.set(2);
                    wifiConfiguration.allowedKeyManagement.set(1);
                    wifiConfiguration.allowedPairwiseCiphers.set(1);
                    wifiConfiguration.allowedProtocols.set(0);
                    wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
                }
            }
        }
        return wifiConfiguration;
    }

    /**
     * 断开连接
     */
    public static void disconnectCurrentNetwork() {
        // From Android 10 it acts only when a specifier request is registered: it clears the
        // process binding before unregistering, so sockets go back to the default network, then
        // resets the request and the flag. Below Android 10 it acts only while isConnectAp is true
        // and Wi-Fi is on, disabling the current network id and disconnecting.
        if (!initialized) {
            logDebug("WifiManager is not init");
            return;
        }
        logInfo("disconnectCurrentNetwork >> IS_CONNECT_AP=" + isConnectAp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.bindProcessToNetwork(null);
                logInfo("connectivityManager >> unregisterNetworkCallback");
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                isConnectAp = false;
            }
        } else {
            if (isConnectAp && wifiManager != null && wifiManager.isWifiEnabled()) {
                int networkId = wifiManager.getConnectionInfo().getNetworkId();
                wifiManager.disableNetwork(networkId);
                wifiManager.disconnect();
                isConnectAp = false;
            }
        }
    }


    /**
     * Null or empty input is returned as is, not copied. Otherwise a new list keeps only results
     * whose capabilities are exactly "[ESS]" or "[WPS][ESS]", so "[WPA2-PSK-CCMP][ESS]" is
     * dropped, as is a null capabilities string.
     */
    public static List<ScanResult> filterEssResults(List<ScanResult> list) {
        if (list == null || list.size() == 0) {
            return list;
        }
        List<ScanResult> arrayList = new ArrayList<>();
        for (ScanResult scanResult : list) {
            String capabilities = scanResult.capabilities;
            if (capabilities == null || !capabilities.equals(ESS_CAPABILITY)) {
                String capabilities2 = scanResult.capabilities;
                if (capabilities2 != null && capabilities2.equals(WPS_ESS_CAPABILITY)) {
                    arrayList.add(scanResult);
                }
            } else {
                arrayList.add(scanResult);
            }
        }
        return arrayList;
    }

    /**
     * On Android 8.1 the active network's extra info is used when connected; otherwise, or when
     * that value is missing, the WifiInfo SSID is used. Surrounding double quotes are removed in
     * both cases, so a quoted Cam becomes Cam.
     */
    public static String getCurrentSsid() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return "";
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.getExtraInfo() != null) {
                return activeNetInfo.getExtraInfo().replace("\"", "");
            }
        }
        return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
    }

    public static String getGatewayIp() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return null;
        }
        // The int holds the address with the first octet in the lowest byte, and masking each
        // shifted byte with 255 also undoes sign extension. Example: 0x0403020A gives 10.2.3.4.
        int ip = wifiManager.getDhcpInfo().gateway;
        StringBuilder gatewayIp = new StringBuilder()
                .append(ip & 255)
                .append(".")
                .append((ip >> 8) & 255)
                .append(".")
                .append((ip >> 16) & 255)
                .append(".")
                .append((ip >> 24) & 255);

        // A gateway whose four octets are all zero is replaced by a fixed default.
        return "0.0.0.0".equals(gatewayIp.toString()) ? "192.168.43.1" : gatewayIp.toString();
    }


    public static List<ScanResult> getScanResults() {
        return scanResults;
    }

    /**
     * Must run before the other methods; running it again replaces the stored application and
     * managers.
     */
    public static void init(Application application) {
        WifiHelper.application = application;
        wifiManager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) WifiHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        initialized = true;
    }

    /**
     * Queries the manager twice, once to log and once to return.
     */
    public static boolean is5GHzBandSupported() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return false;
        }
        logInfo("is5GHzBandSupported:" + wifiManager.is5GHzBandSupported());
        return wifiManager.is5GHzBandSupported();
    }

    /**
     * Capabilities containing IBSS mark an ad-hoc network.
     */
    private static boolean isAdHoc(ScanResult scanResult) {
        return scanResult.capabilities.contains("IBSS");
    }

    public static boolean isConnected() {
        return isConnectAp;
    }

    /**
     * Checks application rather than initialized and fetches its own ConnectivityManager; it
     * returns true only when the active network has VPN transport.
     */
    public static boolean isVpnConnected() {
        if (application == null) {
            LawkLogger.logWarn("isVpnConnected: mContext == null");
            return false;
        }
        boolean isVpn = false;
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != cm) {
            Network network = cm.getActiveNetwork();
            if (null != network) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                isVpn = nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        }
        return isVpn;
    }


    /**
     * Calls the hidden isWifiApEnabled through reflection on the manager's runtime class; any
     * failure, including a missing method or denied access, returns false.
     */
    public static boolean isWifiApEnabled2() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return false;
        }
        logInfo("isWifiApEnable,mWifiManager:" + wifiManager);
        if (wifiManager == null) {
            return false;
        }
        try {
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            boolean apStatus = (Boolean) method.invoke(wifiManager);
            logDebug("AP on? " + apStatus);
            return apStatus;
        } catch (Exception e) {
            logDebug("无法调用 isWifiApEnabled()");
            return false;
        }
    }

    public static boolean isWifiEnabled() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return false;
        }
        logInfo("isWifiEnable,mWifiManager:" + wifiManager);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * Reads JVM system properties, not Android settings. A missing port becomes -1 and returns
     * false, as does an empty host; a non-numeric port makes Integer.parseInt throw.
     */
    public static boolean isWifiProxy() {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
        LawkLogger.logWarn("isWifiProxy: proxyAddress=" + proxyAddress + ",proxyPort=" + proxyPort);
        return (TextUtils.isEmpty(proxyAddress) || proxyPort == -1) ? false : true;
    }

    /**
     * Drops the current connection first; the true argument to enableNetwork disables other
     * networks so the device tries this one.
     */
    public boolean addAndEnableNetwork(WifiConfiguration wifiConfiguration) {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return false;
        }
        disconnectCurrentNetwork();
        return wifiManager.enableNetwork(wifiManager.addNetwork(wifiConfiguration), true);
    }

    /**
     * 禁用Wi-Fi
     */
    public void disableWifi() {
        // Switches off only when Wi-Fi is currently enabled; turnOffWifi below calls
        // setWifiEnabled(false) without that check.
        if (!initialized) {
            logDebug("WifiManager is not init");
            return;
        }
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * 关闭Wi-Fi
     */
    public void turnOffWifi() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return;
        }
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * Uses the same byte order as getGatewayIp but without the all-zero fallback.
     */
    public String getIpAddress() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return "";
        }
        int ip = wifiManager.getDhcpInfo().ipAddress;
        return (ip & 255) + "." + ((ip >> 8) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 24) & 255);
    }

    public String getServerAddress() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return null;
        }
        // Decoded the same way, from the DHCP server field.
        int ip = wifiManager.getDhcpInfo().serverAddress;
        return (ip & 255) + "." + ((ip >> 8) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 24) & 255);
    }

    /**
     * Cached by scan, and null before the first scan.
     */
    public List<WifiConfiguration> getConfiguredNetworks() {
        return configuredNetworks;
    }

    /**
     * Reads fresh info on every call and keeps it in the instance field.
     */
    public WifiInfo getConnectionInfo2() {
        if (!initialized) {
            logDebug("WifiManager is not init");
            return null;
        }
        this.connectionInfo = wifiManager.getConnectionInfo();
        return this.connectionInfo;
    }

    /**
     * 网络状态的监听
     */
    static class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

        /**
         * May be null; the handlers check it before calling.
         */
        private final WifiCallback callback;
        private final String ssid;

        /**
         * Keeps the callback until this request is released, so an inline listener still hears
         * the result.
         */
        public WifiNetworkCallback(WifiCallback wifiCallback, String ssid) {
            this.callback = wifiCallback;
            this.ssid = ssid;
        }

        /**
         * Logs link details of the current connection; the standard and the rx and tx speeds exist
         * only from Android 11 and stay -1 before that. Any exception, such as one from a null
         * application, is logged instead of thrown.
         */
        static void printWifiInfo() {
            try {
                WifiManager mWifiManager = WifiHelper.getApplication().getSystemService(WifiManager.class);
                WifiInfo connInfo = mWifiManager.getConnectionInfo();
                int frequency = connInfo.getFrequency();
                int linkSpeedMbps = connInfo.getLinkSpeed();
                int rssi = connInfo.getRssi();
                int wifiStandard = -1;
                int rxLinkSpeedMbps = -1;
                int txLinkSpeedMbps = -1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    wifiStandard = connInfo.getWifiStandard();
                    rxLinkSpeedMbps = connInfo.getRxLinkSpeedMbps();
                    txLinkSpeedMbps = connInfo.getTxLinkSpeedMbps();
                }
                StringLogKt.logError("WifiMgr.MyNetworkCallback.printWifiInfo: wifi standard=" + wifiStandard + "; freq=" + frequency + "; linkSpeed=" + linkSpeedMbps + "; rx=" + rxLinkSpeedMbps + "; tx=" + txLinkSpeedMbps + "; rssi=" + rssi);
            } catch (Exception e) {
                Log.e("WifiMgr", "MyNetworkCallback.printWifiInfo: " + e.getMessage(), e);
            }
        }

        /**
         * The process is bound and the flag set before success is reported, so sockets opened
         * inside onSuccess use this network.
         */
        @Override
        public void onAvailable(Network network) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getConnectivityManager().bindProcessToNetwork(network);
            }
            isConnectAp = true;

            WifiCallback wifiCallback = callback;
            StringLogKt.logError("WifiMgr callback == null = " + (wifiCallback == null));
            if (wifiCallback != null) {
                wifiCallback.onSuccess();
            }
            StringLogKt.logError("WifiMgr > onAvailable");
            printWifiInfo();
        }

        /**
         * Clears the flag without notifying the callback, then releases the request, so a later
         * connectWifiHigher29 to the same SSID registers a new one.
         */
        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);

            isConnectAp = false;
            WifiCallback wifiCallback = callback;
            StringLogKt.logError("WifiMgr callback == null = " + (wifiCallback == null));
            StringLogKt.logError("WifiMgr > onLost");
            disconnectCurrentNetwork();
        }

        /**
         * Reports onFail, then releases the request and the process binding through
         * disconnectCurrentNetwork.
         */
        @Override
        public void onUnavailable() {
            isConnectAp = false;
            WifiCallback wifiCallback = callback;
            StringLogKt.logError("onUnavailable WifiMgr callback == null = " + (wifiCallback == null));
            StringLogKt.logError("onUnavailable WifiMgr > onUnavailable");
            if (wifiCallback != null) {
                wifiCallback.onFail();
            }
            disconnectCurrentNetwork();
        }
    }
}
