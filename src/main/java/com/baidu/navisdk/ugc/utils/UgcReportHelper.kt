package com.baidu.navisdk.ugc.utils

import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule

import org.json.JSONObject

object UgcReportHelper {

    /**
     * 播放上报成功播报
     */
    fun playAddProgressSuccessBroadcast(responseData: JSONObject) {
        if (LogModule.UGC.isLoggable()) {
            LogModule.UGC.e(
                "UgcReportHelper",
                "[playAddProgressSuccessBroadcast] responseData :$responseData",
            )
        }
        val helpInfo = responseData.optJSONObject("help_info")
        // The local string is used when help_info is absent. org.json optString returns ""
        // when help_info exists without broadcast_copy, so the local string is used then too.
        val broadcastTip =
            helpInfo?.optString("broadcast_copy")?.takeIf { it.isNotEmpty() }
                ?: ResUtils.getString(R.string.ugc_string_rg_common_notification_report_success_content)

        TTSPlayerControl.playTTS(broadcastTip, 1)
    }
}
