/*
 * Permission authorization states, each with an integer code. The codes skip 1, so use getValue
 * rather than ordinal when a code is needed.
 */
package app.permission2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthorizationStatus {
    /**未确定*/
    NotDetermined(0),
    /**拒绝*/
    Denied(2),
    /**允许*/
    Authorized(3),
    /**部分允许*/
    Limited(4);

    /**
     * Kotlin-style entries list built once from values() and returned by getEntries.
     */
    private static final EnumEntries<AuthorizationStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;


    AuthorizationStatus(int value) {
        this.value = value;
    }

    @NonNull
    public static EnumEntries<AuthorizationStatus> getEntries() {
        return $ENTRIES;
    }

    public int getValue() {
        return this.value;
    }
}
