/*
 * Single-method callback that is handed the LwkBlueDevice a connection event concerns.
 */
package com.talteno.base.bluetooth.api;

import com.talteno.base.bluetooth.bt.LwkBlueDevice;

import androidx.annotation.NonNull;

public interface ConnectionListener {
    void onEvent(@NonNull LwkBlueDevice device);
}
