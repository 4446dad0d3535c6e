// Stand-in for the navigation SDK's TTS player: keeps what it is asked to say (the XiaoDu voice's texts alike) and reports each play's start and end (on the main thread) to its listeners; stop requests are counted; no audio.
package com.baidu.navisdk.comapi.tts;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TTSPlayerControl {
    public interface OnTTSPlayStateListener {
        void onPlayStart(String speechId);

        void onPlayEnd(String speechId);
    }

    private static final List<OnTTSPlayStateListener> listeners = new CopyOnWriteArrayList<>();
    private static final List<String> spoken = Collections.synchronizedList(new ArrayList<>());
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int nextId = 1;

    private TTSPlayerControl() {
    }

    public static void addTTSPlayStateListener(OnTTSPlayStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Returns 0 when the text was taken. */
    public static int playTTS(String text, int type) {
        String speechId;
        synchronized (TTSPlayerControl.class) {
            speechId = "tts_" + nextId++;
        }
        return play(text, speechId);
    }

    public static int playTTS(TTSModel model) {
        String speechId = model.getSpeechId();
        if (speechId == null) {
            synchronized (TTSPlayerControl.class) {
                speechId = "tts_" + nextId++;
            }
        }
        return play(model.getSpeech(), speechId);
    }

    /** Speaks the text in the XiaoDu voice; kept like any other text. */
    public static int playXDTTSText(String text, int type) {
        return playTTS(text, type);
    }

    private static int stops;

    /** Stops the speech playing (none plays here); counted. */
    public static synchronized void stopVoiceTTSOutput() {
        stops++;
    }

    public static synchronized int getStopCount() {
        return stops;
    }

    /** What has been asked to be said, oldest first. */
    public static List<String> getSpokenTexts() {
        synchronized (spoken) {
            return new ArrayList<>(spoken);
        }
    }

    private static int play(String text, String speechId) {
        spoken.add(text);
        mainHandler.post(() -> {
            for (OnTTSPlayStateListener listener : listeners) {
                listener.onPlayStart(speechId);
            }
            for (OnTTSPlayStateListener listener : listeners) {
                listener.onPlayEnd(speechId);
            }
        });
        return 0;
    }
}
