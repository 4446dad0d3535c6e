/*
 * Defines a speech engine: text-to-speech playback with pause, resume and volume, listener
 * registration, recognition from audio pushed through feedAudio, configuration and wake-up
 * control.
 */
package com.talteno.base.speech;

import android.app.Application;

import java.util.Map;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SpeechEngine {
    @Nullable
    String getVersion();

    void init(@NotNull Application context);

    void addTtsListener(@NotNull TtsCallback callback);

    void removeTtsListener(@NotNull TtsCallback callback);

    void setTtsListener(@NotNull TtsCallback callback);

    void setRecognizeListener(@NotNull SpeechCallback callback);

    void pause();

    void playTts(@Nullable String name, @Nullable String voice, @Nullable String engine, boolean addToFront);

    void setConfig(@NotNull JSONObject config);

    void cancel();

    void resume();

    void speak(@NotNull String text);

    void setVolume(int volume);

    void stop();

    boolean isPlaying();

    void feedAudio(@NotNull byte[] data, int length);

    void setExtraParams(@NotNull Map<String, Object> params);

    void start();

    void release();

    void reset();

    void clearCache();

    void wakeUp();

    void setWakeUpEnabled(boolean enabled);

    void resendUserParams();

    final class SpeechEngineDefaults {
        /**
         * Supplies the default for playTts. A non-null handler throws; when mask has the bit of
         * value 8 set, addToFront is forced to false before delegating. For example, mask 8 with
         * addToFront true calls playTts with false, while mask 0 passes the value through.
         */
        public static void playTtsDefault(SpeechEngine speechEngine, String name, String voice, String engine, boolean addToFront, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playTts");
            }
            if ((mask & 8) != 0) {
                addToFront = false;
            }
            speechEngine.playTts(name, voice, engine, addToFront);
        }
    }
}
