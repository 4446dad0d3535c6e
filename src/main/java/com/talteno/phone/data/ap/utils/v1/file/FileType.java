/*
 * Enumerates three upload file kinds, each with a numeric code and string value; codes 0, 1 and 3
 * are not contiguous, so code and ordinal differ for OTA.
 */
package com.talteno.phone.data.ap.utils.v1.file;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FileType {
    IMAGE(0, "image"),
    VIDEO(1, "video"),
    OTA(3, "ota");

    private final int code;
    @NotNull
    private final String value;

    FileType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<FileType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once at class initialisation from values() and returned unchanged by getEntries.
     */
    private static final EnumEntries<FileType> $ENTRIES = EnumEntriesKt.enumEntries(FileType.values());
}
