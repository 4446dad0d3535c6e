/*
 * Keeps the ETA model up to date from route-guide messages. Message 4107 carries remaining
 * distance and time, 4425 carries via-point remaining info, and 4437 carries remaining
 * traffic-light data. Each 4107 also restarts a worker task due one minute later. That task reads
 * the totals from the model's total-info bundle, falling back to SystemUtils, writes them back,
 * and reschedules itself, so the totals keep refreshing every minute when 4107 stops coming.
 * onDestroy cancels that task.
 */
package com.baidu.navisdk.pronavi.logic.service.eta

import android.os.Bundle
import android.os.Message
import com.baidu.navisdk.pronavi.data.model.RGEtaM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.ui.routeguide.control.RGControlHelper
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.SystemUtils
import com.baidu.navisdk.util.statistic.ProNaviStatItem
import com.baidu.navisdk.util.worker.BNWorkerCenter
import com.baidu.navisdk.util.worker.BNWorkerConfig
import com.baidu.navisdk.util.worker.BNWorkerNormalTask

class RGEtaService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    /**
     * The model is fetched eagerly at construction, so the context must already supply RGEtaM by
     * then.
     */
    private val etaDataModel: RGEtaM = context.getModel(RGEtaM::class.java)

    override fun getFuncName(): String {
        return "RGEtaService"
    }

    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(
            4437,
            4107,
            4425
        )
    }

    /**
     * A single task instance is kept so that every cancel and resubmit targets the same object;
     * the field stays null until the first 4107 message arrives.
     */
    private var refreshTotalRemainDistTimeTask: BNWorkerNormalTask<String, String>? = null

    private fun obtainRefreshTotalRemainDistTimeTask():
            BNWorkerNormalTask<String, String>? {
        // The task is built only once; later calls return the stored instance.
        if (refreshTotalRemainDistTimeTask == null) {
            refreshTotalRemainDistTimeTask = object : BNWorkerNormalTask<String, String>("refreshTotalRemainDistTimeTask", null) {
                override fun execute(): String? {
                    val totaldistObj = getTotalInfo()
                    // Each value comes from the bundle only when the bundle exists and has the
                    // key; otherwise SystemUtils is used. For example, a bundle holding only
                    // totaldist=5000 gives distance 5000 and time from
                    // SystemUtils.getTotalRemainTime().
                    var totaldist = if (totaldistObj == null) SystemUtils.getTotalRemainDist() else if(totaldistObj!!.containsKey("totaldist")) totaldistObj!!.getInt("totaldist") else SystemUtils.getTotalRemainDist()
                    var totaltime = if (totaldistObj == null) SystemUtils.getTotalRemainTime() else if(totaldistObj!!.containsKey("totaltime")) totaldistObj!!.getInt("totaltime") else SystemUtils.getTotalRemainTime()
                    updateTotalRemainDistAndTime(totaldist, totaltime)
                    // The task cancels any pending copy of itself and then resubmits with a 60,000
                    // ms delay, so only one run stays queued and it repeats every minute.
                    BNWorkerCenter.getInstance().cancelTask(refreshTotalRemainDistTimeTask, false)
                    BNWorkerCenter.getInstance().submitNormalTaskDelay(refreshTotalRemainDistTimeTask,
                        BNWorkerConfig(2, 0), (60 * 1000).toLong()
                    )
                    return null
                }
            }
        }
        return refreshTotalRemainDistTimeTask
    }

    /**
     * Remaining distance goes to the statistics singleton, and both values go to the model; both
     * the 4107 path and the periodic task call this.
     */
    fun updateTotalRemainDistAndTime(nDist: Int, nTime: Int) {

        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "updateTotalRemainDistAndTime() nDist=$nDist, nTime=$nTime")
        }

        ProNaviStatItem.getInstance().setRemainDist(nDist)

        etaDataModel.updateTotalRemain(nDist, nTime)
    }

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        when (msg.what) {
            4107 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(
                        TAG, "handleRouteGuideMsg: MSG_NAVI_REMAIN_INFO_UPDATE " +
                                "msg = ${msg.arg1}, ${msg.arg2}"
                    )
                }

                // 更新路线剩余距离
                updateTotalRemainDistAndTime(msg.arg1, msg.arg2)
                // Cancelling and then resubmitting resets the one-minute timer, so the periodic
                // refresh fires only after a full minute with no new 4107.
                BNWorkerCenter.getInstance()
                    .cancelTask(obtainRefreshTotalRemainDistTimeTask(),false)
                BNWorkerCenter.getInstance().submitNormalTaskDelay(obtainRefreshTotalRemainDistTimeTask(),
                    BNWorkerConfig(2, 0), (60 * 1000).toLong())
                // The remaining time in arg2 is also passed on to RGControlHelper.
                RGControlHelper.getInstance().updateRemainTime(msg.arg2)
            }
            4425 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(TAG, "handleRouteGuideMsg: MSG_NAVI_ViaRemain_Info_Update " +
                            "msg = $msg")
                }

                etaDataModel.updateViaRemainInfo(msg.arg1, msg.arg2)
            }
            4437 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_Type_RemainLightsUpdate" +
                                " msg=$msg"
                    )
                }

                // arg1 is stored as the light count and arg2 as the extra value.
                etaDataModel.updateRemainLightCount(msg.arg1)
                etaDataModel.updateRemainLightExtra(msg.arg2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops the self-rescheduling loop; the task object stays in the field.
        BNWorkerCenter.getInstance().cancelTask(refreshTotalRemainDistTimeTask, false)
    }

    /**
     * Returns the bundle held by the model, which may be null; the refresh task then falls back to
     * SystemUtils.
     */
    fun getTotalInfo(): Bundle? {
        return etaDataModel.totalInfo.bundle
    }
}
