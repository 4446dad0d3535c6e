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

    /** BLE: the client characteristic configuration descriptor of the notify characteristic. */
    @NonNull String getDescriptorUuid();

    /** BLE: the characteristic requests are written to. */
    @NonNull String getWriteUuid();

    /** SPP: the RFCOMM service record UUID. */
    @NonNull String getServiceUuid();

    @NonNull String getSerialNumber();

    /** BLE: the characteristic the device notifies its frames on. */
    @NonNull String getNotifyUuid();

    /**
     * The result may be null, so callers must check it before use.
     */
    @Nullable Object sendUserToken(@NonNull String token);

    @NonNull ConnectionType getType();

    /** BLE: the GATT service holding the write and notify characteristics. */
    @NonNull String getBleServiceUuid();
}
