package com.talteno.base.bluetooth.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BluetoothClient {
    final class Defaults {
        @NonNull
        public static final String USER_TOKEN_KEY = "_send_user_token";
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }

    /**
     * Same constant as Defaults.USER_TOKEN_KEY, also reachable through the interface itself.
     */
    @NonNull String USER_TOKEN_KEY = Defaults.USER_TOKEN_KEY;
    @NonNull Defaults DEFAULT = Defaults.INSTANCE;

    @NonNull String getDeviceAddress();

    @NonNull String getDeviceName();

    @NonNull String getServiceUuid();

    @NonNull String getSerialNumber();

    @NonNull String getFirmwareVersion();

    /**
     * The result may be null, so callers must check it before use.
     */
    @Nullable Object sendUserToken(@NonNull String token);

    @NonNull ConnectionType getType();

    @NonNull String getStatus();
}
