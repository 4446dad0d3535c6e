/*
 * Builds the panel shown after the car leaves the planned route. parseExplainInfo either returns a
 * fixed success panel, when the route planner reports a successful re-plan, or takes it from the
 * first type-1 entry with a panel in the cloud explain info's dynamic list. YawTransPanelInfo
 * pairs a display type with YawTransPanelData. Text fields are decoded from bytes as GBK. Missing
 * fields fall back to defaults: duration 10, numbers 0, text empty. Null comes back when no entry
 * qualifies.
 */
package com.baidu.navisdk.pronavi.data

import com.baidu.entity.pb.TransCloudExplainInfo
import com.baidu.entity.pb.TransDynamicInfo
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.ui.util.ResUtils

/**
 * @Description: 偏航面板数据模型
 */
class RGYawPanelData {

    /**
     * 偏航面板 Content 信息
     */
    data class YawTransPanelData(
        val panelContent: String,
        val panelSubContent: String,
        val panelDisplayContent: String,
        val panelDisplayDuration: Int,
        val panelPattern: Int,
        private val panelIconId: Int,
        private val panelIsDefaultChoose: Int,
        val panelBaseMapType: Int
    )


    /**
     * 面板统一数据模型
     */
    data class YawTransPanelInfo(
        val panelDisplayType: Int,
        val yawTransPanelData: YawTransPanelData, //面板数据
    )

    companion object {

        /**
         * 解析 Explain 的 dynamicInfoList 数据，只处理 type 为 1 的面板，返回第一个带面板的数据
         */
        fun parseExplainInfo(transCloudExplainInfo: TransCloudExplainInfo): YawTransPanelInfo? {
            // The success check takes priority, and when it holds the explain info is ignored. The
            // panel then uses display type 1 and the same resource string for content and display
            // content, with empty sub content, duration 10 and zeros elsewhere.
            if (BNRoutePlaner.getInstance().isYawingSuccess()) { //判断偏航算路成功
                //偏航算路成功，直接组装面板
                return YawTransPanelInfo(
                    1,
                    YawTransPanelData(
                        ResUtils.getString(R.string.nsdk_route_result_yawing_success),
                        "",
                        ResUtils.getString(R.string.nsdk_route_result_yawing_success),
                        10, 0, 0, 0, 0
                    )
                )
            } else { //云端下发的面板配置
                val list: List<TransDynamicInfo> = transCloudExplainInfo.dynamicInfoList
                // Order matters here: the first type-1 entry with a non-null panel is returned,
                // and later entries are never read.
                for (dynamicInfo in list) {
                    when (dynamicInfo.type) {
                        1 -> { //普通偏航面板
                            // Inside this branch the type is always 1, so both paths return
                            // display type 1.
                            val type = dynamicInfo.type
                            val transPanel = dynamicInfo.panel
                            // Voice info only feeds panelDisplayContent, which joins the begin and
                            // end texts. For example, "A" and "B" give "AB". A missing part adds
                            // an empty string, and a null voice info gives an empty string.
                            val transVoiceInfo = dynamicInfo.voiceInfo
                            // A type-1 entry without a panel is skipped, and the loop moves on to
                            // the next entry.
                            if (transPanel != null) {
                                /**
                                 * 组装面板数据
                                 */
                                return YawTransPanelInfo(
                                    type,
                                    YawTransPanelData(
                                        panelContent = if (transPanel.hasContent()) transPanel.content.toString("GBK") else "",
                                        panelSubContent = if (transPanel.hasSubContent()) transPanel.subContent.toString("GBK") else "",
                                        panelDisplayContent = if (transVoiceInfo != null) "${if (transVoiceInfo.hasContentBeg()) transVoiceInfo.contentBeg.toString("GBK") else ""}${if (transVoiceInfo.hasContentEnd()) transVoiceInfo.contentEnd.toString("GBK") else ""}" else "",
                                        panelDisplayDuration = if (transPanel.hasDisplayDuration()) transPanel.displayDuration else 10,
                                        panelPattern = if (transPanel.hasPattern()) transPanel.pattern else 0,
                                        panelIconId = if (transPanel.hasIconId()) transPanel.iconId else 0,
                                        panelIsDefaultChoose = if (transPanel.hasIsDefaultChoose()) transPanel.isDefaultChoose else 0,
                                        panelBaseMapType = if (transPanel.hasBaseMapType()) transPanel.baseMapType else 0
                                    )
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
                // This is reached for an empty list, or when no type-1 entry carries a panel.
                return null
            }
        }
    }
}
