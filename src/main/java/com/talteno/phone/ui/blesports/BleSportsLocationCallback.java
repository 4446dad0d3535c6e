package com.talteno.phone.ui.blesports;

import yf.l_2;

/**
 * Receives one location result as latitude, longitude and an address string.
 */
public interface BleSportsLocationCallback {
    void onLocationReceived(double latitude, double longitude, @l_2 String address);
}
