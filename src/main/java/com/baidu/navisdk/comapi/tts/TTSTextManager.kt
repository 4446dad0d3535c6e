/*
 * Tracks spoken text entries by speech id and reports when playback of each starts and ends. add()
 * registers entries. init() hooks the play-state listener into TTSPlayerControl. The callbacks
 * look up the id and forward the entry to the listener from setTextListener. An entry is dropped
 * once its end is reported.
 */
package com.baidu.navisdk.comapi.tts

import android.text.TextUtils
import com.baidu.navisdk.util.common.LogModule
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class TTSTextManager {

    // TTS文本播放回调变更时会回调这个监听器
    interface TTSTextListener {
        fun onTextStart(model: TTSTextModel)
        fun onTextEnd(model: TTSTextModel)
    }


    class TTSTextModel(
        displayText: String?,
        private val actionJson: String?,
        type: Int,
        val speechId: String?
    ) {
        /**
         * Returns null when the action JSON is absent, fails to parse, or lacks nActionMode; parse
         * errors are logged.
         */
        fun getActionMode(): String? {
            if (actionJson == null) {
                return null
            } else {
                return try {
                    val jsonObject = JSONObject(actionJson)
                    jsonObject.optString("nActionMode", null)
                } catch (e: Exception) {
                    LogModule.TTS.error("getAction err: ${e.localizedMessage}")
                    null
                }
            }
        }

        /**
         * Equality rests on speechId alone, the same value add() uses as the map key.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TTSTextModel) return false

            if (speechId != other.speechId) return false

            return true
        }

        override fun hashCode(): Int {
            return speechId?.hashCode() ?: 0
        }
    }

    companion object {
        @JvmStatic
        val instance = Holder.instance
    }

    private object Holder {
        val instance = TTSTextManager()
    }

    /**
     * With a concurrent map, the end callback can remove an entry while iterating without a
     * ConcurrentModificationException.
     */
    private val textMap: MutableMap<String?, TTSTextModel> = ConcurrentHashMap()
    private var listener: TTSTextListener? = null

    fun setTextListener(lis: TTSTextListener?) {
        listener = lis
    }

    private val playStateListener = object : TTSPlayerControl.OnTTSPlayStateListener {

        override fun onPlayStart(speechId: String) {
            // The entry stays mapped after start, so the matching end event can still find it.
            for ((key, value) in textMap) {
                if (TextUtils.equals(speechId, key)) {
                    listener?.onTextStart(value)
                    break
                }
            }
        }

        override fun onPlayEnd(speechId: String) {
            for ((key, value) in textMap) {
                if (TextUtils.equals(speechId, key)) {
                    listener?.onTextEnd(value)
                    textMap.remove(key)
                    return
                }
            }
        }
    }

    fun add(model: TTSTextModel?) {
        if (model == null) return
        // A model whose speechId is already present replaces the earlier one.
        textMap[model.speechId] = model
    }

    /**
     * Until this runs, no start or end events arrive, so added entries are never reported or
     * removed.
     */
    fun init() {
        TTSPlayerControl.addTTSPlayStateListener(playStateListener)
    }

}
