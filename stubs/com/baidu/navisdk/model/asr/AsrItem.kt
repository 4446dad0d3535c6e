// Stand-in for the navigation SDK's ASR recommendation item: a text to show ("content") and the command it stands for ("shell"), parsed from JSON.
package com.baidu.navisdk.model.asr

import org.json.JSONObject

class AsrItem(val content: String, val shell: String) {
    companion object {
        @JvmStatic
        fun parse(json: String): AsrItem {
            val obj = JSONObject(json)
            return AsrItem(obj.optString("content"), obj.optString("shell"))
        }
    }

    override fun toString(): String = "AsrItem(content=$content, shell=$shell)"
}
