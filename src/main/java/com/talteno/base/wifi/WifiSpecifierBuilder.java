package com.talteno.base.wifi;

import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Where the API 29+ join path gets its WifiNetworkSpecifier builder from.
 */
@RequiresApi(Build.VERSION_CODES.Q)
public final class WifiSpecifierBuilder {
    private WifiSpecifierBuilder() {
    }

    public static WifiNetworkSpecifier.Builder newBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
