/*
 * Exposes speech recording, playback, TTS and recognition control to Flutter over the
 * flutter_speech_helper_plugin/methods channel, and sends engine events back. Engine attach builds
 * the channel and registers this object with TtsManager and SpeechManager as their listener.
 * Activity attach stores the FragmentActivity and registers a non-exported receiver for recording
 * start and stop broadcasts. Every outbound message, whether from the receiver, a SpeechCallback
 * or TtsCallback hook, or postTextResult, goes through postToChannel, which moves to the main
 * looper and sends under teardownLock. Inbound calls in onMethodCall drive VoiceHelper,
 * SpeechManager, TtsManager and SpeechOpusHelper according to DeviceFeatures checks.
 */
package com.obraria.phone.flutter.channels.speech

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.talteno.base.bluetooth.bt.bes.VoiceHelper
import com.talteno.base.device.DeviceFeatures
import com.talteno.base.speech.RouteGuidanceListener
import com.talteno.base.speech.SpeechCallback
import com.talteno.base.speech.SpeechManager
import com.talteno.base.speech.TtsCallback
import com.talteno.base.speech.TtsManager
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.SpeechOpusHelper
import com.talteno.base.utils.UnitPreference
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import app.plugin.ReportEventPlugin

class SpeechHelperPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, SpeechCallback, TtsCallback {
    private var flutterPluginBinding: FlutterPlugin.FlutterPluginBinding? = null
    /**
     * Adapter that reuses this plugin's output paths: text results go out as JSON through
     * postTextResult, and session updates are unpacked from the map into onSession's arguments,
     * with a null map or a missing key giving null.
     */
    private val speechListener: RouteGuidanceListener = object : RouteGuidanceListener {
        override fun onTextResult(text: String, map: Map<String, Any>?) {
            postTextResult(text)
        }

        override fun onSessionUpdate(text: String, map: Map<String, Any>?) {
            onSession(text, map?.get("") as String?, map?.get("uid") as String?, map?.get("isFinish") as Boolean?)
        }
    }
    /**
     * setupLock and teardownLock are separate objects, so setupChannel does not exclude
     * teardownChannel; only teardownChannel and invokeChannelMethod share a lock.
     */
    private val setupLock = Any()
    private val teardownLock = Any()
    private var applicationContext: Context? = null
    private var methodChannel: MethodChannel? = null
    private var fragmentActivity: FragmentActivity? = null
    private val recordingStateReceiver = RecordingStateReceiver()

    companion object {

        const val CHANNEL_NAME = "flutter_speech_helper_plugin"
        // The recognition states and the TTS states overlap in value (STATE_ACTIVE and
        // STATE_SPEAKING are both "1", STATE_ERROR and STATE_UNAVAILABLE both "-1"), so Flutter
        // cannot tell the groups apart by value alone.
        const val STATE_IDLE = "0"
        const val STATE_ACTIVE = "1"
        const val STATE_LISTENING = "2"
        const val STATE_FINISHED = "3"
        const val STATE_ERROR = "-1"
        const val STATE_DISCONNECTED = "-2"
        const val EMPTY_TEXT = ""

        const val STATE_SPEAKING = "1"
        const val STATE_PAUSED = "2"
        const val STATE_RESUMED = "3"
        const val STATE_UNAVAILABLE = "-1"
        const val EMPTY_VALUE_1 = ""
        const val EMPTY_VALUE_2 = ""
        const val EMPTY_VALUE_3 = ""
        const val EMPTY_VALUE_4 = ""

        var TAG = "SpeechHelperPlugin"
        // Used as the channel method name for forwarded recording broadcasts, with true sent on
        // start and false on stop.
        const val RECORD_STATE_KEY = "RecordState"
    }

    // Forwards the glasses' recording start/stop broadcasts to Flutter.
    private inner class RecordingStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d(TAG, "recordingStateReceiver onReceive: ${intent?.action}")
            when (intent?.action) {
                "com.talteno.voice.GLASSES_RECORDING_START" -> {
                    forwardToChannel(this@SpeechHelperPlugin,RECORD_STATE_KEY, true)
                }
                "com.talteno.voice.GLASSES_RECORDING_STOP" -> {
                    forwardToChannel(this@SpeechHelperPlugin,RECORD_STATE_KEY, false)
                }
            }
        }
    }

    /**
     * Registration uses the activity, not applicationContext, and is skipped when no
     * FragmentActivity is attached; onDetachedFromActivity unregisters from that same activity.
     */
    private fun registerRecordingReceiver() {
        val filter = IntentFilter().apply {
            addAction("com.talteno.voice.GLASSES_RECORDING_START")
            addAction("com.talteno.voice.GLASSES_RECORDING_STOP")
        }
        fragmentActivity?.let { ctx ->
            ContextCompat.registerReceiver(ctx, recordingStateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    /**
     * Runs on engine attach, before any activity is attached, so only the channel and the
     * application context are set here, with this plugin handling incoming calls.
     */
    private fun setupChannel(messenger: BinaryMessenger, context: Application) {
        synchronized(setupLock) {
            Log.d(TAG, "setup")
            this.applicationContext = context
            methodChannel = MethodChannel(messenger, "${CHANNEL_NAME}/methods")
            methodChannel?.setMethodCallHandler(this)
        }
    }

    /**
     * Nulls the channel under the same lock that invokeChannelMethod takes, so a posted send
     * either finishes before teardown or finds the channel null.
     */
    private fun teardownChannel() {
        synchronized(teardownLock) {
            Log.d(TAG, "teardown")
            fragmentActivity = null
            this.applicationContext = null
            methodChannel?.setMethodCallHandler(null)
            methodChannel = null
        }
    }

    /**
     * A config-change reattach runs the full attach path, so after the old activity's receiver was
     * unregistered, the receiver is registered again on the new activity.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(TAG, "onReattachedToActivityForConfigChanges")
        this.onAttachedToActivity(binding)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(TAG, "onAttachedToActivity")
        // A host that is not a FragmentActivity leaves fragmentActivity unset. That also disables
        // the broadcast receiver, showToast and the stopTts branch.
        if (binding.activity is FragmentActivity) {
            fragmentActivity = binding.activity as FragmentActivity
            registerRecordingReceiver()
        }
    }

    override fun onDetachedFromActivity() {
        LawkLogger.logWarn(TAG, "onDetachedFromActivity")
        // The field keeps its value after unregistering; only teardownChannel clears it.
        this.fragmentActivity?.let { activity ->
            activity.unregisterReceiver(recordingStateReceiver)
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        LawkLogger.logWarn(TAG, "onDetachedFromActivityForConfigChanges")
        onDetachedFromActivity()
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.d(TAG, "$TAG: onAttachedToEngine")
        this.flutterPluginBinding = binding
        setupChannel(binding.binaryMessenger, binding.applicationContext as Application)
        // From here on the two managers deliver their callbacks to this plugin, and each callback
        // is forwarded through forwardToChannel or postToChannel.
        TtsManager.instance.run {
            addTtsListener(this@SpeechHelperPlugin)
        }
        SpeechManager.api.run {
            setRecognizeListener(this@SpeechHelperPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        LawkLogger.logWarn(TAG, "onDetachedFromEngine")
        this.flutterPluginBinding = null
        teardownChannel()
    }

    /**
     * Most branches reply EMPTY_TEXT whatever happens; getUid replies with the value of
     * getVersion, and setParams replies with a Boolean.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startRecord" -> {
                // The reply goes out before any work, so Dart's await returns even when the device
                // checks below skip everything.
                result.success(EMPTY_TEXT)
                // There are two independent paths. A connected device calls setVolume and, only if
                // isS3Cached, starts VoiceHelper recording. Separately, hasPrivateAudio calls
                // setVolume again and starts SpeechOpusHelper, so both, one or neither may run.
                if (VoiceHelper.getInstance().isConnected()) {
                    SpeechManager.api.run {
                        setVolume(call.argument<Int>("isChatMode") ?: 0)
                    }
                    if (DeviceFeatures.INSTANCE.isS3Cached()) {
                        VoiceHelper.getInstance().startRecord()
                    }else{
                        Log.i(TAG, "startRecord hasSmartVoice = false")
                    }
                }else{
                    Log.i(TAG, "startRecord isConnect = false")
                }
                if (DeviceFeatures.INSTANCE.hasPrivateAudio()) {
                    SpeechManager.api.run {
                        setVolume(call.argument<Int>("isChatMode") ?: 0)
                    }
                    SpeechOpusHelper.getInstance().start()
                }else {
                    Log.i(TAG, "startRecord hasPrivateAudio = false")
                }
            }
            "stopRecord" -> {
                // Mirrors startRecord. Volume is reset to 0, VoiceHelper stops only when it is
                // connected and isS3Cached, and the opus helper's stats are reported as
                // private_audio_stat before destroy.
                result.success(EMPTY_TEXT)
                SpeechManager.api.run {
                    setVolume(0)
                }
                if (VoiceHelper.getInstance().isConnected()&&DeviceFeatures.INSTANCE.isS3Cached()) {
                    VoiceHelper.getInstance().stopRecord()
                }
                if (DeviceFeatures.INSTANCE.hasPrivateAudio()){
                    val stats = SpeechOpusHelper.getInstance().getStats()
                    ReportEventPlugin.sendEvent("private_audio_stat",stats)
                    SpeechOpusHelper.getInstance().destroy()
                }
            }
            "writeAudioData" -> {
                // Missing data, or data that is not a ByteArray, is ignored but still
                // acknowledged.
                val data = call.argument<Any>("data")
                val byteArray = when (data) {
                    is ByteArray -> data
                    else -> null
                }
                byteArray?.let {
                    SpeechManager.playPcm(it)
                }
                result.success(EMPTY_TEXT)
            }
            "stopWriteAudioData" -> {
                SpeechManager.api.run {
                    cancel()
                }
                result.success(EMPTY_TEXT)
            }
            "playTts" -> {
                Log.d(TAG, "")
                val text = call.argument<String>("")
                val tag = call.argument<String>("platform")
                val voice = call.argument<String>("")
                // The focus flag is left at its default value.
                SpeechManager.api.run {
                    playTts(text, tag, voice, false)
                }
                result.success(EMPTY_TEXT)
            }
            "playTtsNoFocus" -> {
                Log.d(TAG, "playTtsNoFocus")
                val text = call.argument<String>("")
                val tag = call.argument<String>("platform")
                val voice = call.argument<String>("")
                SpeechManager.api.run {
                    // Same as playTts, except the last playTts argument is true.
                    playTts(text, tag, voice, true)
                }
                result.success(EMPTY_TEXT)
            }
            "stopTts" -> {
                Log.d(TAG, "")
                // TTS is stopped only while a FragmentActivity is attached; otherwise the call is
                // just acknowledged.
                fragmentActivity?.let {
                    SpeechManager.api.run {
                        stop()
                    }
                }
                result.success(EMPTY_TEXT)
            }

            "resumeTts" -> {
                // The whole argument is read as a String rather than as a map key, and a null
                // argument skips removeIgnoredId.
                val voice = call.arguments as String?
                voice?.let {
                    TtsManager.instance.run {
                        removeIgnoredId(it)
                    }
                }
                result.success(EMPTY_TEXT)
            }
            "setChatMode" -> {
                // Replies before applying the mode; the integer goes straight to setVolume and
                // defaults to 0 when absent.
                result.success(EMPTY_TEXT)
                val isChat = call.argument<Int>("isChatMode") ?: 0
                SpeechManager.api.run {
                    setVolume(isChat)
                }
            }

            "getUid" -> {
                Log.d(TAG, "getUid")
                result.success(SpeechManager.api.run {
                    getVersion()
                })
            }
            "setParams" -> {
                // The raw string argument is parsed as JSON. For example, '{"a":1}' is passed to
                // setConfig and gets true, while "abc" throws, gets false and returns early, so
                // the result is answered once. A null argument skips setConfig and gets true.
                val params = call.arguments as String?
                params?.let {
                    try {
                        SpeechManager.api.run {
                            setConfig(JSONObject(it))
                        }
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        result.success(false)
                        return
                    }
                }
                result.success(true)
            }
            "notifyVcnChanged" -> {
                val voice = call.arguments as String?
                Log.d(TAG, "notifyVcnChanged:$voice")
                // The voice is stored in UnitPreference before speak is called with it; a null
                // voice skips both.
                voice?.let {
                    UnitPreference.putString("", voice)
                    SpeechManager.api.run {
                        speak(voice)
                    }
                }
                result.success(EMPTY_TEXT)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Both forwardToChannel and invokeChannelMethod take the plugin explicitly, and every call
     * site passes this instance; forwardToChannel only delegates to postToChannel.
     */
    private fun forwardToChannel(plugin: SpeechHelperPlugin, method: String, value: Any?) {
        plugin.postToChannel(method,value)
    }

    private fun postToChannel(method: String, value: Any?) {
        // A new main-looper Handler is made for each send, so MethodChannel.invokeMethod runs on
        // the platform main thread rather than on the caller's thread.
        Handler(Looper.getMainLooper()).post {
            invokeChannelMethod(this@SpeechHelperPlugin, method,value)
        }
    }

    private  fun invokeChannelMethod(plugin: SpeechHelperPlugin, method: String, value: Any?) {
        // Holding teardownLock keeps teardownChannel from nulling the channel midway; a send that
        // runs after teardown is logged and dropped.
        synchronized(plugin.teardownLock) {
            Log.d(TAG, "Tried to call $method,$value")
            plugin.methodChannel?.let {
                it.invokeMethod(method, value)
            } ?: Log.d(TAG, "Tried to call $method on closed channel")
        }
    }

    /**
     * Posts to the activity's UI thread; with no FragmentActivity attached the toast is dropped.
     */
    private fun showToast(text:String){
        fragmentActivity?.let {
            it.runOnUiThread {
                makeToast(it,text)
            }
        }
    }
    private fun makeToast(activity: FragmentActivity,text:String){
        Toast.makeText(activity,text,Toast.LENGTH_SHORT).show()
    }


    /**
     * The callback hooks map engine events to STATE_* strings, all sent under the EMPTY_TEXT
     * method name: onStart sends "1", onStop "0", onComplete "3". Several hooks share a value
     * (onStart and onTtsBegin both send STATE_ACTIVE), so Dart sees the state, not which hook
     * fired.
     */
    override fun onStart() {
        forwardToChannel(this,EMPTY_TEXT,STATE_ACTIVE)
    }

    override fun onStop() {
        forwardToChannel(this,EMPTY_TEXT,STATE_IDLE)
    }

    override fun onCancel() {
        forwardToChannel(this,EMPTY_TEXT, STATE_LISTENING)
    }

    override fun onTtsBegin() {
        forwardToChannel(this,EMPTY_TEXT, STATE_ACTIVE)
    }

    override fun onPartialResult(text: String?) {
        forwardToChannel(this,EMPTY_TEXT,STATE_ERROR)
    }

    override fun onComplete() {
        forwardToChannel(this,EMPTY_TEXT, STATE_FINISHED)
    }

    /**
     * Sends a JSON string holding "text", copied with optString, and "intent", the whole original
     * object; a null json sends nothing.
     */
    override fun onResult(json: JSONObject?) {
        json?.let {
            var jsonObject = JSONObject()
            jsonObject.put("text",it.optString("text"))
            jsonObject.put("intent",it)
            forwardToChannel(this,EMPTY_TEXT, jsonObject.toString())
        }
    }

    override fun onError(text: String?) {
        forwardToChannel(this,EMPTY_TEXT,STATE_ERROR)
    }

    /**
     * JSONObject.put with a null value removes the key, so, for example, a null uid leaves no uid
     * entry in the payload.
     */
    override fun onSession(text: String?, voiceName: String?, uid: String?, isFinish: Boolean?) {
        forwardToChannel(this,EMPTY_TEXT, JSONObject().run {
            put("text", text)
            put("",voiceName)
            put("uid", uid)
            put("isFinish", isFinish)
            toString()
        })
    }

    override fun onFinish() {
        forwardToChannel(this,EMPTY_TEXT, STATE_IDLE)
    }

    override fun onTtsCompleted() {
        forwardToChannel(this,EMPTY_TEXT,STATE_FINISHED)
    }

    /**
     * The TTS resume and pause hooks call postToChannel directly, which has the same effect as
     * forwardToChannel: resume sends STATE_DISCONNECTED ("-2") and pause sends STATE_LISTENING
     * ("2").
     */
    override fun onTtsResume() {
        postToChannel(EMPTY_TEXT, STATE_DISCONNECTED)
    }

    override fun onTtsPause() {
        postToChannel(EMPTY_TEXT, STATE_LISTENING)
    }
    /**
     * Progress updates are not forwarded.
     */
    override fun onProgress(text: String?) {
    }

    /**
     * Builds {"text": text} and posts it; a null text leaves the object without keys, so Dart
     * receives "{}".
     */
    fun postTextResult(text:String?){
        val json = JSONObject()
        json.put("text",text)
        postToChannel(EMPTY_TEXT,json.toString())
    }
}
