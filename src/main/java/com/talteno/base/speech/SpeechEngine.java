package com.talteno.base.speech;

import android.app.Application;

import java.util.Map;

import org.json.JSONObject;

import yf.l_2;
import yf.m_2;

public interface SpeechEngine {
    @m_2
    String getVersion();

    void init(@l_2 Application context);

    void addTtsListener(@l_2 TtsCallback callback);

    void removeTtsListener(@l_2 TtsCallback callback);

    void setTtsListener(@l_2 TtsCallback callback);

    void setRecognizeListener(@l_2 SpeechCallback callback);

    void pause();

    void playTts(@m_2 String name, @m_2 String voice, @m_2 String engine, boolean addToFront);

    void setConfig(@l_2 JSONObject config);

    void cancel();

    void resume();

    void speak(@l_2 String text);

    void setVolume(int volume);

    void stop();

    boolean isPlaying();

    void feedAudio(@l_2 byte[] data, int length);

    void setExtraParams(@l_2 Map<String, Object> params);

    /**
     * Fills in the default addToFront value for playTts callers.
     */
    final class SpeechEngineDefaults {
        public static void playTtsDefault(SpeechEngine speechEngine, String name, String voice, String engine, boolean addToFront, int mask, Object handler) {
            if (handler != null) {
                // Any non-null handler is rejected before playTts is reached.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playTts");
            }
            // Bit 8 of mask forces addToFront to false. Other mask bits leave the arguments
            // unchanged.
            if ((mask & 8) != 0) {
                addToFront = false;
            }
            speechEngine.playTts(name, voice, engine, addToFront);
        }
    }
}
