package com.talteno.base.speech;

import org.jetbrains.annotations.Nullable;

public interface TtsCallback {
    /** A text started playing. */
    void onTtsBegin();

    /** The text being spoken. */
    void onProgress(@Nullable String text);

    void onTtsPause();

    void onTtsResume();

    /** A text finished playing. */
    void onTtsCompleted();

    /** Playing stopped for good: nothing queued is to be played. */
    void onFinish();

    /**
     * Playing failed; the message may be null.
     */
    void onError(@Nullable String message);
}
