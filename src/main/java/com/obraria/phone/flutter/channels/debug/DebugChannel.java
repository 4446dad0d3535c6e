/*
 * Bridges a Flutter debug method channel to glass-audio saving and SPP voice logging, and sends
 * captured glass audio back to Flutter. Incoming calls are routed by method name to handlers that
 * read or set the GlassAudioSaver flag or switch SppLog on or off. Each instance registers itself
 * as a GlassAudioSaver listener when it is constructed. Its audio callbacks wrap each chunk in a
 * map and post it to a lazily created main-looper handler, which maps the message type to an
 * outgoing Flutter method and sends it through the inherited invokeMethod.
 */
package com.obraria.phone.flutter.channels.debug;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obraria.phone.flutter.channels.BaseChannel;
import com.talteno.base.bluetooth.bt.spp.bluetooth.SppLog;

import audio.GlassAudioSaver;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DebugChannel extends BaseChannel implements GlassAudioSaver.GlassAudioListener {

    private static final String TAG = "DebugChannel";

    // Channel的名字，同Flutter
    private static final String CHANNEL_NAME = "debug_channel";
    /**
     * Method names shared with the Flutter side; the two saveGlass names are only sent outward by
     * dispatchGlassAudioMessage and are never handled in onMethodCall.
     */
    private static final String METHOD_IS_SAVE_GLASS_AUDIO = "isSaveGlassAudio";
    private static final String METHOD_SET_SAVE_GLASS_AUDIO = "setSaveGlassAudio";
    private static final String METHOD_SAVE_GLASS_ORIG_AUDIO = "saveGlassOrigAudio";
    private static final String METHOD_SAVE_GLASS_DECODED_AUDIO = "saveGlassDecodedAudio";
    private static final String METHOD_SET_SPP_VOICE_LOG = "setSppVoiceLog";

    /**
     * Keys of the payload map built for each chunk in onOrigAudio and onDecodedAudio.
     */
    private static final String KEY_AUDIO_DATA = "audio_data";
    private static final String KEY_AUDIO_OFFSET = "audio_offset";
    private static final String KEY_AUDIO_LENGTH = "audio_length";
    /**
     * Message.what codes that choose which outgoing method a queued chunk is sent as;
     * dispatchGlassAudioMessage drops any other value.
     */
    private static final int WHAT_ORIG_AUDIO = 1;
    private static final int WHAT_DECODED_AUDIO = 2;

    public DebugChannel(@NonNull BinaryMessenger messenger) {
        super(messenger, CHANNEL_NAME);
        // 只要创建，那么就添加监听
        GlassAudioSaver.addListener(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        Log.d(TAG, "onMethodCall: method=" + method);
        // Method names other than these three fall through without any reply on result.
        if (METHOD_SET_SAVE_GLASS_AUDIO.equals(method)) {
            handleSetSaveGlassAudio(call, result);
        } else if (METHOD_IS_SAVE_GLASS_AUDIO.equals(method)) {
            handleIsSaveGlassAudio(call, result);
        } else if (METHOD_SET_SPP_VOICE_LOG.equals(method)) {
            handleSetSppVoiceLog(call, result);
        }
    }

    private void handleIsSaveGlassAudio(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        result.success(GlassAudioSaver.isSaveEnabled());
    }

    private void handleSetSaveGlassAudio(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        Object arg = call.arguments;
        // Any non-Boolean argument, null included, counts as false, so saving is switched off; the
        // reply echoes the value actually applied.
        boolean save = false;
        if (arg instanceof Boolean) {
            save = (boolean) arg;
        }
        Log.i(TAG, "handleSetSaveGlassAudio: save=" + arg + "/" + save);
        GlassAudioSaver.setSaveEnabled(save);
        result.success(save);
    }

    private void handleSetSppVoiceLog(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        Object arg = call.arguments;
        // Replies true only when the flag was applied; a non-Boolean argument leaves SppLog
        // unchanged and replies false.
        if (arg instanceof Boolean) {
            SppLog.INSTANCE.setEnabled((Boolean) arg);
            result.success(true);
        } else {
            result.success(false);
        }
    }


    private void dispatchGlassAudioMessage(@NonNull Message msg) {
        String method;
        switch (msg.what) {
            case WHAT_ORIG_AUDIO:
                method = METHOD_SAVE_GLASS_ORIG_AUDIO;
                break;
            case WHAT_DECODED_AUDIO:
                method = METHOD_SAVE_GLASS_DECODED_AUDIO;
                break;
            default:
                return;
        }
        // msg.obj is the ArrayMap built by onOrigAudio or onDecodedAudio, passed on unchanged as
        // the call arguments.
        invokeMethod(method, msg.obj);
    }

    /**
     * One per instance, so each channel's messages are dispatched through that channel.
     */
    private Handler handler;

    /**
     * Synchronized so that two audio callbacks arriving at once on different threads still create
     * a single handler.
     */
    private synchronized Handler ensureHandler() {
        if (handler == null) {
            // Bound to the main looper, so invokeMethod runs on the main thread whichever thread
            // delivered the audio.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    dispatchGlassAudioMessage(msg);
                }
            };
        }
        return handler;
    }

    @Override
    public void onOrigAudio(byte[] audioData, int audioOffset, int audioLength) {
        ArrayMap<String, Object> audio = new ArrayMap<>(5);
        audio.put(KEY_AUDIO_DATA, audioData);
        audio.put(KEY_AUDIO_OFFSET, audioOffset);
        audio.put(KEY_AUDIO_LENGTH, audioLength);

        // Message.obtain takes a pooled message; the map travels in obj, and WHAT_ORIG_AUDIO later
        // selects saveGlassOrigAudio.
        Message msg = Message.obtain();
        msg.what = WHAT_ORIG_AUDIO;
        msg.obj = audio;
        ensureHandler().sendMessage(msg);
    }

    /**
     * Packs the chunk the same way as onOrigAudio but tags it WHAT_DECODED_AUDIO, so it is sent as
     * saveGlassDecodedAudio.
     */
    @Override
    public void onDecodedAudio(byte[] audioData, int audioOffset, int audioLength) {
        ArrayMap<String, Object> audio = new ArrayMap<>(5);
        audio.put(KEY_AUDIO_DATA, audioData);
        audio.put(KEY_AUDIO_OFFSET, audioOffset);
        audio.put(KEY_AUDIO_LENGTH, audioLength);

        Message msg = Message.obtain();
        msg.what = WHAT_DECODED_AUDIO;
        msg.obj = audio;
        ensureHandler().sendMessage(msg);
    }
}
