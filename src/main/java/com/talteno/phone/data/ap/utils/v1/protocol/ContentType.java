/*
 * Enumerates the three kinds of message content, each pairing a one-byte code with a lowercase
 * name; getEntries exposes a Kotlin EnumEntries list built from values().
 */
package com.talteno.phone.data.ap.utils.v1.protocol;

import androidx.annotation.NonNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentType {
    STRING(0x01, "string"),
    FILE(0x02, "file"),
    JSON(0x03,"json");

    /**
     * Built once when the class loads, so every getEntries call returns the same list.
     */
    private static final EnumEntries<ContentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;
    @NonNull
    private final String value;

    ContentType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    @NonNull
    public static EnumEntries<ContentType> getEntries() {
        return $ENTRIES;
    }

    @NonNull
    public final String getValue() {
        return value;
    }

    public final int getCode() {
        return code;
    }
}
