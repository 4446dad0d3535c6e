/*
 * Turns route-planning events into yaw state for the UI, held in a YawModel fetched from the logic
 * context in onCreate. The route-plan listener maps message types 65 and 66 to yaw status values
 * and posts them on the UI thread. The sub-status listener reacts to each message in one of two
 * ways. For offline plans it publishes an empty explanation card. Otherwise it pulls cloud data
 * from the native layer, looks for the entry with id 1200 and publishes the parsed card. onCreate
 * must run before events arrive, because every write goes through yawM with a safe call and is a
 * no-op while it is null.
 */
package com.baidu.navisdk.pronavi.logic.service.yaw

import android.os.Bundle
import android.os.Message
import com.baidu.entity.pb.NaviRpCloudData
import com.baidu.entity.pb.TransCloudExplainInfo
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.jni.nativecontrol.DefaultJniNavControl
import com.baidu.navisdk.pronavi.data.model.YawModel
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.pronavi.logic.base.RGRouteSubStatusListener
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable
import com.baidu.platform.comjni.tools.ProtobufUtils

class RGYawService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    /**
     * Stays null until onCreate, so any event handled earlier updates nothing.
     */
    private var yawM: YawModel? = null

    /**
     * Built on first access, so getRGSubStatusListener hands out the same instance every time.
     */
    private val rgSubStatusListener : RGRouteSubStatusListener by lazy {
        object : RGRouteSubStatusListener() {
            override fun handleMessage(message: Message?) {
                super.handleMessage(message)

                // Checked on every message, so the branch follows the planner's current mode
                // rather than the mode at creation.
                if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                    handleOfflineData()
                } else {
                    handleOnlineData()
                }
            }
        }
    }

    /**
     * Returns null in three cases: null bytes, a parse exception (which is logged), or a parsed
     * message of another type. handleOnlineData treats null as no data and does nothing.
     */
    private fun parseNaviRpCloudData(pbData: ByteArray?): NaviRpCloudData? {
        if (pbData == null) {
            return null
        }
        try {
            // ProtobufUtils receives the class's simple name as the key for the message type to
            // build from the bytes.
            val message = ProtobufUtils.getMessageLite(NaviRpCloudData::class.java.simpleName, pbData)
            if (message is NaviRpCloudData) {
                return message
            }
        } catch (e: Exception) {
            if (LogModule.B4NAV.isLoggable()) {
                LogModule.B4NAV.logError(TAG, "parseNaviRpCloudData --> e = ${e.message}")
            }
        }
        return null
    }

    /**
     * Follows the same null contract as parseNaviRpCloudData, applied to the explanation card, and
     * also writes a core log when the bytes are null.
     */
    private fun parseYawPanelRpCloudData(pbData: ByteArray?): TransCloudExplainInfo? {
        if (pbData == null) {
            if (LogModule.PRO_NAV.isCoreLoggable()) {
                LogModule.PRO_NAV.logCore(TAG, "RouteResult core log, parseYawPanelRpCloudData --> pb is null, create default card data!!!")
            }
            return null
        }
        try {
            val message = ProtobufUtils.getMessageLite(TransCloudExplainInfo::class.java.simpleName, pbData)
            if (message is TransCloudExplainInfo) {
                return message
            }
        } catch (e: Exception) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.logError(TAG, "parseYawPanelRpCloudData --> e = ${e.message}")
            }
        }
        return null
    }


    override fun onCreate() {
        super.onCreate()

        yawM = context.getModel(YawModel::class.java)
    }

    /**
     * Walks every route's data list in order, looking for an item whose base dataId is 1200.
     * Example: if route 0 holds items with ids [5, 1200], the second item's detail is parsed and
     * published, and the inner loop stops. The break leaves only the inner loop, so a later route
     * that also carries id 1200 publishes again, overwriting the card.
     */
    private fun handleOnlineData() {
        // 1200 is the cloud data id of the yaw explanation info
        var pbData =
            DefaultJniNavControl.sInstance.cloudDataInterface?.getCloudDataPB(1200L)
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.logInfo(TAG, "onRoutePlan: YAWING_SUCCESS-> pb size = ${pbData?.size}")
        }
        var rpCloudData = parseNaviRpCloudData(pbData)
        if (rpCloudData != null) {
            if (LogModule.ROUTE_RESULT.isLoggable()) {
                LogModule.ROUTE_RESULT.logInfo(
                    TAG,
                    "requestData --> rpCloudData = ${rpCloudData}, outRouteData = ${rpCloudData.getOutRouteData()}, onRouteDataListSize = ${rpCloudData.getOnRouteDataCount()}"
                )
            }
            val onRouteDataList = rpCloudData.getOnRouteDataList()
            if (onRouteDataList != null) {
                for ((index, onRouteData) in onRouteDataList.withIndex()) {
                    if (LogModule.ROUTE_RESULT.isLoggable()) {
                        LogModule.ROUTE_RESULT.logInfo(
                            TAG,
                            "requestData --> onRouteData 第${index}条路线, routeMd5 = ${onRouteData.getMd5()}, dataCount = ${onRouteData.getDataCount()}"
                        )
                    }

                    val dataList = onRouteData.getDataList()
                    if (dataList != null) {
                        for (dataIndex in dataList.indices) {
                            val dataItem = dataList[dataIndex]
                            if (LogModule.ROUTE_RESULT.isLoggable()) {
                                LogModule.ROUTE_RESULT.logInfo(
                                    TAG,
                                    "requestData --> onRouteData 第${index}条路线, 第${dataIndex}个数据, dataId = ${dataItem?.getBase()?.getDataId()}, detail pb size ${dataItem.getDetail()?.size()}"
                                )
                            }
                            // Null items are skipped only after the log call, which runs first.
                            if (dataItem == null) {
                                continue
                            }
                            val base = dataItem.getBase()
                            if (base?.getDataId() == 1200L) {
                                // pbData is reused here for the item's own detail bytes. A missing
                                // detail yields null, and the parse then returns null.
                                pbData = dataItem.getDetail()?.toByteArray()
                                // A failed parse ends the scan of this route without publishing
                                // anything or clearing the native entry.
                                val cardData = parseYawPanelRpCloudData(pbData) ?: break
                                yawM?.getTransCloudExplainLiveData()?.value = cardData

                                // Runs only after a successful publish, so a failed parse leaves
                                // the cached entry available to a later message.
                                DefaultJniNavControl.sInstance.cloudDataInterface?.clearCloudDataById(
                                    1200L
                                )
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Publishes a fresh default-constructed card on each call, so observers get a new value even
     * though there is no cloud data.
     */
    private fun handleOfflineData() {
        val cardData = TransCloudExplainInfo()
        yawM?.getTransCloudExplainLiveData()?.value = cardData
    }

    override fun getFuncName(): String {
        return "RGYawService"
    }

    override fun getRGSubStatusListener(): RGRouteSubStatusListener {
        return rgSubStatusListener
    }

    /**
     * Builds a new listener object on every call, unlike the cached sub-status listener.
     */
    override fun getRoutePlanListener(): BNRoutePlanListenerV2 {
        return object : BNRoutePlanListenerV2 {
            override fun getName(): String {
                return TAG
            }

            override fun onRoutePlan(
                msgType: Int,
                subType: Int,
                routePlanListener: RoutePlanListener?,
                bundle: Bundle?
            ) {
                // Values are set inside postUITask so that LiveData.value is assigned on the UI
                // thread. All other message types are ignored.
                when (msgType) {
                    // yawing succeeded
                    65 -> {
                        // Message 65 with subtype 1 produces no status update.
                        if (subType != 1) {
                            BNWorkerCenter
                                .postUITask(object : BNWorkerRunnable("BNWorkerCenter-YAWING_SUCCESS") {
                                    override fun run() {
                                        yawM?.getYawStatusLiveData()?.value = 65
                                    }
                                })
                        }
                    }
                    // yawing failed
                    66 -> {
                        // A failure is posted whatever the subtype.
                        BNWorkerCenter
                            .postUITask(object : BNWorkerRunnable("BNWorkerCenter-YAWING_FAILED") {
                                override fun run() {
                                    yawM?.getYawStatusLiveData()?.value = 66
                                }
                            })
                    }
                }
            }
        }
    }
}
