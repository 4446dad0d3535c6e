/*
 * Keeps two shared models in step with guidance-engine messages: a state model for the
 * preferred-route result (state, flag, text, count) and a tab model listing the current and
 * auxiliary routes with remaining distance, time, lights and tolls. Messages reach
 * handleRouteGuideMsg, which refreshes tabs from JNIGuidanceControl.getRemainRouteInfo, resets the
 * state model, or refreshes it from getRouteInfoInUniform. A loading message sets state 1 and
 * schedules a read five seconds later. A later message with nonzero arg2 cancels that pending read
 * and reads at once. execute only resets the state model.
 */
package com.baidu.navisdk.pronavi.logic.service.multiroute

import android.os.Bundle
import android.os.Message
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl
import com.baidu.navisdk.pronavi.data.RouteRemainData
import com.baidu.navisdk.pronavi.data.model.multiroute.MultiRouteStateModel
import com.baidu.navisdk.pronavi.data.model.multiroute.RGMultiRouteTabM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

/**
 * <p> @Description: 多路线服务
 **/
class RGMultiRouteService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {
    /**
     * Looked up from the context on first access and reused afterwards, so every update below
     * writes to the same model instance.
     */
    private val mMultiRouteStateModel by lazy {
        context.getModel(MultiRouteStateModel::class.java)
    }
    private val mMultiRouteTabModel by lazy {
        context.getModel(RGMultiRouteTabM::class.java)
    }

    /**
     * One shared runnable object, so the remove call in updateStateDataWithoutDelay can cancel the
     * read that updateStateData posted. Setting state 0 before parsing ends the loading state set
     * by message 4527.
     */
    private val requestStateInfoRunnable = object : BNWorkerRunnable("BNWorkerCenterrequestStateInfo") {
        override fun run() {
            mMultiRouteStateModel.updateMultiRouteState(0)
            var bundle = Bundle()
            JNIGuidanceControl.getInstance().getRouteInfoInUniform(49, 0, bundle)
            prasePreferRouteInfo(bundle)
        }
    }

    /**
     * handleRouteGuideMsg only branches on these ids, so an id added here without a matching
     * branch reaches only the super call.
     */
    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(4107, 4432, 4404, 4174, 4527, 4172)
    }

    override fun handleRouteGuideMsg(msg: Message) {
        // The base handling runs before this service touches any model.
        super.handleRouteGuideMsg(msg)
        when(msg.what) {
            4107 -> {
                if (LogModule.PRO_NAV.isEnable) {
                    LogModule.PRO_NAV.log(TAG, "handel MSG_NAVI_REMAIN_INFO_UPDATE")
                }
                updateTabData()
            }
            4432 -> {
                if (LogModule.PRO_NAV.isEnable) {
                    LogModule.PRO_NAV.log(TAG, "handel MSG_NAVI_Type_DrivingRouteChange")
                }
                // The state model is cleared before the tabs are rebuilt, so an earlier
                // preferred-route result is not kept with the changed route.
                resetStateData()
                updateTabData()
            }
            4404 -> {
                if (LogModule.PRO_NAV.isEnable) {
                    LogModule.PRO_NAV.log(TAG, "handel MSG_NAVI_TYPE_DrivingRoute_HasHide arg2 = ${msg.arg2}")
                }
                updateTabData()
                // A nonzero arg2 also refreshes the state model at once. Zero leaves any delayed
                // read pending.
                if (msg.arg2 != 0) {
                    updateStateDataWithoutDelay()
                }
            }
            4174 -> {
                if (LogModule.PRO_NAV.isEnable) {
                    LogModule.PRO_NAV.log(TAG, "handel MSG_NAVI_UpdateRoadCondition")
                }
                // Only arg1 == 1 rebuilds the tabs; any other value leaves both models unchanged.
                if (msg?.arg1 == 1) {
                    updateTabData()
                }
            }
            4527 -> {
                if (LogModule.PRO_NAV.isEnable) {
                    LogModule.PRO_NAV.log(TAG, "handel NL_UI_MESSAGE_TYPE_PREFER_ROUTE_LOADING")
                }
                UserOpStatistics.getInstance().onEvent("")
                // State 1 with empty text lasts until the delayed runnable runs about five seconds
                // later and writes state 0 plus the parsed result.
                mMultiRouteStateModel.updateMultiRouteState(1)
                mMultiRouteStateModel.updateResultContent("")
                updateStateData()
            }
            4172 -> {
                if (LogModule.PRO_NAV.isEnable) {
                    LogModule.PRO_NAV.log(TAG, "handel MSG_NAVI_CHECK_OTHER_ROUTE")
                }
                resetStateData()
                updateTabData()
            }
        }
    }


    override fun execute(api: Api): Result? {
        when (api.getId()) {
            // Every id, this one included, returns null; for 69633 the only effect is the reset.
            69633 -> {
                resetStateData()
            }
        }
        return null
    }

    /**
     * 解析偏好路线信息
     */
    private fun prasePreferRouteInfo(bundel: Bundle) {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "prasePreferRouteInfo bundel = $bundel")
        }
        // Missing keys fall back to false, 0 and "", so an empty bundle gives the same values as
        // resetStateData.
        var hasPreferRoute = bundel.getBoolean("has_prefer_route", false)
        mMultiRouteStateModel.updateHasPreferRoute(hasPreferRoute)
        var routeNum = bundel.getInt("prefer_route_count", 0)
        // The count picks the text: prefer_route_count 2 shows prefer_text_info, while 0 or a
        // negative count shows normal_text_info.
        if (routeNum > 0) {
            mMultiRouteStateModel.updateResultContent(bundel.getString("prefer_text_info", ""))
        } else {
            mMultiRouteStateModel.updateResultContent(bundel.getString("normal_text_info", ""))
        }
        mMultiRouteStateModel.updateMultiRouteNum(routeNum)
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "prasePreferRouteInfo stateModel = ${mMultiRouteStateModel}")
        }
    }

    /**
     * Puts all four state fields back to their defaults, the same values an empty bundle produces
     * in prasePreferRouteInfo.
     */
    private fun resetStateData() {
        mMultiRouteStateModel.updateMultiRouteState(0)
        mMultiRouteStateModel.updateHasPreferRoute(false)
        mMultiRouteStateModel.updateResultContent("")
        mMultiRouteStateModel.updateMultiRouteNum(0)
    }

    private fun updateStateData() {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "updateStateData")
        }
        //延期5s请求数据，避免与其他消息调用冲突
        BNWorkerCenter.postDelayed(requestStateInfoRunnable, 10001, 5000L)
    }

    private fun updateStateDataWithoutDelay() {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "updateStateDataWithoutDelay")
        }
        //移除之前的延迟请求任务，立即获取数据
        BNWorkerCenter.remove(requestStateInfoRunnable)
        // Runs the same steps as requestStateInfoRunnable, but synchronously on the calling
        // thread.
        mMultiRouteStateModel.updateMultiRouteState(0)
        var bundle = Bundle()
        JNIGuidanceControl.getInstance().getRouteInfoInUniform(49, 0, bundle)
        prasePreferRouteInfo(bundle)
    }

    private fun updateTabData() {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "updateTabData")
        }
        val bundle = Bundle()
        JNIGuidanceControl.getInstance().getRemainRouteInfo(bundle)
        praseRemainRouteInfo(bundle)
    }

    /**
     * 解析剩多路线Tab信息
     */
    private fun praseRemainRouteInfo(bundel: Bundle) {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "praseRemainRouteInfo bundel = $bundel")
        }
        // The current route, when present, goes first, followed by the auxiliary routes in array
        // order.
        var tempRouteTabList = ArrayList<RouteRemainData>()
        var curRouteTabData = RouteRemainData()
        curRouteTabData.remainDistance = bundel.getInt("remainDis", 0)
        //获取剩余时间
        var remainTime = getTimeStr(bundel.getInt("remainTime", 0))
        // getTimeStr can return null, so a missing time becomes an empty string.
        curRouteTabData.remainTime = remainTime ?: ""
        curRouteTabData.remainTrafficLightNum = bundel.getInt("cur_traffic_lights", 0)
        curRouteTabData.label = ""
        curRouteTabData.tollInfo = bundel.getInt("cur_remain_toll", 0)
        curRouteTabData.routeId = bundel.getString("cur_route_md5", "")
        curRouteTabData.routeMrsl = bundel.getString("cur_route_mrsl", "")
        // The current route is listed only when its mrsl is non-empty; otherwise the list holds
        // auxiliary routes alone.
        if (curRouteTabData.routeMrsl?.isNotEmpty() == true) {
            tempRouteTabList.add(curRouteTabData)
        }
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "praseRemainRouteInfo curRouteTabData = $curRouteTabData")
        }

        var mIntRemainList = bundel.getIntArray("auxiliary_remaining_distance")
        var mLabeList = bundel.getStringArray("auxiliary_label")
        var mTrafficList = bundel.getIntArray("auxiliary_traffic_lights")
        var mTabLabeList = bundel.getStringArray("auxiliary_tab_label")
        var mIntTollInfoList = bundel.getIntArray("auxiliary_remain_toll_info")
        var mMd5List = bundel.getStringArray("auxiliary_md5")
        var mMrslList = bundel.getStringArray("auxiliary_mrsl")
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "praseRemainRouteInfo auxLabelList = ${bundel.getStringArray("auxiliary_label")?.get(0)}")
        }
        // The md5 array drives the loop and the other arrays are read at the same index. If the
        // md5 array is null, no auxiliary route is added.
        mMd5List?.forEachIndexed { index, s ->
            var auxRouteTabData = RouteRemainData()
            // The elvis binds tighter than >, so this reads (distance ?: 0) > 0. A route with
            // distance 1200, a non-empty label and a non-empty mrsl is kept, while distance 0
            // skips it.
            if (mIntRemainList?.get(index) ?: 0 > 0 && mLabeList?.get(index)?.isNotEmpty() == true && mMrslList?.get(index)?.isNotEmpty() == true) {
                auxRouteTabData.remainDistance = (mIntRemainList?.get(index) ?: 0)
                // For auxiliary routes the time text comes from auxiliary_label and the tab label
                // from auxiliary_tab_label.
                auxRouteTabData.remainTime = mLabeList?.get(index) ?: ""
                auxRouteTabData.remainTrafficLightNum = (mTrafficList?.get(index) ?: 0)
                auxRouteTabData.label = mTabLabeList?.get(index) ?: ""
                auxRouteTabData.tollInfo = (mIntTollInfoList?.get(index) ?: 0)
                auxRouteTabData.routeId = s ?: ""
                auxRouteTabData.routeMrsl = mMrslList?.get(index) ?: ""
                tempRouteTabList.add(auxRouteTabData)
                if (LogModule.PRO_NAV.isEnable) {
                    LogModule.PRO_NAV.log(TAG, "praseRemainRouteInfo auxRouteTabData $index = $auxRouteTabData")
                }
            }

        }
        // The whole list is handed over on every call, so an empty list is passed on as well.
        mMultiRouteTabModel.updateTabData(tempRouteTabList)
    }

    /**
     * Converts the seconds value from the bundle into display text through the engine; the result
     * may be null.
     */
    private fun getTimeStr(time: Int): String? {
        return JNIGuidanceControl.getInstance().getETAInCarPage(time)
    }

    override fun getFuncName(): String {
        return "RGMultiRouteService"
    }
}
