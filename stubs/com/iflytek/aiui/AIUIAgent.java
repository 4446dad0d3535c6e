// Stand-in for the iFlytek AIUI SDK (com.iflytek.aiui): the speech interaction engine. Plain stand-in: it keeps the engine's states (idle, ready, working) through start, stop, wakeup and sleep commands, and runs an energy VAD over the audio written to it (begin and end of speech, front timeout). Recognition, semantics and TTS are cloud services that this build cannot reach: a finished utterance or text input gets an error event, and a TTS command a failed command return. No result is ever made up. Events reach the listener on the main thread.
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AIUIAgent {

    private static final String TAG = "AIUIAgent";

    // Commands (AIUIMessage.msgType)
    private static final int CMD_GET_STATE = 1;
    private static final int CMD_WRITE = 2;
    private static final int CMD_STOP_WRITE = 3;
    private static final int CMD_RESET = 4;
    private static final int CMD_START = 5;
    private static final int CMD_STOP = 6;
    private static final int CMD_WAKEUP = 7;
    private static final int CMD_RESET_WAKEUP = 8;
    private static final int CMD_SET_PARAMS = 10;
    private static final int CMD_TTS = 27;

    // Events (AIUIEvent.eventType)
    private static final int EVENT_ERROR = 2;
    private static final int EVENT_STATE = 3;
    private static final int EVENT_WAKEUP = 4;
    private static final int EVENT_SLEEP = 5;
    private static final int EVENT_VAD = 6;
    private static final int EVENT_CMD_RETURN = 8;

    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_WORKING = 3;

    private static final int WAKEUP_MANUAL = 1;
    private static final int SLEEP_AUTO = 0;
    private static final int SLEEP_COMPEL = 1;

    private static final int VAD_BOS = 0;
    private static final int VAD_EOS = 2;
    private static final int VAD_BOS_TIMEOUT = 3;

    private static final int TTS_START = 1;
    private static final int TTS_PAUSE = 2;
    private static final int TTS_RESUME = 3;
    private static final int TTS_CANCEL = 4;

    /** Error code of this stand-in: the cloud service that the request needs is not reachable from this build. */
    private static final int ERROR_SERVICE_UNAVAILABLE = -1;
    /** Error code of this stand-in: a command carried parameters that could not be read. */
    private static final int ERROR_INVALID_PARAMS = -2;

    private static final int DEFAULT_SAMPLE_RATE = 16000;
    private static final long DEFAULT_INTERACT_TIMEOUT_MS = 60000;
    private static final long DEFAULT_VAD_BOS_MS = 5000;
    private static final long DEFAULT_VAD_EOS_MS = 1000;
    private static final long DEFAULT_SPEECH_TIMEOUT_MS = 60000;
    private static final double DEFAULT_THRESHOLD = 0.5;
    /** Speech must last this long before its beginning is reported. */
    private static final long MIN_SPEECH_MS = 100;
    /** Length of one VAD frame. */
    private static final int FRAME_MS = 20;

    private final AIUIListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    /** The configuration sections ("interact", "vad", "iat", ...), from createAgent and CMD_SET_PARAMS. */
    private final JSONObject config;
    private final Runnable sleepRunnable = this::onInteractTimeout;

    private int state = STATE_READY;

    // VAD over the written audio, counted in samples of the current stream
    private boolean inSpeech;
    private long samplesSinceListenStart;
    private long speechRunSamples;
    private long silenceRunSamples;
    private long speechSamples;
    private boolean bosTimeoutReported;
    private int streamSampleRate = DEFAULT_SAMPLE_RATE;
    private short[] frame = new short[0];
    private int frameFill;

    private AIUIAgent(JSONObject config, AIUIListener listener) {
        this.config = config;
        this.listener = listener;
    }

    /**
     * Creates the engine with its configuration (the JSON of the aiui config file). Returns null
     * when the configuration is not JSON. The engine starts ready for a wakeup.
     */
    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        JSONObject config;
        try {
            config = new JSONObject(params == null || params.trim().isEmpty() ? "{}" : params);
        } catch (JSONException e) {
            Log.e(TAG, "createAgent: configuration is not JSON: " + e.getMessage());
            return null;
        }
        AIUIAgent agent = new AIUIAgent(config, listener);
        Log.i(TAG, "createAgent: sn " + (AIUISetting.getSystemInfo("sn") != null ? "set" : "not set")
                + "; no AIUI cloud connection in this build");
        agent.report(EVENT_STATE, STATE_READY, 0, "", null);
        return agent;
    }

    public void sendMessage(AIUIMessage message) {
        if (message == null) {
            return;
        }
        synchronized (lock) {
            switch (message.msgType) {
                case CMD_GET_STATE:
                    report(EVENT_STATE, state, 0, "", null);
                    break;
                case CMD_WRITE:
                    write(message);
                    break;
                case CMD_STOP_WRITE:
                    stopWrite();
                    break;
                case CMD_RESET:
                    resetVad();
                    cancelSleep();
                    setState(STATE_READY);
                    break;
                case CMD_START:
                    if (state == STATE_IDLE) {
                        setState(STATE_READY);
                    }
                    break;
                case CMD_STOP:
                    resetVad();
                    cancelSleep();
                    setState(STATE_IDLE);
                    break;
                case CMD_WAKEUP:
                    wakeup();
                    break;
                case CMD_RESET_WAKEUP:
                    if (state == STATE_WORKING) {
                        goToSleep(SLEEP_COMPEL);
                    }
                    break;
                case CMD_SET_PARAMS:
                    setParams(message.params);
                    break;
                case CMD_TTS:
                    tts(message);
                    break;
                default:
                    // The SDK has more commands than the ones handled above, among them
                    // CMD_START_RECORD and CMD_STOP_RECORD, with which it records from the
                    // microphone itself. Here they only reach this log line, so audio gets into
                    // this engine only through CMD_WRITE.
                    Log.w(TAG, "sendMessage: command " + message.msgType + " is not supported by this stand-in");
                    break;
            }
        }
    }

    private void wakeup() {
        if (state == STATE_IDLE) {
            Log.w(TAG, "wakeup: the service is stopped");
            return;
        }
        report(EVENT_WAKEUP, WAKEUP_MANUAL, 0, "{}", null);
        if (state != STATE_WORKING) {
            resetVad();
            setState(STATE_WORKING);
        }
        scheduleSleep();
    }

    private void goToSleep(int type) {
        cancelSleep();
        resetVad();
        report(EVENT_SLEEP, type, 0, "", null);
        setState(STATE_READY);
    }

    private void onInteractTimeout() {
        synchronized (lock) {
            if (state == STATE_WORKING) {
                goToSleep(SLEEP_AUTO);
            }
        }
    }

    /** After a wakeup, the engine goes back to sleep when no result comes within interact_timeout. */
    private void scheduleSleep() {
        mainHandler.removeCallbacks(sleepRunnable);
        mainHandler.postDelayed(sleepRunnable, configLong("interact", "interact_timeout", DEFAULT_INTERACT_TIMEOUT_MS));
    }

    private void cancelSleep() {
        mainHandler.removeCallbacks(sleepRunnable);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            report(EVENT_STATE, newState, 0, "", null);
        }
    }

    private void setParams(String params) {
        try {
            JSONObject update = new JSONObject(params == null ? "{}" : params);
            for (Iterator<String> it = update.keys(); it.hasNext(); ) {
                String section = it.next();
                Object value = update.get(section);
                JSONObject current = config.optJSONObject(section);
                if (value instanceof JSONObject && current != null) {
                    JSONObject values = (JSONObject) value;
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        current.put(key, values.get(key));
                    }
                } else {
                    config.put(section, value);
                }
            }
        } catch (JSONException e) {
            report(EVENT_ERROR, ERROR_INVALID_PARAMS, 0, "parameters are not JSON: " + e.getMessage(), null);
        }
    }

    /**
     * The SDK synthesises the text for CMD_TTS and plays it. This stub has no player, so pause and
     * resume find nothing to act on, and only cancel answers with success.
     */
    private void tts(AIUIMessage message) {
        int result;
        String info;
        switch (message.arg1) {
            case TTS_START:
                result = ERROR_SERVICE_UNAVAILABLE;
                info = "tts: speech synthesis is a cloud service, not reachable from this build";
                break;
            case TTS_PAUSE:
            case TTS_RESUME:
                result = ERROR_SERVICE_UNAVAILABLE;
                info = "tts: nothing is playing";
                break;
            case TTS_CANCEL:
                result = 0;
                info = "tts: nothing was playing";
                break;
            default:
                result = ERROR_INVALID_PARAMS;
                info = "tts: unknown operation " + message.arg1;
                break;
        }
        report(EVENT_CMD_RETURN, CMD_TTS, result, info, null);
    }

    private void write(AIUIMessage message) {
        Map<String, String> params = parseParams(message.params);
        String dataType = params.get("data_type");
        if (state != STATE_WORKING) {
            // Only an awake engine takes input.
            return;
        }
        // The SDK sends written text to the cloud and answers with EVENT_RESULT events. No event
        // of that type is ever built in this stub, so the error below is the only answer.
        if ("text".equals(dataType)) {
            report(EVENT_ERROR, ERROR_SERVICE_UNAVAILABLE, 0,
                    "text understanding is a cloud service, not reachable from this build", null);
            return;
        }
        if (!"audio".equals(dataType) || message.data == null) {
            return;
        }
        int sampleRate = parseInt(params.get("sample_rate"), DEFAULT_SAMPLE_RATE);
        if (sampleRate != streamSampleRate) {
            resetVad();
            streamSampleRate = sampleRate;
        }
        if (!"0".equals(configString("vad", "vad_enable", "1"))) {
            runVad(message.data);
        }
    }

    /** End of the audio stream: speech still going on ends here. */
    private void stopWrite() {
        if (inSpeech) {
            endOfSpeech();
        }
        resetVad();
    }

    private void resetVad() {
        inSpeech = false;
        samplesSinceListenStart = 0;
        speechRunSamples = 0;
        silenceRunSamples = 0;
        speechSamples = 0;
        bosTimeoutReported = false;
        frameFill = 0;
    }

    /** 16-bit little-endian mono PCM, cut into frames of FRAME_MS; each frame is speech when its level reaches the threshold. */
    private void runVad(byte[] pcm) {
        int frameSize = Math.max(1, streamSampleRate * FRAME_MS / 1000);
        if (frame.length != frameSize) {
            frame = new short[frameSize];
            frameFill = 0;
        }
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            frame[frameFill++] = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            if (frameFill == frameSize) {
                onFrame(isSpeech(frame), frameSize);
                frameFill = 0;
            }
        }
    }

    private boolean isSpeech(short[] samples) {
        double sum = 0;
        for (short s : samples) {
            double v = s / 32768.0;
            sum += v * v;
        }
        double rms = Math.sqrt(sum / samples.length);
        double db = 20 * Math.log10(rms + 1e-10);
        // threshold 0..1 spans -60..-20 dBFS: 0.5 is -40 dBFS
        double threshold = configDouble("vad", "threshold", DEFAULT_THRESHOLD);
        return db >= -60 + 40 * threshold;
    }

    private void onFrame(boolean speech, int frameSamples) {
        samplesSinceListenStart += frameSamples;
        if (!inSpeech) {
            speechRunSamples = speech ? speechRunSamples + frameSamples : 0;
            if (speechRunSamples >= ms(MIN_SPEECH_MS)) {
                inSpeech = true;
                speechSamples = speechRunSamples;
                silenceRunSamples = 0;
                report(EVENT_VAD, VAD_BOS, 0, "", null);
            } else if (!bosTimeoutReported
                    && samplesSinceListenStart >= ms(configLong("vad", "vad_bos", DEFAULT_VAD_BOS_MS))) {
                bosTimeoutReported = true;
                report(EVENT_VAD, VAD_BOS_TIMEOUT, 0, "", null);
            }
            return;
        }
        speechSamples += frameSamples;
        silenceRunSamples = speech ? 0 : silenceRunSamples + frameSamples;
        if (silenceRunSamples >= ms(configLong("vad", "vad_eos", DEFAULT_VAD_EOS_MS))
                || speechSamples >= ms(configLong("vad", "speech_timeout", DEFAULT_SPEECH_TIMEOUT_MS))) {
            endOfSpeech();
        }
    }

    private void endOfSpeech() {
        inSpeech = false;
        speechRunSamples = 0;
        silenceRunSamples = 0;
        speechSamples = 0;
        samplesSinceListenStart = 0;
        bosTimeoutReported = false;
        report(EVENT_VAD, VAD_EOS, 0, "", null);
        // In the SDK, recognition and understanding results (EVENT_RESULT) follow the end of
        // speech. Here the error takes their place on every utterance, whether the VAD ended it or
        // stopWrite did.
        report(EVENT_ERROR, ERROR_SERVICE_UNAVAILABLE, 0,
                "speech recognition is a cloud service, not reachable from this build", null);
    }

    private long ms(long millis) {
        return millis * streamSampleRate / 1000;
    }

    private void report(int eventType, int arg1, int arg2, String info, Bundle data) {
        if (listener == null) {
            return;
        }
        AIUIEvent event = new AIUIEvent(eventType, arg1, arg2, info, data);
        mainHandler.post(() -> listener.onEvent(event));
    }

    private String configString(String section, String key, String fallback) {
        JSONObject values = config.optJSONObject(section);
        return values == null ? fallback : values.optString(key, fallback);
    }

    private long configLong(String section, String key, long fallback) {
        String value = configString(section, key, null);
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private double configDouble(String section, String key, double fallback) {
        String value = configString(section, key, null);
        try {
            return value == null ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "a=1,b=2,tag={...}": commas inside braces belong to the value. */
    private static Map<String, String> parseParams(String params) {
        Map<String, String> out = new HashMap<>();
        if (params == null) {
            return out;
        }
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= params.length(); i++) {
            char c = i < params.length() ? params.charAt(i) : ',';
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth = Math.max(0, depth - 1);
            } else if (c == ',' && depth == 0) {
                String pair = params.substring(start, i);
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
                start = i + 1;
            }
        }
        return out;
    }
}
