package com.talteno.base.speech;

import com.talteno.base.com.lawk.base.speech.PcmListener;

import androidx.annotation.Nullable;

/**
 * An Application that takes the PCM of the recordings (AppGlobals hands it on).
 */
public interface SpeechApplication {

    @Nullable
    PcmListener getPcmListener();
}
