package com.talteno.base.speech;

import org.jetbrains.annotations.Nullable;

public interface TtsCallback {
    void onPrepared();

    void onProgress(@Nullable String url);

    void onPause();

    void onResume();

    void onFinish();

    /**
     * Only the fact of failure is reported, with no details.
     */
    void onError();
}
