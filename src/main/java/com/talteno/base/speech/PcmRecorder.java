/*
 * Records 16 kHz, 16-bit mono microphone audio into a raw PCM file and feeds each chunk to the
 * speech engine from SpeechManager. recordToFile blocks its caller in a read loop until another
 * thread calls stopRecording, which clears the shared volatile flag, or until a read fails. Each
 * run ends by stopping, releasing and nulling the AudioRecord, so the next run builds a fresh one.
 */
package com.talteno.base.speech;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class PcmRecorder {
    private static final String TAG = "PcmRecorder";

    //音频输入-麦克风
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    //采样率
    public static final int SAMPLE_RATE = 16000;
    //16BIT
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    //单声道
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    //缓冲区字节大小
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
    /**
     * Null after each recording ends; recordToFile recreates it when needed.
     */
    private AudioRecord audioRecord;

    private volatile boolean isRecording;


    @SuppressLint("MissingPermission")
    public PcmRecorder() {
        audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, BUFFER_SIZE);
    }


    public void release() {
        if (audioRecord != null) {
            audioRecord.release();
        }
    }

    @SuppressLint("MissingPermission")
    public void recordToFile(File pcmFile) {
        Log.d(TAG, "startRecording " + isRecording);

        // A call made while a recording runs returns at once and leaves the file untouched.
        if (isRecording) {
            return;
        }

        if (audioRecord == null) {
            audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, BUFFER_SIZE);
        }
        //创建文件流
        DataOutputStream os = null;
        try {
            os = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(pcmFile)));

            // One chunk is the minimum AudioRecord buffer size; at 16000 samples per second and 2
            // bytes each, audio arrives at 32000 bytes per second.
            byte[] buffer = new byte[BUFFER_SIZE];
            audioRecord.startRecording();
            isRecording = true;
            while (isRecording) {
                try {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    // A negative count is an AudioRecord error code and ends the loop.
                    if (read < 0) {
                        Log.e(TAG, "read error " + read);
                        break;
                    }
                    os.write(buffer, 0, read);
                    // Checked again so a chunk read after stopRecording is still written to the
                    // file but not fed to the engine. A short read is copied to its exact length,
                    // for example 640 of 1280 bytes, so stale trailing bytes are not sent.
                    if (isRecording) {
                        // 送入语音引擎
                        SpeechManager.getApi().feedAudio(read == buffer.length ? buffer : Arrays.copyOf(buffer, read), SAMPLE_RATE);
                    }
                } catch (Exception e) {
                    // An exception is only logged, and the loop keeps going until
                    // stopped.
                    e.printStackTrace();
                }
            }
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a failure, so the flag is cleared and recording can start again.
            // stop can throw IllegalStateException here, which is ignored.
            isRecording = false;
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignore) {
                }
                audioRecord.release();
                audioRecord = null;
            }
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Only clears the flag; the thread inside recordToFile stops and releases the recorder once
     * its current read returns.
     */
    public void stopRecording() {
        Log.d(TAG, "stopRecording");
        this.isRecording = false;
    }

}
