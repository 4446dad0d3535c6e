// Stand-in for the navigation SDK's TTS player state: TTS on, not in J-mode (until set), and the voice-switch listeners added.
package com.baidu.navisdk.comapi.tts;

import java.util.ArrayList;
import java.util.List;

public final class TtsPlayer {
    private static final TtsPlayer INSTANCE = new TtsPlayer();

    private final List<TtsListener> listeners = new ArrayList<>();
    private volatile boolean jMode;
    private volatile boolean ttsOpen = true;

    private TtsPlayer() {
    }

    public static TtsPlayer getInstance() {
        return INSTANCE;
    }

    public boolean isJMode() { return jMode; }
    public void setJMode(boolean jMode) { this.jMode = jMode; }
    public boolean isTtsOpen() { return ttsOpen; }
    public void setTtsOpen(boolean ttsOpen) { this.ttsOpen = ttsOpen; }

    public synchronized void addListener(TtsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(TtsListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<TtsListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
