/*
 * Names the two link kinds a client can report: BLE or SPP.
 */
package com.talteno.base.bluetooth.api;

import androidx.annotation.NonNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionType {
    BLE,
    SPP;

    /**
     * Built once from values(), so every getEntries call returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<ConnectionType> getEntries() {
        return $ENTRIES;
    }
}
