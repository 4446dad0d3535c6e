package com.obraria.phone.flutter.channels.speech

import com.obraria.phone.flutter.LwkPluginRegistrant
import com.talteno.base.com.lawk.base.speech.PcmListener
import com.talteno.base.utils.LawkLogger
import io.flutter.plugin.common.MethodChannel

/**
 * The application's VAD helper (LawkApplicationBase.vadHelper): the PCM of a recording, from the
 * glasses through the speech engine or from the Dart side's vad_helper channel, goes through the
 * running VadHelperPlugin to the local VAD and on to Dart as onPcm; the Dart side starts and stops
 * the local VAD, whose detection events the plugin sends to Dart.
 */
class VadHelper : PcmListener {

    private var channel: MethodChannel? = null
    private var chatMode = 0

    override fun onRecordingStarted(channel: MethodChannel) {
        LawkLogger.logDebug(TAG, "onRecordingStarted")
        this.channel = channel
    }

    /** The recording's end: the Dart side gets its finish with the recording's chat mode. */
    override fun onRecordingStopped() {
        LawkLogger.logDebug(TAG, "onRecordingStopped")
        channel = null
        LwkPluginRegistrant.vadHelperPlugin?.sendFinishAudio(null, chatMode)
    }

    override fun onPcm(pcm: ByteArray, chatMode: Int) {
        this.chatMode = chatMode
        LwkPluginRegistrant.vadHelperPlugin?.processPcm(pcm, chatMode)
    }

    override fun onAsrResult(text: String) {
        LawkLogger.logDebug(TAG, "onAsrResult: $text")
    }

    override fun onStartLocalVad(clientReqId: String?) {
        LwkPluginRegistrant.vadHelperPlugin?.startClientVad(clientReqId)
    }

    override fun onStopLocalVad() {
        LwkPluginRegistrant.vadHelperPlugin?.stopLocalVad()
    }

    companion object {
        private const val TAG = "VadHelper"
    }
}
