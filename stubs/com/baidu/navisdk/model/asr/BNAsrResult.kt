// Stand-in for the navigation SDK's ASR result: the recommended orders of a recognition result, parsed from its JSON ("recommends": [{"text": ...}]).
package com.baidu.navisdk.model.asr

import org.json.JSONObject

class BNAsrResult(val recommendModels: List<BNAsrRecommendModel>) {
    companion object {
        /** null for a missing or malformed result */
        @JvmStatic
        fun fromJson(json: String?): BNAsrResult? {
            if (json.isNullOrEmpty()) return null
            return try {
                val array = JSONObject(json).optJSONArray("recommends")
                val models = ArrayList<BNAsrRecommendModel>()
                if (array != null) {
                    for (i in 0 until array.length()) {
                        val model = BNAsrRecommendModel()
                        model.text = array.getJSONObject(i).optString("text")
                        models.add(model)
                    }
                }
                BNAsrResult(models)
            } catch (e: Exception) {
                null
            }
        }
    }
}
