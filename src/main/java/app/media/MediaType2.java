/*
 * Lists the image, video and audio media kinds, and caches the enum entries once so callers can
 * list them without copying values().
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum MediaType2 {
    Image,
    Video,
    Audio;

    private final static EnumEntries<MediaType2> ENTRIES = EnumEntriesKt.enumEntries(MediaType2.values());
    @NonNull
    public static EnumEntries<MediaType2> getEntries() {
        return ENTRIES;
    }
}
