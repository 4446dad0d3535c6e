package com.talteno.base.speech;

import yf.m_2;

public interface TtsCallback {
    void onPrepared();

    void onProgress(@m_2 String url);

    void onPause();

    void onResume();

    void onFinish();

    /**
     * Only the fact of failure is reported, with no details.
     */
    void onError();
}
