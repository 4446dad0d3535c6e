/*
 * Decodes Opus packets from a device into PCM, hands the PCM to SpeechManager for playback and
 * returns it. One shared instance holds the decoder and per-session state. start must run first to
 * capture the device audio config. destroy releases the decoder and clears the config; after that
 * decodeAudio returns null until start runs again.
 */
package com.talteno.base.utils;

import android.util.ArrayMap;
import android.util.Log;

import audio.GlassAudioSaver;

import com.obraria.codec.opus.OpusDecoder;
import com.talteno.base.device.AudioPacket;
import com.talteno.base.device.DeviceFeatures;
import com.talteno.base.speech.SpeechManager;

import java.util.Map;

/**
 * 语音 Opus 转 PCM 处理器
 */
public final class SpeechOpusHelper {

    private static final String TAG = "SpeechOpusHelper";

    /**
     * Defers building the instance until getInstance first runs; JVM class initialization makes
     * this happen once.
     */
    private static class InstanceHolder {
        static final SpeechOpusHelper INSTANCE = new SpeechOpusHelper();
    }

    public static SpeechOpusHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DeviceFeatures.AudioConfig session = null;
    private OpusDecoder decoder = null;
    private int warmupCount = 0;
    private int missedCount = 0;
    private int receivedCount = 0;
    private int continuousCount = 0;


    private SpeechOpusHelper() {
    }

    public synchronized void start() {
        session = DeviceFeatures.INSTANCE.getAudioConfig();
        warmupCount = 0;
        missedCount = 0;
        receivedCount = 0;
        continuousCount = 0;
    }

    public synchronized void destroy() {
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        session = null;
        warmupCount = 0;
        Log.i(TAG, "destroy: missed=" + missedCount + "; continuous=" + continuousCount + "; received=" + receivedCount);
    }

    public synchronized byte[] decodeAudio(@androidx.annotation.NonNull AudioPacket packet) {
        byte[] data = packet.getAudio();
        GlassAudioSaver.save(data, 0, data.length);

        if (decoder == null) {
            if (session == null) {
                Log.i(TAG, "feedAudioData: session destroyed");
                return null;
            }
            // Built on the first packet from the session sample rate and that packet's channel
            // count, then reused for later packets until destroy.
            decoder = new OpusDecoder(session.sampleRate, packet.getChannels());
        }
        // 有可能1个包里面包含了多个帧
        int frameSize = packet.getFrameCount();
        int offset = 0;
        int pcmOffset = 0;
        int pcmLength = 0;
        byte[] pcm = new byte[1024 * 16];
        // Frames sit back to back in the packet. With lengths 40 and 60, the first frame decodes
        // from offset 0 and the second from 40, and all output is appended to one 16 KB buffer.
        for (int i = 0; i < frameSize; i++) {
            int frameLen = packet.getFrameLength(i);
            pcmLength = decoder.decode(data, offset, frameLen, pcm, pcmOffset);
            offset += frameLen;
            pcmOffset += pcmLength * decoder.channels;
        }
        byte[] finalPcm = new byte[pcmOffset];
        System.arraycopy(pcm, 0, finalPcm, 0, pcmOffset);

        // 跳过起始的若干包
        if (warmupCount < session.channels) {
            ++warmupCount;
            return null;
        }
        SpeechManager.playPcm(finalPcm);
        return finalPcm;
    }

    /**
     * start resets these counters, but destroy does not.
     */
    public Map<String, Object> getStats() {
        Map<String, Object> map = new ArrayMap<>(8);
        map.put("received", receivedCount);
        map.put("missed", missedCount);
        map.put("continuous", continuousCount);
        return map;
    }


}
