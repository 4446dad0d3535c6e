/*
 * Detects whether 16-bit PCM audio contains speech and tells a listener each time that state
 * flips. init() must run first: it creates a one-thread TaskPool and loads the Silero model from
 * the app's assets. start() resets the model and launches drainQueue(), which takes the chunks
 * queued by enqueueAudio(), converts them to floats and runs each through the model under the
 * lock. stop() ends that loop, and release() frees the model.
 */
package com.talteno.lib.offline;

import android.content.Context;

import com.k2fsa.sherpa.onnx.SileroVadModelConfig;
import com.k2fsa.sherpa.onnx.Vad;
import com.k2fsa.sherpa.onnx.VadModelConfig;
import com.talteno.lib.offline.util.Logger;
import com.talteno.lib.offline.util.TaskPool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SpeechDetector {

    private static final int SAMPLE_RATE = 16000;
    /**
     * 512 samples at 16000 Hz is 32 ms of audio per window.
     */
    private static final int WINDOW_SIZE = 512;

    private Vad vad;
    private Context context;

    /**
     * Volatile because the worker thread reads it without the lock to decide when to leave its
     * loop.
     */
    private volatile boolean running = false;
    private String sessionId;
    private SpeechListener listener;
    private TaskPool executor;

    private final ConcurrentLinkedQueue<byte[]> audioQueue = new ConcurrentLinkedQueue<>();
    /**
     * Guards vad, so release() cannot free it while processSamples() or start() is using it.
     */
    private final Object lock = new Object();
    /**
     * Last state passed to the listener. It starts false, so the first callback of a session
     * reports that speech has begun.
     */
    private boolean speechDetected = false;

    /**
     * Little-endian 16-bit samples are scaled by 1/32768 into [-1, 1). For example, the bytes 00
     * 40 give 16384 and so 0.5. An odd trailing byte is dropped by the division by two.
     */
    public static float[] toFloatSamples(byte[] pcmBytes) {
        int sampleCount = pcmBytes.length / 2;
        short[] shorts = new short[sampleCount];
        ByteBuffer.wrap(pcmBytes)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(shorts);

        float[] floats = new float[sampleCount];
        for (int i = 0; i < sampleCount; i++) {
            floats[i] = shorts[i] / 32768.0f;
        }
        return floats;
    }

    /**
     * The holder class is initialised on the first getInstance() call, and JVM class
     * initialisation makes that single creation thread-safe.
     */
    private static class InstanceHolder {
        static final SpeechDetector INSTANCE = new SpeechDetector();
    }

    public static SpeechDetector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void processSamples(float[] samples) {
        if (!running) return;

        boolean detected;
        // Feeding the samples, reading the result and calling clear() happen in one lock hold, so
        // release() cannot null vad between them.
        synchronized (lock) {
            if (vad == null) return;
            vad.acceptWaveform(samples);
            detected = vad.isSpeechDetected();
            vad.clear();
        }

        Logger.enabled = true;

        // Calls back only on a change, passing the session id from the latest start().
        if (speechDetected != detected) {
            speechDetected = detected;
            if (listener != null) {
                Logger.debug("LawkTranscribeModule isSpeechDetected:" + detected);
                listener.onSpeechStateChanged(sessionId, detected);
            }
        }
    }

    private void loadVadModel() {
        // Skips building while a model exists, so a second init() keeps the current model. After
        // release() it builds a new one from the context's assets.
        if (vad == null) {
            // 配置silero vad模型
            SileroVadModelConfig sileroVadConfig = new SileroVadModelConfig.Builder()
                    .setModel("lawk_vad_v5")
                    .setThreshold(0.5f)
                    .setMinSilenceDuration(0.25f)
                    .setMinSpeechDuration(0.25f)
                    .setWindowSize(512)
                    .build();

            VadModelConfig vadModelConfig = new VadModelConfig.Builder()
                    .setSileroVadModelConfig(sileroVadConfig)
                    .setSampleRate(16000)
                    .setNumThreads(1)
                    .setProvider("cpu")
                    .build();

            vad = new Vad(context.getAssets(), vadModelConfig);
        }

        Logger.debug("LawkTranscribeModule vad model loaded");
    }

    private void drainQueue() {
        // Keeps polling, with no wait when the queue is empty, until stop() clears running.
        while (running) {
            byte[] audioChunk = audioQueue.poll();
            if (audioChunk != null) {
                processSamples(toFloatSamples(audioChunk));
            }
        }
    }

    public interface SpeechListener {
        void onSpeechStateChanged(String sessionId, boolean speaking);
    }

    public void init(Context context, SpeechListener listener) {
        this.context = context;
        this.listener = listener;

        // With one thread, chunks are processed strictly in arrival order. AbortPolicy makes a
        // refused submission throw RejectedExecutionException out of startWorker().
        executor = new TaskPool(
                1, 1, 0, TimeUnit.MILLISECONDS,
                new ThreadPoolExecutor.AbortPolicy()
        );
        loadVadModel();
    }

    public boolean isRunning() {
        return running;
    }

    public void release() {
        synchronized (lock) {
            if (vad != null) {
                vad.reset();
                vad.release();
                vad = null;
            }
        }
    }

    public void start(String sessionId) {
        this.sessionId = sessionId;
        synchronized (lock) {
            if (vad != null) {
                vad.reset();
            }
            // running is set before the worker is submitted; otherwise drainQueue() would see
            // false and return at once.
            running = true;
            startWorker();
        }
    }

    public void startWorker() {
        executor.submit(this::drainQueue);
    }

    public void stop() {
        synchronized (lock) {
            if (running) {
                running = false;
                // Chunks still queued from this session are dropped. Resetting speechDetected lets
                // the next session report speech afresh.
                audioQueue.clear();
            }
            speechDetected = false;
        }
    }

    public void enqueueAudio(byte[] data) {
        if (!running) return;
        // Copied so the caller may reuse its buffer once this returns.
        byte[] dataCopy = new byte[data.length];
        System.arraycopy(data, 0, dataCopy, 0, data.length);
        if (!audioQueue.offer(dataCopy)) {
            audioQueue.poll();
            audioQueue.add(dataCopy);
            Logger.debug("=> ----miss");
        }
    }
}
