/*
 * Implements SpeechEngine so that every call does nothing, for use when no real speech engine is
 * present. Callers can keep calling the engine without checking for it: setters, listener
 * registration, playback and audio feeding are all discarded.
 */
package com.talteno.base.speech

import android.app.Application
import org.json.JSONObject

class NoOpSpeechApi : SpeechEngine {
    /**
     * There is no engine here, so there is no version to report.
     */
    override fun getVersion(): String? = null

    override fun setTtsListener(listener: TtsCallback) {
    }

    override fun setExtraParams(remoteConfigs: MutableMap<String, Any>) {
    }

    override fun init(application: Application) {
    }

    override fun setConfig(paramsJson: JSONObject) {
    }

    override fun setRecognizeListener(listener: SpeechCallback) {
    }

    override fun setVolume(volume: Int) {
    }

    override fun start() {
    }

    override fun cancel() {
    }

    override fun release() {
    }

    override fun reset() {
    }

    override fun clearCache() {
    }

    override fun wakeUp() {
    }

    override fun setWakeUpEnabled(enabled: Boolean) {
    }

    override fun resendUserParams() {
    }

    override fun stop() {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun addTtsListener(listener: TtsCallback) {
    }

    override fun removeTtsListener(listener: TtsCallback) {
    }

    /**
     * Always returns true, whatever was called before.
     */
    override fun isPlaying(): Boolean {
        return true
    }

    override fun feedAudio(audio: ByteArray, sampleRate: Int) {
    }

    /**
     * The text is dropped, and no TtsCallback is ever invoked, so registered listeners receive no
     * begin or completion events.
     */
    override fun playTts(text: String?, id: String?, triggerQuery: String?, isNoLarkning: Boolean) {
    }

    override fun speak(vcn: String) {
    }
}
