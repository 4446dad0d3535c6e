/*
 * Bridges a Flutter method channel to an optional PcmListener. Calls from Dart are dispatched by
 * method name to the listener, and each known call is answered with a null success, while
 * sendPcmForConversion pushes audio the other way over the same channel. With a null listener
 * every known call does nothing but still succeeds, and unknown names get notImplemented.
 */
package com.obraria.phone.flutter.channels.speech

import com.talteno.base.com.lawk.base.speech.PcmListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PcmChannelHandler constructor(private val pcmListener: PcmListener?, private val channel: MethodChannel) : MethodChannel.MethodCallHandler {

    /**
     * No Result callback is passed, so any reply from Dart is dropped.
     */
    fun sendPcmForConversion(pcmData: ByteArray) {
        channel.invokeMethod("convertAudioToText", pcmData)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {
            "onRecordingStarted" -> {
                pcmListener?.onRecordingStarted(channel)
                result.success(null)
            }

            "onRecordingStopped" -> {
                pcmListener?.onRecordingStopped()
                result.success(null)
            }

            "onPcm" -> {
                val pcmData = call.argument<ByteArray>("pcmData")
                val isChatMode = call.argument<Int>("isChatMode")
                // A call with no pcmData is still acknowledged, and isChatMode is read only when
                // audio is present.
                if (pcmData != null) {
                    pcmListener?.onPcm(pcmData,isChatMode!!)
                }
                result.success(null)
            }

            "onAsrResult" -> {
                val text = call.argument<String>("text")
                if (text != null && text.isNotEmpty()) {
                    pcmListener?.onAsrResult(text)
                }
                result.success(null)
            }

            "onStartLocalVad" -> {
                val clientReqId = call.argument<String>("clientReqId")
                pcmListener?.onStartLocalVad(clientReqId)
                result.success(null)
            }

            "onStopLocalVad" -> {
                pcmListener?.onStopLocalVad()
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

}
