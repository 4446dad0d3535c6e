/*
 * Receives speech recognition events: start, stop, completion and cancel notices, partial text
 * while listening, final JSON results and session details.
 */
package com.talteno.base.speech;

import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.annotations.Nullable;

public interface SpeechCallback {
    void onStart();

    void onStop();

    void onComplete();

    void onCancel();

    void onResult(@Nullable JSONObject data) throws JSONException;

    void onPartialResult(@Nullable String text);

    void onSession(@Nullable String result, @Nullable String what, @Nullable String source, @Nullable Boolean not3w) throws JSONException;
}
