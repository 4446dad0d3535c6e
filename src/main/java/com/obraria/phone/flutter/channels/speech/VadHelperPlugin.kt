/*
 * Hosts a second Flutter channel for voice-activity detection and PCM streaming. On engine attach
 * it creates the channel, hands incoming calls to a PcmChannelHandler built around the same
 * optional PcmListener, and initialises the SpeechDetector singleton with VadCallback. The
 * outgoing methods wrap audio and a chat-mode flag in ArrayMaps and post each channel call to the
 * main looper, where invokeChannelMethod sends it under tearDownLock. Detector results come back
 * through VadCallback into notifyVadDetected and leave as onLocalVadDetected. Detach clears the
 * handler, drops the channel and releases the detector.
 */
package com.obraria.phone.flutter.channels.speech

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.util.Log
import com.talteno.base.com.lawk.base.speech.PcmListener
import com.talteno.lib.offline.SpeechDetector
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class VadHelperPlugin constructor(private val pcmListener : PcmListener?) : FlutterPlugin {

    private inner class VadCallback : SpeechDetector.SpeechListener {
        override fun onSpeechStateChanged(clientReqId: String?, isDetected: Boolean) {
            notifyVadDetected(clientReqId,isDetected)
        }
    }

    companion object {
        private const val CHANNEL_NAME = "com.obraria.phone.flutter.net/vad_helper"

    }

    private val tearDownLock = Any()
    /**
     * Callers on any thread can use this. The channel is checked only when the posted block runs,
     * so a call queued before teardown finds a null channel and is dropped.
     */
    private fun invokeOnMainThread(method: String, arguments: Any?) {
        Log.d("VadHelperPlugin", "invokeMethodUIThread  method = $method  channel = $channel")
        Handler(Looper.getMainLooper()).post {
            invokeChannelMethod(this@VadHelperPlugin,method,arguments)
        }
    }

    private fun invokeChannelMethod(plugin: VadHelperPlugin, method: String, value: Any?){
        synchronized(plugin.tearDownLock) {
            Log.d("VadHelperPlugin", "invokeMethodUIThread tearDownLock = $tearDownLock")
            if (plugin.channel != null) {
                channel?.invokeMethod(method,value)
            }
        }
    }

    private var channel: MethodChannel? = null
    private val vadCallback = VadCallback()

    private fun setupChannel(messenger: BinaryMessenger, context: Context) {
        channel = MethodChannel(messenger, CHANNEL_NAME)
        // Incoming Dart calls go to PcmChannelHandler; this plugin does not handle method calls
        // itself.
        val handler = PcmChannelHandler(pcmListener,channel!!)
        channel!!.setMethodCallHandler(handler)
        SpeechDetector.getInstance().run {
            init(context, vadCallback)
        }

    }

    private fun teardownChannel() {
        // Requires that setupChannel has run since the last teardown, because channel!! throws on
        // null.
        channel!!.setMethodCallHandler(null)
        channel = null
    }


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        val context = binding.applicationContext
        setupChannel(messenger,context)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        teardownChannel()
        SpeechDetector.getInstance().run {
            release()
        }
    }

    /**
     * All four send methods and processPcm build the same two-key map (audio_data, isChatMode) and
     * differ only in the channel method name they post under.
     */
    fun sendContinueAudio(audioData: ByteArray?, isChatMode: Int) {
        val data = ArrayMap<String,Any?>().apply {
            put("audio_data",audioData)
            put("isChatMode",isChatMode)
        }
        invokeOnMainThread("continue",data)
    }

    fun sendAudio(data: ByteArray?, isChatMode: Int) {
        val map = ArrayMap<String,Any?>().apply {
            put("audio_data",data)
            put("isChatMode",isChatMode)
        }
        invokeOnMainThread("",map)
    }

    fun sendAudioChunk(data: ByteArray?, isChatMode: Int) {
        val map = ArrayMap<String,Any?>().apply {
            put("audio_data",data)
            put("isChatMode",isChatMode)
        }
        invokeOnMainThread("",map)
    }

    fun sendFinishAudio(data: ByteArray?, isChatMode: Int) {
        val map = ArrayMap<String,Any?>().apply {
            put("audio_data",data)
            put("isChatMode",isChatMode)
        }
        invokeOnMainThread("finish",map)
    }

    /**
     * Audio is queued into the local detector only while it is running, but it is forwarded to
     * Dart as onPcm either way.
     */
    fun processPcm(data: ByteArray?, isChatMode: Int) {
        if (SpeechDetector.getInstance().isRunning) {
            SpeechDetector.getInstance().enqueueAudio(data)
        }
        val map = ArrayMap<String,Any?>().apply {
            put("audio_data",data)
            put("isChatMode",isChatMode)
        }
        invokeOnMainThread("onPcm",map)
    }

    /**
     * A null clientReqId leaves that key out of the map instead of sending a null value.
     */
    fun notifyVadDetected(clientReqId: String?, isDetected: Boolean) {
        val map = ArrayMap<String,Any?>().apply {
            if (clientReqId != null) {
                put("clientReqId",clientReqId)
            }
            put("isDetected",isDetected)
        }
        invokeOnMainThread("onLocalVadDetected",map)
    }

    /**
     * Starting and stopping only drive the detector; its state changes arrive later through
     * VadCallback and notifyVadDetected.
     */
    fun startClientVad(clientReqId: String?) {
        SpeechDetector.getInstance().run {
            start(clientReqId)
        }
    }
    fun stopLocalVad() {
        SpeechDetector.getInstance().run {
            stop()
        }
    }

}
