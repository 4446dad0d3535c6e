/*
 * Builds text-to-speech request objects. Callers chain setters on Builder, then build() copies the
 * collected values into a fresh TTSModel. Action options are serialised into a JSON string.
 * build() reads that JSON back and derives the insert type from its interrupt flag, overriding any
 * value from setInsertType. TTSModel itself is a plain mutable record whose JSON and spec setters
 * discard their argument.
 */
package com.baidu.navisdk.comapi.tts

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import androidx.annotation.Keep

/**
 * The private constructor is reached here only through Builder.build().
 */
class TTSModel private constructor() {

    class Builder(private val speech: String) {

        private var model: Int = 0
        private var pstrTag: String? = null
        private var speechId: String? = null
        private var bPreempt = false
        private var scene: String? = null
        private var needSpec: Boolean = true

        private var insertType: Int = 0
        private var enableBeInsert: Boolean = true

        private var jsonText: String? = null
        /**
         * build() can override this value if the JSON text carries the interrupt flag; see
         * applyInsertType.
         */
        fun setInsertType(type: Int): Builder {
            insertType = type
            return this
        }

        @Keep
        fun setActionMode(actionMode: String): Builder {
            // Same as setActionAndDisplayText with an empty display text and no interrupt, so it
            // also forces insert type 0 at build.
            return setActionAndDisplayText(actionMode)
        }

        fun setPstrTag(tag: String?): Builder {
            this.pstrTag = tag
            return this
        }

        /**
         * Shares the field with setActionAndDisplayText, so whichever of the two is called last
         * decides the JSON.
         */
        fun setJsonText(text: String?): Builder {
            this.jsonText = text
            return this
        }

        fun setEnableBeInsert(enableBeInsert: Boolean): Builder {
            this.enableBeInsert = enableBeInsert
            return this
        }

        fun setNeedSpec(needSpec: Boolean): Builder {
            this.needSpec = needSpec
            return this
        }

        fun setScene(scene: String?): Builder {
            this.scene = scene
            return this
        }

        fun setSpeechId(id: String?): Builder {
            this.speechId = id
            return this
        }

        fun setBPreempt(bpreempt: Boolean): Builder {
            this.bPreempt = bpreempt
            return this
        }

        @Keep
        @JvmOverloads
        fun setActionAndDisplayText(
            actionMode: String,
            displayText: String = "",
            isCanInterrupt: Boolean = false
        ): Builder {
            // An empty action mode leaves out nActionMode, but the display text and interrupt flag
            // are always written, so any call here fixes the insert type at build.
            val jsonObject = JSONObject()
            if (!TextUtils.isEmpty(actionMode)) {
                jsonObject.put("nActionMode", actionMode)
            }
            jsonObject.put("JavirsDisplayText", displayText)
            jsonObject.put("bIsJavirsCanInterrupt", isCanInterrupt)
            jsonText = jsonObject.toString()
            return this
        }

        fun build(): TTSModel {
            val ttsModel = TTSModel()
            ttsModel.model = model
            ttsModel.speech = speech
            ttsModel.pstrTag = pstrTag
            ttsModel.speechId = speechId
            ttsModel.bPreempt = bPreempt
            ttsModel.scene = scene
            ttsModel.setNeedSpec(needSpec)
            ttsModel.insertType = insertType
            ttsModel.isEnableInsert = enableBeInsert
            ttsModel.setJsonText(jsonText)
            // Runs last so the JSON-derived insert type overwrites the value copied above.
            applyInsertType(ttsModel)
            return ttsModel
        }

        private fun applyInsertType(target: TTSModel) {
            try {
                // Null JSON gives a null element and leaves the insert type unchanged; malformed
                // JSON is caught below with the same result.
                val element = jsonText?.let { JSONObject(it) }
                if (element?.has("bIsJavirsCanInterrupt") == true) {
                    // Also writes the builder's own field, so later build() calls on this builder
                    // start from the derived value. Example: setInsertType(5) then
                    // setActionAndDisplayText("x", "", true) yields 2, and with false yields 0.
                    insertType =
                        if (element.optBoolean("bIsJavirsCanInterrupt", false)) {
                            2
                        } else {
                            0
                        }
                    target.insertType = insertType
                }
            } catch (_: JSONException) {
            }
        }
    }


    var model: Int = 0
    var speech: String? = null
    var pstrTag: String? = null
    var speechId: String? = null
    var bPreempt = false
    var scene: String? = null
    var insertType = 0

    // The value is ignored.
    fun setJsonText(text: String?) {
    }
    var isEnableInsert: Boolean = true

    // The value is ignored.
    fun setNeedSpec(needSpec: Boolean) {}

    override fun toString(): String {
        return "TTSModel{" +
                "speechId='" + speechId + '\'' +
                ", speech='" + speech + '\'' +
                ", model=" + model +
                ", pstrTag='" + pstrTag + '\'' +
                ", bPreempt=" + bPreempt +
                ", scene='" + scene + '\'' +
                ", insertType=" + insertType +
                ", isEnableInsert=" + isEnableInsert +
                '}'
    }
}
