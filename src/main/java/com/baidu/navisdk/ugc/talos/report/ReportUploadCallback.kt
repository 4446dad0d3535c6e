/*
 * Handles the end of a report upload. On success it announces the result and, if requested, starts
 * the detail-supplement upload. On both success and failure it deletes the screenshot file and
 * drops pending address callbacks on the owning UgcReportTalos.
 */
package com.baidu.navisdk.ugc.talos.report

import com.baidu.navisdk.ugc.replenishdetails.ReplenishDetailsManager
import com.baidu.navisdk.ugc.report.ui.innavi.UgcReportCallback
import com.baidu.navisdk.ugc.utils.UgcReportHelper
import com.baidu.navisdk.util.common.LogModule
import org.json.JSONObject

/**
 * 上报结果回调
 */
class ReportUploadCallback(reportFrom: Int,
                           private val talos: UgcReportTalos,
                           private val needSupplyDetail: Boolean,
                           private val eventType: Int,
                           private val reportContent: String) : UgcReportCallback(reportFrom) {

    override fun onUgcInfoReportUpLoadSuccess(eventInfo: JSONObject?) {
        // The base callback runs first, before any of the steps below.
        super.onUgcInfoReportUpLoadSuccess(eventInfo)
        if (eventInfo != null) {
            UgcReportHelper.playAddProgressSuccessBroadcast(eventInfo)
        }
        // 上报ugc完成后，开始调用事件补充详情上传
        if (needSupplyDetail) {
            // eventInfo may be null here and is passed on unchanged, together with the original
            // report content.
            ReplenishDetailsManager.getInstance()
                .uploadSupplyDetail(eventType, eventInfo, reportContent, 2)
        }
        // Cleanup runs after the supplement call, so both paths end with the screenshot path
        // cleared and no geo callback left.
        talos.deleteScreenShotFile()

        talos.cancelPendingCallbacks()
        if (LogModule.UGC.isEnabled) LogModule.UGC.log("BNUgcReportTalos", "onUgcInfoReportUpLoadSuccess: $eventInfo")
    }

    override fun onUgcInfoReportUpLoadFail(message: String?) {
        super.onUgcInfoReportUpLoadFail(message)
        if (LogModule.UGC.isEnabled) LogModule.UGC.log("BNUgcReportTalos", "onUgcInfoReportUpLoadFail: $message")
        talos.deleteScreenShotFile()
        talos.cancelPendingCallbacks()
    }
}
