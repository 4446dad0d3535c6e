/*
 * Receives a resolved position as latitude and longitude, together with a non-null address string.
 */
package com.talteno.phone.ui.blesports;

import org.jetbrains.annotations.NotNull;

public interface BleSportsLocationCallback {
    void onLocationReceived(double latitude, double longitude, @NotNull String address);
}
