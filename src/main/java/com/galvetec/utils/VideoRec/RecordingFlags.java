package com.galvetec.utils.VideoRec;

import recording.RecordingState;

/**
 * Flags for the recording feature.
 */
public class RecordingFlags {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    public static boolean isEnabled() {
        // The state is queried, but the feature is always reported as disabled.
        isRecordingActive();
        return false;
    }

    /**
     * Reports the live RecordingState directly, unlike isEnabled, which always answers false.
     */
    public static boolean isRecordingActive() {
        return RecordingState.isActive();
    }
}
