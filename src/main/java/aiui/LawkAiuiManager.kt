/*
 * Connects an Android speech front end to an AIUI agent, covering recognition, TTS playback with
 * audio focus, and user parameters. init reads the config asset, merges in SpeechConfig values and
 * creates the agent with this object as its event listener. After that, feedAudio streams PCM
 * chunks as AIUI messages. onEvent turns the agent's numbered events into callbacks on weakly held
 * ASR and TTS listeners. TTS requests first take transient audio focus, and text whose focus is
 * delayed waits in a queue until onTtsFinished replays it. All state lives in fields of this one
 * object, and nearly every public call does nothing until init has created the agent.
 */
package aiui

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.iflytek.aiui.AIUIAgent
import com.iflytek.aiui.AIUIEvent
import com.iflytek.aiui.AIUIListener
import com.iflytek.aiui.AIUIMessage
import com.iflytek.aiui.AIUISetting
import com.talteno.base.account.AccountManager
import com.talteno.base.remoteConfig.RemoteConfigManager
import com.talteno.base.speech.SpeechCallback
import com.talteno.base.speech.SpeechEngine
import com.talteno.base.speech.TtsCallback
import com.talteno.base.speech.ui.AiuiTestActivity
import com.talteno.base.utils.AppGlobals
import com.talteno.base.utils.ByteEncoder
import com.talteno.base.utils.FileUtil
import com.talteno.base.utils.JsonDataUtils
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.RequestSigner
import com.talteno.base.utils.UnitPreference
import com.talteno.phone.LawkApplicationBase
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class LawkAiuiManager : SpeechEngine,
    AIUIListener,
    AudioManager.OnAudioFocusChangeListener,
    AccountManager.Listener {

    private var application: LawkApplicationBase? = null

    /**
     * Stays null until init gets as far as createAgent; every method that sends messages checks it
     * first and returns with an error log when it is null.
     */
    private var agent:AIUIAgent? = null
    /**
     * Filled from the connected event, then sent inside userparams and returned by getVersion; it
     * is null until that event arrives.
     */
    private var uid:String? = null
    //ttsState
    private var ttsListeners = CopyOnWriteArrayList<WeakReference<TtsCallback>>()
    //识别监听
    private var asrListeners = CopyOnWriteArrayList<WeakReference<SpeechCallback>>()
    /**
     * Built with this object as focus listener and with delayed gain accepted, so
     * requestAudioFocus can answer DELAYED, which playTts handles by queueing. The same instance
     * must be passed to abandonAudioFocusRequest, or focus is not released.
     */
    private val focusRequest =  AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        .setOnAudioFocusChangeListener(this)
        .setAcceptsDelayedFocusGain(true)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        )
        .build()
    private var audioManager:AudioManager? = null
    /**
     * Gets text only when focus is delayed, and onTtsFinished drains it one entry at a time.
     */
    private val pendingTts: Queue<String> = LinkedList()
    /**
     * Default voice, replaced in init by the stored preference and later by speak.
     */
    private var voiceName = "x3_lwk_male"
    /**
     * Only picks the branch feedAudio uses for each audio chunk.
     */
    private var chatMode = 0
    /**
     * Holds the recognized text as segments: "apd" results add an entry and "rpl" results
     * overwrite the last one. Joining the entries gives the running text. It is cleared on the
     * last frame and again 3000 ms after cancel.
     */
    private val asrSegments = mutableListOf<String>()
    /**
     * Set by the connected event and read by resendUserParams, so user params are only resent
     * after a connection has been reported.
     */
    private var connected = false
    private var clearRunnable: Runnable? = null
    /**
     * Holds the arg1 of the last state event (-1 before any). feedAudio sends the extra type-7
     * message before audio whenever this is not 3.
     */
    private var state = -1
    val mainHandler = Handler(Looper.getMainLooper())

    //是否初始化
    private  var initialized = false

    /**
     * Follows the engine's TTS events: set on begin and resume, cleared on pause and completion.
     */
    @Volatile
    private var playing = false

    /**
     * Replaced on every end-of-speech VAD event and written into each audio chunk's tag, so the
     * final recognition result can carry it back as its request id.
     */
    var requestId =
        UUID.randomUUID().toString()

    companion object {
        const val TAG = "LawkAiuiManager"
        const val CONFIG_PATH  = "cfg/aiui_phone.cfg"
        const val CLIENT_REQ_ID_KEY = "client_req_id"
        const val ASR_LOG_TAG = "asr-log"
    }


    /**
     * 判断是否是当前监听
     */
    private fun containsAsrListener(listener: SpeechCallback): Boolean {
        // Compares by identity. A reference whose target has been collected never matches, so the
        // same listener can later be added again.
        for (ref in asrListeners) {
            if (ref.get() === listener) {
                return true
            }
        }
        return false
    }


    /**
     * 生成给AIUI设置的参数
     */
    private fun buildConfig(context: Context): String {
        // An asset that is missing or empty yields "{}", and the agent is then created with an
        // empty configuration.
        val raw = FileUtil.readAssetText(context, CONFIG_PATH)
        if (TextUtils.isEmpty(raw)) return "{}"

        if (AppGlobals.isDebuggable()) {
            LawkLogger.logDebug(TAG, "getConfig: raw=$raw")
        }

        // Edits the parsed sections in place. A section absent from the asset is skipped without
        // error, and any exception in parsing or editing makes the whole result "{}".
        return try {
            val root = raw?.let { JSONObject(it) }
            val interact: JSONObject? = root?.optJSONObject("interact")
            val global: JSONObject? = root?.optJSONObject("global")
            val vad: JSONObject? = root?.optJSONObject("vad")
            val speech : JSONObject? = root?.optJSONObject("speech")
            val iat: JSONObject? = root?.optJSONObject("iat")
            val log: JSONObject? = root?.optJSONObject("log")
            val attachparams: JSONObject? = root?.optJSONObject("attachparams")

            // SpeechConfig values are strings, and only non-empty ones override the asset. If
            // resultTimeout is "", the asset's own result_timeout stays; if it is "3000",
            // interact.result_timeout becomes "3000".
            val conf = SpeechConfig
            val resultTimeout = conf.resultTimeout
            val interactTimeout = conf.interactTimeout
            if (!TextUtils.isEmpty(resultTimeout) && interact != null) {
                interact.put("result_timeout", resultTimeout)
                LawkLogger.logWarn(TAG, "setConfig: result_timeout=$resultTimeout")
            }

            if (!TextUtils.isEmpty(interactTimeout) && interact != null){
                interact.put("interact_timeout", interactTimeout)
                LawkLogger.logWarn(TAG, "setConfig: interact_timeout=$interactTimeout")
            }

            val scene = conf.getEngineName()
            LawkLogger.logWarn(TAG, "getConfig: scene=$scene")
            if (!TextUtils.isEmpty(scene) && global != null) global.put("scene", scene)

            if (vad != null) {
                val vadEnable = conf.vadEnable
                if (!TextUtils.isEmpty(vadEnable)) vad.put("vad_enable", vadEnable)

                val vadEos = conf.vadEos
                if (!TextUtils.isEmpty(vadEos)) {
                    LawkLogger.logWarn(TAG, "setConfig: vad_eos=$vadEos")
                    vad.put("vad_eos", vadEos)
                }
                val threshold = conf.threshold
                if (!TextUtils.isEmpty(threshold)) vad.put("threshold", threshold)

                val speechTimeout = conf.speechTimeout
                if (!TextUtils.isEmpty(speechTimeout)) {
                    LawkLogger.logWarn(TAG, "setConfig: speech_timeout=$speechTimeout")
                    vad.put("speech_timeout", speechTimeout)
                }
            }

            val interactMode = conf.interactMode
            if (!TextUtils.isEmpty(interactMode) && speech != null){
                speech.put("interact_mode", interactMode)
            }

            val sampleRate = conf.sampleRate
            if (!TextUtils.isEmpty(sampleRate) && iat != null){
                iat.put("sample_rate", sampleRate)
            }

            val debugLog = conf.debugLog
            if (!TextUtils.isEmpty(debugLog) && log != null){
                log.put("debug_log", debugLog)
            }

            // Looks up the iat_params object under attachparams and stores iatParams in it as "pd"
            // when that value is non-empty.
            val paramsJson = JsonDataUtils.getJsonObjectByKey(
                attachparams,
                "iat_params", null)
            val iatParams = conf.iatParams
            if (!TextUtils.isEmpty(iatParams)){
                paramsJson.put("pd", iatParams)
            }

            root.toString()
        } catch (e: Exception) {
            LawkLogger.logWarn(TAG, "getConfig: ${e.message}")
            "{}"
        }
    }


    /**
     * Works like setTtsListener: it skips a listener already held by identity and keeps only a
     * weak reference, so this manager does not keep callers alive.
     */
    override fun addTtsListener(
        listener: TtsCallback
    ) {
        if (!containsTtsListener(listener)) {
            ttsListeners.add(WeakReference(listener))
        }
    }

    override fun release() {

    }

    override fun reset() {

    }

    /**
     * Removes only the first reference to this listener. Iterating a CopyOnWriteArrayList walks a
     * snapshot, so removing during the loop does not throw.
     */
    override fun removeTtsListener(listener: TtsCallback) {
        for (ref in ttsListeners) {
            if (ref.get() === listener) {
                ttsListeners.remove(ref)
                break
            }
        }
    }

    override fun clearCache() {

    }

    override fun setTtsListener(listener: TtsCallback) {
        if (!containsTtsListener(listener)) {
            val ref = WeakReference(listener)
            ttsListeners.add(ref)
        }
    }

    /**
     * Adds to the list rather than replacing it, so every registered, still-reachable listener
     * receives recognition callbacks.
     */
    override fun setRecognizeListener(listener: SpeechCallback) {
        if (!containsAsrListener(listener)) {
            val ref = WeakReference(listener)
            asrListeners.add(ref)
        }
    }

    override fun pause() {
        if (agent == null) {
            Log.e(TAG, "AIUI is not init")
            return
        }
        log("暂停TTS")
        val startReplyParams = "data_type=text,tag=text-tag"
        // Message type 27 carries every TTS command here: arg1 1 in playTts, 2 here, 3 in resume
        // and 4 in stop.
        val startMessage = AIUIMessage(27, 2, 0, startReplyParams, null)
        agent?.sendMessage(startMessage)
    }

    override fun playTts(text: String?, from: String?, config: String?, interrupted: Boolean) {
        if (agent == null) {
            Log.e(TAG, "AIUI is not init")
            return
        }
        if (text.isNullOrBlank()) return
        // The caller's config becomes the voice only when from is "xunfei" and config is
        // non-empty. For example, ("hi", "xunfei", "abc") uses vcn=abc, while ("hi", null, null)
        // uses voiceName, or SpeechConfig.vcn if voiceName is blank.
        var speaker = if ("xunfei" == from && !TextUtils.isEmpty(config)) {
            config
        }else{
            voiceName.ifBlank { SpeechConfig.vcn }
        }
        LawkLogger.logWarn(TAG, "playTts,$text,vcn:$speaker")
        val textData: ByteArray = text.toByteArray(charset("utf-8"))
        // Speed, pitch and rate are fixed here; only vcn changes between calls.
        val builder: StringBuffer = StringBuffer("data_type=text,tag=text-tag")
        builder.append(",vcn=$speaker")
        builder.append(",speed=55")
        builder.append(",pitch=50")
        builder.append(",rate=24000")
        val ttsParams = builder.toString()
        val aiuiMessage = AIUIMessage(27, 1, 0, ttsParams, textData)
        // Focus is requested before anything is sent. If audioManager is null the result is null,
        // which falls into the else branch and sends nothing unless interrupted is true.
        val requestAudioFocusResult = audioManager?.requestAudioFocus(focusRequest)
        // GRANTED sends the text at once, and FAILED reports a TTS error. DELAYED queues only the
        // text, so the later replay from onTtsFinished passes null from and config and speaks in
        // voiceName.
        when (requestAudioFocusResult) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange requestAudioFocusResult =AUDIOFOCUS_REQUEST_GRANTED")
                if (!interrupted){
                    agent?.sendMessage(aiuiMessage)
                }
            }
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange requestAudioFocusResult = AUDIOFOCUS_REQUEST_FAILED")
                notifyTtsError()
            }
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange requestAudioFocusResult = AUDIOFOCUS_REQUEST_DELAYED")
                if (!interrupted){
                    pendingTts.add(text)
                }
            }
            else -> LawkLogger.logWarn(TAG, "onAudioFocusChange requestAudioFocusResult = $requestAudioFocusResult")
        }
        // With interrupted true, the message is sent here whatever focus returned. The branches
        // above skip their own send in that case, so it goes out once.
        if (interrupted){
            agent?.sendMessage(aiuiMessage)
        }

    }

    override fun start() {

    }

    /**
     * 初始化AIUI
     */
    override fun init(application: Application) {
        // Everything that can fail sits inside this try. A failure before the flag is set leaves
        // initialized false, so a later call can try again.
        try {
            if (initialized){
                LawkLogger.logVerbose(TAG,"LawkAiuiManager已经初始化")
                return
            }
            // Requires a glasses serial number. When it is null or empty, init returns without
            // creating the agent.
            val glassesSn = AccountManager.getGlassesInfo()?.sn
            if (glassesSn.isNullOrEmpty()){
                LawkLogger.logError(TAG,"LawkAiuiManager初始化失败，sn为空")
                return
            }
            // The MD5 of the serial is registered as system info "sn" before createAgent, so the
            // agent is created after it is set.
            val md5 = ByteEncoder.md5(glassesSn)
            log("初始化 sn: $glassesSn,  md5Sn: $md5")
            // Throws ClassCastException when the application is not a LawkApplicationBase. The
            // catch below logs it and init stays incomplete.
            this.application = application as LawkApplicationBase
            AIUISetting.setSystemInfo("sn", md5)
            agent = AIUIAgent.createAgent(application, buildConfig(application), this)
            audioManager = (application.getSystemService(Context.AUDIO_SERVICE)) as AudioManager?
            voiceName = UnitPreference.getString("key_aiui_vcn","x3_lwk_male")
            initialized = true
            // The account listener is registered only after a successful init, and the initialized
            // guard keeps repeat calls from registering it twice.
            AccountManager.addListener(this)
        }catch (e:java.lang.Exception){
            e.printStackTrace()
            log("createAgent: ${e.message}")
        }
    }

    override fun getVersion(): String? {
        return uid
    }

    private fun containsTtsListener(listener: TtsCallback): Boolean {
        for (ref in ttsListeners) {
            if (ref.get() === listener) {
                return true
            }
        }
        return false
    }

    /**
     * Full loss stops TTS, gives up focus and reports an error to TTS listeners. Transient loss
     * only stops, and duck-allowed loss is just logged. Every gain calls onTtsFinished, which
     * plays the next queued text or reports completion.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        LawkLogger.logWarn(TAG, "onAudioFocusChange focusChange=$focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange AUDIOFOCUS_LOSS")
                stop()
                val abandonAudioFocusResult = audioManager?.abandonAudioFocusRequest(focusRequest)
                LawkLogger.logWarn(TAG, "abandonAudioFocusResult = $abandonAudioFocusResult")
                notifyTtsError()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> LawkLogger.logWarn(TAG, "onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT")
                stop()
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange AUDIOFOCUS_GAIN")
                onTtsFinished()
            }
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT")
                onTtsFinished()
            }
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK")
                onTtsFinished()
            }
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> {
                LawkLogger.logWarn(TAG, "onAudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE")
                onTtsFinished()
            }

        }
    }

    /**
     * Dispatches on integer event types, labeled by the inline comments, and ignores types it does
     * not list.
     */
    override fun onEvent(event: AIUIEvent) {
        when (event.eventType) {
            // 连接服务器
            13 -> {
                connected = true
                // Reads uid first, so the userparams sent right after include it.
                uid  = event.data.getString("uid")

                log("onEvent:EVENT_CONNECTED_TO_SERVER,uid=$uid")
                sendUserParams()
            }

            // 错误
            2 -> {
                log("错误: " + event.arg1 + " " + event.info)
                notifyAsrError("错误: " + event.arg1 + " " + event.info)

                // For this one error code the error is reported as usual and cancel is also
                // called, which stops audio and schedules the segment clear.
                if (20010108 == event.arg1) {
                    cancel()
                }
            }

            // 结果
            1 -> {
                val info = event.info
                // 听写结果，按动态修正（apd追加/rpl替换）拼接
                if (info.contains("\"sub\":\"iat")) {
                    val cntData = String(event.data.getByteArray("0")!!, StandardCharsets.UTF_8)
                    val cntJson = JSONObject(cntData)
                    log("asr-log,pgs_result,cntJson：$cntJson")
                    val words = cntJson.getJSONObject("text").getJSONArray("ws")
                    // An empty word list that is not the last frame returns from onEvent itself, so
                    // the nlp/tpp parsing below is skipped for this event too.
                    if (words.length() == 0 && !cntData.contains("\"ls\":true")) {
                        return
                    }
                    // Joins the w of every candidate of every word. For example, ws
                    // [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] gives "你好".
                    val segment = StringBuilder()
                    for (i in 0 until words.length()) {
                        val candidates = words.getJSONObject(i).getJSONArray("cw")
                        for (index in 0 until candidates.length()) {
                            segment.append(candidates.getJSONObject(index).getString("w"))
                        }
                    }
                    // For example, with segments ["今天","天"], an rpl result "天气" makes ["今天","天气"]
                    // and the full text "今天天气". A frame marked neither apd nor rpl adds nothing,
                    // but the existing text is still sent again.
                    if (cntData.contains("\"pgs\":\"apd")) {
                        asrSegments.add(segment.toString())
                    } else if (cntData.contains("\"pgs\":\"rpl")) {
                        if (asrSegments.isEmpty()) {
                            asrSegments.add(segment.toString())
                        } else {
                            asrSegments[asrSegments.lastIndex] = segment.toString()
                        }
                    }
                    val fullText = StringBuilder()
                    for (part in asrSegments) {
                        fullText.append(part)
                    }
                    // On the last frame, the request id comes from the tag's client_req_id, which
                    // is the requestId feedAudio put there. A random UUID is used only when there
                    // is no tag, since optString yields "" for a missing key. Segments are cleared
                    // even when the text is empty. Frames before the last are sent as partial
                    // results with a null request id.
                    if (cntData.contains("\"ls\":true")) {
                        if (fullText.isNotEmpty()) {
                            val tag = event.data.getString("tag")
                            val tagJson = if (tag != null) JSONObject(tag) else null
                            val reqId = tagJson?.optString(CLIENT_REQ_ID_KEY) ?: UUID.randomUUID().toString()
                            notifyAsrResult(fullText.toString(), reqId, uid, true)
                            log("asr-log,识别结果：$fullText")
                            log("asr-log,请求tag:$reqId")
                        }
                        asrSegments.clear()
                        fullText.clear()
                    } else if (fullText.isNotEmpty()) {
                        notifyAsrResult(fullText.toString(), null, uid, false)
                    }
                }
                // Runs for every result event, dictation included. It parses info, takes data[0],
                // and routes by params.sub only when content[0] has cnt_id. Any exception, such as
                // a missing field, is logged and swallowed.
                try {
                    val bizParam = JSONObject(event.info)
                    val data = bizParam.getJSONArray("data").getJSONObject(0)
                    val params = data.getJSONObject("params")
                    val content = data.getJSONArray("content").getJSONObject(0)

                    if (content.has("cnt_id")) {
                        val sub = params.optString("sub")

                        if ("nlp" == sub) {
                            handleNlpResult(content, event)
                        }
                        if ("tpp" == sub) {
                            handleTppResult(content, event)
                        }
                    }
                } catch (e: Throwable) {
                    LawkLogger.logError(e.message)
                    e.printStackTrace()
                }
            }

            // 状态
            3 -> {
                // Stored for feedAudio, which checks it on every chunk.
                state = event.arg1
                when (state) {
                    1 -> {
                        log("on event:STATE_IDLE 闲置状态，AIUI未开启 state：$state")
                    }
                    2 -> {
                        log("on event:STATE_READY AIUI已就绪，等待唤醒 state：$state")
                    }
                    3 -> {
                        log("on event:STATE_WORKING AIUI工作中，可进行交互 state：$state")
                    }

                    else -> {}
                }
            }

            // 唤醒
            4 -> {
                log("on event: EVENT_WAKEUP : " + event.eventType + " | arg1:" + event.arg1 + " | arg2:" + event.arg2)
            }

            // 休眠
            5 -> {
                log("on event: EVENT_SLEEP: " + event.eventType + " | arg1:" + event.arg1 + " | arg2:" + event.arg2)
                // Only an arg1 of 0 is reported, as onCancel to recognition listeners.
                if (event.arg1 == 0){
                    log("on event:onStopReception")
                    notifyListenStopped()
                }
            }

            // VAD
            6 -> {
                // arg1 values other than 0, 2 and 3 are ignored.
                when (event.arg1) {
                    0 -> {
                        log("vad_bos,开始说话")
                        notifySpeechStart()
                    }
                    2 -> {
                        log("vad eos,结束说话")
                        notifySpeechEnd()
                    }
                    3 ->{
                        log("vad timeout,不说话,前端点超时")
                        notifyVadTimeout()
                    }
                }
            }

            11 -> {
                log("on event: " + event.eventType)
            }

            12 -> {
                log("on event: " + event.eventType )
            }

            // TTS播放状态
            15 -> {
                 // playing follows these events, which isPlaying reads. On completion,
                 // onTtsFinished may start the next queued text instead of reporting completion.
                 when (event.arg1) {
                     1 -> {
                         log("开始播放TTS")
                         playing = true
                         notifyTtsStarted()
                     }
                     2 -> {
                         log("暂停播放TTS")
                         playing = false
                         notifyTtsPaused()
                     }
                     3 -> {
                         log("恢复播放TTS")
                         playing = true
                         notifyTtsResumed()
                     }
                     5 -> {
                         log("播放完成TTS")
                         playing = false
                         onTtsFinished()
                     }

                     else -> {}
                }
            }
        }
    }


    /**
     * cnt_id names the bundle key that holds the content bytes. The intent field is itself a JSON
     * string and is parsed a second time, and a parse failure propagates to the catch in onEvent.
     */
    private fun handleNlpResult(content: JSONObject, event: AIUIEvent) {
        val cntId = content.getString("cnt_id")
        val cntInfo = String(event.data.getByteArray(cntId)!!, Charsets.UTF_8)
        val intent = JSONObject(cntInfo).optString("intent")
        val intentObj = JSONObject(intent)
        notifyResultAIUI(intentObj)
    }

    private fun handleTppResult(content: JSONObject, event: AIUIEvent){
    }


    /**
     * 返回识别结果
     */
    private fun notifyResultAIUI(json: JSONObject){
        // Like the other notify methods, it skips references whose target has been collected but
        // leaves them in the list.
        for (ref in asrListeners) {
            val listener = ref.get()
            listener?.onResult(json)
        }
    }

    private fun notifyListenStopped(){
        for (ref in asrListeners) {
            val listener = ref.get()
            listener?.onCancel()
        }
    }

    private fun notifyTtsStarted(){
        for (ref in ttsListeners) {
            val listener = ref.get()
            listener?.onTtsBegin()
        }
    }

    /**
     * Reached from TTS completion and from every focus gain. With an empty queue it releases focus
     * and reports completion. Otherwise it replays the next text through playTts, which asks for
     * focus again, so listeners hear onTtsCompleted only after the queue is empty.
     */
    private fun onTtsFinished(){
        if (pendingTts.isEmpty()){
            audioManager?.abandonAudioFocusRequest(focusRequest)
            for (ref in ttsListeners) {
                val listener = ref.get()
                listener?.onTtsCompleted()
            }
        }else{
            playTts(pendingTts.poll(), null, null, false)
        }
    }

    private fun notifyTtsText(text:String){
        for (ref in ttsListeners) {
            val listener = ref.get()
            listener?.onProgress(text)
        }
    }

    private fun notifyTtsPaused(){
        for (ref in ttsListeners) {
            val listener = ref.get()
            listener?.onTtsPause()
        }
    }

    private fun notifyTtsResumed(){
        for (ref in ttsListeners) {
            val listener = ref.get()
            listener?.onTtsResume()
        }
    }

    /**
     * Listeners get onError(null), with no detail about which focus path failed.
     */
    private fun notifyTtsError(){
        for (ref in ttsListeners) {
            val listener = ref.get()
            listener?.onError(null)
        }
    }

    private fun notifySpeechStart(){
        for (ref in asrListeners) {
            val listener = ref.get()
            listener?.onStart()
        }
    }

    private fun notifySpeechEnd(){
        // A new id is made before listeners hear onComplete, so audio fed after this point is
        // tagged with the next request's id.
        requestId =
            UUID.randomUUID().toString()
        log("$ASR_LOG_TAG,生成reqId：$requestId")

        for (ref in asrListeners) {
            val listener = ref.get()
            listener?.onComplete()
        }
    }

    private fun notifyVadTimeout(){
        for (ref in asrListeners) {
            val listener = ref.get()
            listener?.onStop()
        }
    }


    /**
     * 返回识别修正内容
     */
    private fun notifyAsrResult(result:String,request:String? = null,businessId:String? = null,isLast:Boolean? = false){
        // The uid is passed as businessId, and request is non-null only on the last frame.
        for (ref in asrListeners) {
            val listener = ref.get()
            listener?.onSession(result,request,businessId,isLast)
        }
    }

    private fun notifyAsrError(error:String){
        // Engine errors reach recognition listeners through onPartialResult as text, in the form
        // "错误: <code> <info>".
        for (ref in asrListeners) {
            val listener = ref.get()
            listener?.onPartialResult(error)
        }
    }

    override fun wakeUp() {

    }

    override fun setWakeUpEnabled(enabled: Boolean) {
    }

    override fun speak(vcn: String) {
        // Changes only the field; the preference init reads from is not updated here.
        log("setVcn:$vcn")
        voiceName = vcn
    }

    override fun setVolume(chatMode: Int) {
        // The value stored here only chooses the feedAudio branch.
        log("setChatMode:$chatMode")
        this.chatMode = chatMode
    }


    /**
     * stop 和 cancel 的区别：cancel有延时
     */
    override fun stop() {
        // Sends the type-27 message with arg1 4 at once, with no delay.
        if (agent == null) {
            Log.e(TAG, "AIUI is not init")
            return
        }
        log("取消TTS")
        val ttsResume = AIUIMessage(27, 4, 0, "", null)
        agent?.sendMessage(ttsResume)
    }


    override fun cancel(){
        log("stopWriteAudioData")
        if (agent == null) {
            Log.e(TAG, "AIUI is not init")
            return
        }
        // Sends type 3 for audio, then clears the segments on the main thread 3000 ms later, so a
        // last frame arriving in that window can still be joined with the earlier text.
        val aiuiMessage = AIUIMessage(3, 0, 0, "data_type=audio", null)
        agent?.sendMessage(aiuiMessage)

        val r = Runnable { clearAsrSegments() }
        clearRunnable = r
        mainHandler.postDelayed(r, 3000)
    }

    private fun clearAsrSegments(){
        log("stopWriteAudioData>>> 延时清除asrPgsList")
        asrSegments.clear()
        clearRunnable = null
    }


    /**
     * 写入音频数据
     */
    override fun feedAudio(audio: ByteArray,sampleRate:Int) {
        // The "lawk_cloud" engine is checked before the agent, so this path works without init.
        // Audio goes to the application's vadHelper, or to the global PCM listener when
        // application is still null.
        if ("lawk_cloud" == RemoteConfigManager.getInstance().engine){
            val app = application
            if (app == null) {
                log("writeAudioData application is null")
                AppGlobals.getPcmListener2().onPcm(audio,chatMode)
            } else {
                app.vadHelper?.onPcm(audio,chatMode)
            }
        }else{
            if (agent == null) {
                Log.e(TAG, "AIUI is not init")
                return
            }

            // Modes 1 and 4 only forward PCM. Every other mode does three things per chunk: it
            // sends VAD params (type 10), sends type 7 when state is not 3, and then sends the
            // audio (type 2).
            when (chatMode) {
                1, 4 -> {
                    AppGlobals.getPcmListener2().onPcm(audio,chatMode)
                }
                2, 3 -> {
                    val speechConfig = SpeechConfig
                    // Modes 2 and 3 use the record VAD values with a fixed threshold. For example,
                    // vadEosRecord "1000" and speechTimeoutRecord "-1" give
                    // {"vad":{"vad_eos":"1000","threshold":"0.7","speech_timeout":"-1"}}.
                    val vadJson = ("{\"vad\":{\"vad_eos\":\"" + speechConfig.vadEosRecord +
                            "\",\"threshold\":\"" + 0.7 +
                            "\",\"speech_timeout\":\"" + speechConfig.speechTimeoutRecord
                            + "\"}}")
                    var message = AIUIMessage(10, 0, 0, vadJson, null)
                    agent?.sendMessage(message)
                    if (3 != state) {
                        message = AIUIMessage(7, 0, 0, "", null)
                        agent?.sendMessage(message)
                    }
                    val tag = JSONObject()
                    tag.put(CLIENT_REQ_ID_KEY,requestId)
                    // The tag is JSON text embedded in the parameter string, for example
                    // tag={"client_req_id":"<requestId>"}; onEvent reads it back on the last
                    // frame.
                    val audioParams =
                        "data_type=audio,sample_rate=" + sampleRate + ",tag=" + tag
                    val audioMessage: AIUIMessage =
                        AIUIMessage(2, 0, 0, audioParams, audio)
                    agent?.sendMessage(audioMessage)
                }
                else -> {
                    val speechConfig = SpeechConfig
                    // The default branch takes all three VAD values from SpeechConfig, including
                    // threshold.
                    val vadJson = ("{\"vad\":{\"vad_eos\":\"" + speechConfig.vadEos +
                            "\",\"threshold\":\"" + speechConfig.threshold +
                            "\",\"speech_timeout\":\"" + speechConfig.speechTimeout
                            + "\"}}")
                    val message = AIUIMessage(10, 0, 0, vadJson, null)
                    agent?.sendMessage(message)
                    if (3 != state) {
                        val wakeUpMSG = AIUIMessage(7, 0, 0, "", null)
                        agent?.sendMessage(wakeUpMSG)
                    }
                    val tag = JSONObject()
                    tag.put(CLIENT_REQ_ID_KEY,requestId)
                    val audioParams =
                        "data_type=audio,sample_rate=" + sampleRate + ",tag=" + tag
                    val audioMessage: AIUIMessage =
                        AIUIMessage(2, 0, 0, audioParams, audio)
                    agent?.sendMessage(audioMessage)
                }
            }
        }
    }

    /**
     * 日志
     */
    private fun log(msg: String?) {
        // Every message also goes to AiuiTestActivity, not only to the logger.
        LawkLogger.logWarn(TAG, msg)
        AiuiTestActivity.postMessage(msg)
    }

    /**
     * 重新发送userParams
     */
    override fun resendUserParams() {
        // Does nothing before the connected event, because uid and the agent's session come from
        // that event.
        if (connected){
            sendUserParams()
        }
    }

    /**
     * 恢复TTS
     */
    override fun resume() {
        if (agent == null) {
            Log.e(TAG, "AIUI is not init")
            return
        }
        log("恢复TTS")
        val startReplyParams = "data_type=text,tag=text-tag"
        val startMessage = AIUIMessage(27, 3, 0, startReplyParams, null)
        agent?.sendMessage(startMessage)
    }

    override fun setConfig(paramsJson: JSONObject) {
        if (agent == null) {
            Log.e(TAG, "AIUI is not init")
            return
        }
        log("paramsJson:$paramsJson")
        // Uses the same message type 10 as the VAD and userparams messages, with the caller's JSON
        // passed through unchanged.
        val paramsMessage = AIUIMessage(10, 0, 0, paramsJson.toString(), null)
        agent?.sendMessage(paramsMessage)
    }

    override fun setExtraParams(config: MutableMap<String, Any>) {
        // Only stores the values. buildConfig and feedAudio read them later, so the agent's
        // startup config changes only on the next init.
        SpeechConfig.saveRemoteConfig(config)
    }

    private fun sendUserParams() {
        if (agent == null) {
            Log.e(TAG, "AIUI is not init")
            return
        }
        // Signed common headers are copied into a mutable map. Scene falls back to "mainxfasr"
        // when no engine name is set, and Timestamp is epoch milliseconds.
        val headers = RequestSigner.buildCommonHeaders().toMutableMap()
        headers["Scene"] = SpeechConfig.getEngineName() ?: "mainxfasr"
        headers["Timestamp"] = System.currentTimeMillis().toString()
        val lawkHeaders = JSONObject(headers)

        val userParams = JSONObject()
        userParams.put("lawk_headers",lawkHeaders)
        userParams.put("tpp_enable",SpeechConfig.isTppEnabled)
        userParams.put("uid",uid)

        val jsonObject = JSONObject()
        jsonObject.put("userparams",userParams)
        log("userparams:$jsonObject")
        val userParamsMessage = AIUIMessage(10, 0, 0, jsonObject.toString(), null)
        agent?.sendMessage(userParamsMessage)
    }

    override fun isPlaying(): Boolean {
        // Reads the volatile flag, which only TTS state events update.
        return playing
    }
}
