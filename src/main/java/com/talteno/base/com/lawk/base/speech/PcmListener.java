package com.talteno.base.com.lawk.base.speech;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.MethodChannel;

/**
 * Receives the recording and its PCM from the Flutter side (the vad_helper channel) and from the
 * speech engine when the cloud engine records through Flutter.
 */
public interface PcmListener {

    void onRecordingStarted(@NonNull MethodChannel channel);

    void onRecordingStopped();

    void onPcm(@NonNull byte[] pcm, int chatMode);

    void onAsrResult(@NonNull String text);

    void onStartLocalVad(@Nullable String clientReqId);

    void onStopLocalVad();
}
