package com.talteno.base.speech;

import org.json.JSONException;
import org.json.JSONObject;

import yf.m_2;

public interface SpeechCallback {
    void onStart();

    void onStop();

    void onComplete();

    void onCancel();

    /**
     * Implementations may throw JSONException while reading the result, so callers must handle it.
     */
    void onResult(@m_2 JSONObject data) throws JSONException;

    void onPartialResult(@m_2 String text);

    void onSession(@m_2 String result, @m_2 String what, @m_2 String source, @m_2 Boolean not3w) throws JSONException;
}
