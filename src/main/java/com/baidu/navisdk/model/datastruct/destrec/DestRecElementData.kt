/*
 * Builds a display element from a protobuf DestItems message. It decodes the tag and summary byte
 * strings as UTF-8, takes pattern from the message's text type, and converts the jump info through
 * DestRecJumpInfo.fromJumpInfo.
 */
package com.baidu.navisdk.model.datastruct.destrec

import com.baidu.entity.pb.DestItems

class DestRecElementData(
    // 播报文本类型
    @JvmField val pattern: Int,
    @JvmField val text: String,
    @JvmField val summaryText: String? = null, //摘要文本
    @JvmField val jumpInfo: DestRecJumpInfo? = null
) {

    companion object {

        fun fromDestItems(items: DestItems?): DestRecElementData? {
            return if (items != null) {
                val text: String? = items.getTagText()?.toStringUtf8()
                val summary = items.getSummaryText()?.toStringUtf8()
                val jumpInfo = DestRecJumpInfo.fromJumpInfo(items.getJumpInfo())
                // The tag text decides the result: a null or empty tag gives null even when a
                // summary or jump info exists, while summaryText may still be null.
                if (!text.isNullOrEmpty()) {
                    DestRecElementData(items.getTextType(), text, summary, jumpInfo)
                } else {
                    null
                }
            } else {
                null
            }
        }

    }

    override fun toString(): String {
        return "DestRecElementData(summaryText='$summaryText', text='$text', pattern=$pattern)"
    }

}
