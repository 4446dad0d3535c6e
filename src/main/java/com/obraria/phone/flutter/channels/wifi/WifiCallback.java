/*
 * Interface for reporting WiFi scan results as a JSON string, connection attempts and outcomes,
 * disconnects, progress messages, and errors tagged with a function name and code.
 */
package com.obraria.phone.flutter.channels.wifi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WifiCallback {
    void onScanResult(@NonNull String wifiListJson);

    void onConnectResult(@NonNull String ssid, @NonNull String ip, @NonNull String dns, @Nullable String code);

    void onConnected(@NonNull String ssid);

    void onDisconnected(@NonNull String ssid);

    void onError(@NonNull String function, int errCode, @NonNull String errMsg);

    void onProgress(int progress, @NonNull String message);

    void onConnecting(@NonNull String ssid);
}
