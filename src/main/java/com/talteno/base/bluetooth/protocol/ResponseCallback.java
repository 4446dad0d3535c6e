/*
 * Receives either a parsed BleResponse, whose handler may throw JSONException, or a failure code
 * with an optional message.
 */
package com.talteno.base.bluetooth.protocol;

import org.json.JSONException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResponseCallback {

    public void onResponse(@NotNull BleResponse bleResponse) throws JSONException;

    void onFail(int errorCode, @Nullable String message);
}
