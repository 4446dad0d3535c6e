// Stand-in for the navigation SDK's ASR order recommendation: the text of a recommended voice order.
package com.baidu.navisdk.model.asr

class BNAsrRecommendModel {
    var text: String? = null

    override fun toString(): String = "BNAsrRecommendModel(text=$text)"
}
