package com.talteno.base.speech

import com.talteno.base.AppEnv

class SpeechManager private constructor() {

    companion object {
        const val TAG = "SpeechManager"

        // Suppress deprecation warning for the API field
        @Suppress("DEPRECATION")
        @JvmStatic
        val api = if (AppEnv.instance.isChinaBuild()) {
            // The implementation is chosen per build and created by reflection once. The class
            // needs a public no-arg constructor and must implement SpeechEngine.
            Class.forName("aiui.LawkAiuiManager").newInstance() as SpeechEngine
        } else {
            // The oversea build has no speech engine of its own.
            Class.forName("com.talteno.base.speech.NoOpSpeechApi").newInstance() as SpeechEngine
        }

        var voiceName = "x3_lwk_male"

        @JvmStatic
        fun playPcm(pcm: ByteArray) {
            // The PCM is passed as 16000 Hz.
            api.feedAudio(pcm, 16000)
            audio.GlassAudioSaver.save(pcm, 0, pcm.size)
        }
    }
}
