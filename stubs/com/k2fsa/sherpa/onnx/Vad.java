// Stand-in for sherpa-onnx (com.k2fsa.sherpa.onnx): voice activity detection. Plain stand-in: no ONNX model runs; each window of samples is speech when its RMS level reaches the threshold (0..1 spans -60..-20 dBFS), and speech starts and ends after the configured minimum speech and silence durations.
package com.k2fsa.sherpa.onnx;

import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.List;

public class Vad {

    private final int windowSize;
    private final double thresholdDb;
    private final int minSpeechWindows;
    private final int minSilenceWindows;

    /** Samples of an unfinished window, carried to the next acceptWaveform. */
    private final float[] pending;
    private int pendingCount;

    private boolean speaking;
    private int speechRun;
    private int silenceRun;
    /** Sample offset of the first sample not yet windowed. */
    private long position;
    private long speechStart;
    /** Finished speech segments as {first sample, end sample}, until clear(). */
    private final List<long[]> segments = new ArrayList<>();

    /** assetManager would give the model file; this stand-in needs none. */
    public Vad(AssetManager assetManager, VadModelConfig config) {
        SileroVadModelConfig silero = config.sileroVadModelConfig;
        this.windowSize = Math.max(1, silero.windowSize);
        this.thresholdDb = -60 + 40 * Math.max(0f, Math.min(1f, silero.threshold));
        double windowSeconds = (double) windowSize / Math.max(1, config.sampleRate);
        this.minSpeechWindows = Math.max(1, (int) Math.ceil(silero.minSpeechDuration / windowSeconds));
        this.minSilenceWindows = Math.max(1, (int) Math.ceil(silero.minSilenceDuration / windowSeconds));
        this.pending = new float[windowSize];
    }

    /** Samples in [-1, 1] at the configured sample rate. */
    public void acceptWaveform(float[] samples) {
        for (float sample : samples) {
            pending[pendingCount++] = sample;
            if (pendingCount == windowSize) {
                onWindow(level(pending) >= thresholdDb);
                pendingCount = 0;
                position += windowSize;
            }
        }
    }

    /** Whether the audio so far ends in speech. */
    public boolean isSpeechDetected() {
        return speaking;
    }

    /** Drops the finished speech segments. */
    public void clear() {
        segments.clear();
    }

    /** Forgets all audio: state, unfinished window and segments. */
    public void reset() {
        speaking = false;
        speechRun = 0;
        silenceRun = 0;
        pendingCount = 0;
        position = 0;
        speechStart = 0;
        segments.clear();
    }

    public void release() {
        reset();
    }

    private void onWindow(boolean speech) {
        if (!speaking) {
            speechRun = speech ? speechRun + 1 : 0;
            if (speechRun >= minSpeechWindows) {
                speaking = true;
                silenceRun = 0;
                speechStart = position - (long) (speechRun - 1) * windowSize;
            }
        } else {
            silenceRun = speech ? 0 : silenceRun + 1;
            if (silenceRun >= minSilenceWindows) {
                speaking = false;
                speechRun = 0;
                long end = position + windowSize - (long) silenceRun * windowSize;
                segments.add(new long[]{speechStart, end});
            }
        }
    }

    /** RMS level of a window in dBFS. */
    private static double level(float[] window) {
        double sum = 0;
        for (float v : window) {
            sum += (double) v * v;
        }
        return 20 * Math.log10(Math.sqrt(sum / window.length) + 1e-10);
    }
}
