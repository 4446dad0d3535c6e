// Stand-in for the Baidu Map SDK walking/cycling navigation (com.baidu.mapapi.tts): the navigation's built-in speech.
package com.baidu.mapapi.tts;

import android.content.Context;

import com.baidu.platform.comapi.walknavi.NaviGuideEngine;

/** Readies the speech the guidance engine uses when the app sets no TTS player: Android's TextToSpeech. */
public class WNTTSManager {
    private static final WNTTSManager INSTANCE = new WNTTSManager();

    private WNTTSManager() {
    }

    public static WNTTSManager getInstance() {
        return INSTANCE;
    }

    public void initTTS(Context context) {
        NaviGuideEngine.initSystemTts(context);
    }
}
