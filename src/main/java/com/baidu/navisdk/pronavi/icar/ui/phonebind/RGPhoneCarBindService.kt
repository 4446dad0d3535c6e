/*
 * Replans a route from route data the phone side pushes in, and reports the result. execute takes
 * the request under api id 589825, and refreshRoute tags that data with mrsl and session values.
 * refreshRoute then compares the data with a baseline route and starts a search through calcRoute
 * with calc type 17 or 18. The baseline is read once from RGRoutePlanFunc's searchParam and kept
 * in lastRouteData until resetLastRouteData clears it; refreshRouteByBack replans that baseline
 * with type 19. refreshType and curEndNodeName are set during refreshRoute and read later by the
 * route plan listener, which posts them with the result into RGPhoneCarBindM's resultLiveData.
 */
package com.baidu.navisdk.pronavi.icar.ui.phonebind

import android.os.Bundle
import android.text.TextUtils
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.model.datastruct.BNRouteSearchParam
import com.baidu.navisdk.model.datastruct.RoutePlanNode
import com.baidu.navisdk.pronavi.icar.ui.phonebind.data.PhoneCarBindData
import com.baidu.navisdk.pronavi.icar.ui.phonebind.model.RGPhoneCarBindM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.pronavi.logic.func.routeplan.RGRoutePlanFunc
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.util.common.LogModule
import com.baidu.nplatform.comapi.basestruct.GeoPoint

class RGPhoneCarBindService<C : RGBaseLogicContext>(context: C) :
    RGBaseLogicService<C>(context) {
    /**
     * Baseline route for comparisons. It is filled only while null, so later phone pushes are
     * compared with the route taken at the first push, not with the previous phone route.
     */
    private var lastRouteData: BNRouteSearchParam? = null
    private var bindModel: RGPhoneCarBindM = context.getModel(RGPhoneCarBindM::class.java)

    /**
     * 是否和车联路线一致
     * 1： 不一致
     * 2：终点相同，途径点不相同
     * 3：只有挂靠点不同
     */
    private var refreshType: Int = 3
    /**
     * End node name of the latest phone route, written in refreshRoute before the search starts,
     * so the listener can attach it to the posted result.
     */
    private var curEndNodeName: String = ""

    /**
     * 路线是否为车联路线
     *
     * @param type 算路结果类型
     * @param calcType 路线算路的类型
     * @return boolean
     */
    private fun isInNaviBindRoute(type: Int, calcType: Int): Boolean {
        // Only searches started by this service qualify: calcRoute sets calcRouteType to 17 or 18
        // for phone routes and to 19 for the back replan.
        val result = calcType == 19 ||
                calcType == 17 ||
                calcType == 18
        if (!result) {
            return false
        }

        // Both checks must pass. For example, calcType 18 with resultType 5 returns false.
        return type == 1
                || type == 2
                || type == 3
                || type == 4
    }

    override fun getFuncName(): String {
        return "RGPhoneCarBindService"
    }

    /**
     * Any other api id is ignored, and the method returns null in every case.
     */
    override fun execute(api: Api): Result? {
        if (api.getId() == 589825) {
            val curRoutePlanParam =
                api.get<BNRouteSearchParam>("cur_route_param")
            // A missing session id or mrsl becomes an empty string, and a missing paramC becomes
            // null.
            val sessionId = api.get<String>("paramA", "")
            val mrsl = api .get<String>("paramB","")
            val otherMrslArray = api .get<Array<String>>("paramC", null)
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(
                    "$TAG:",
                    " execute : curRouteParam = ${curRoutePlanParam}, sessionId = ${sessionId}, mrsl = ${mrsl}"
                )
            }
            refreshRoute(curRoutePlanParam, sessionId, mrsl, otherMrslArray)
        }
        return null
    }

    override fun getRoutePlanListener(): BNRoutePlanListenerV2 {
        return object : BNRoutePlanListenerV2 {
            override fun onRoutePlan(
                resultType: Int,
                subType: Int,
                data: RoutePlanListener?,
                extraData: Bundle?
            ) {
                // This reads the global calc type that calcRoute stored before starting the
                // search, so a result from any other kind of planning is filtered out here.
                val calcType = RouteGuideModel.calcRouteType
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.log(
                        "$TAG:",
                        "resultMsg = $resultType, calcRouteType = $calcType"
                                + ",refreshType =${refreshType}"
                                + ", subType = $subType, extraData = $extraData"
                    )
                }
                if (isInNaviBindRoute(resultType, calcType)) {
                    // postValue is used because this listener does not require the main thread.
                    bindModel.resultLiveData.postValue(
                        PhoneCarBindData(
                            resultType,
                            refreshType,
                            calcType,
                            curEndNodeName
                        )
                    )
                } else {
                    if (LogModule.PRO_NAV.isEnabled()) {
                        LogModule.PRO_NAV.log("$TAG:", "don't send car bind data = $calcType")
                    }
                }
            }

            override fun getName(): String {
                return TAG
            }

            override fun mustOnMainThread(): Boolean {
                return false
            }
        }
    }

    /**
     * 按手机端下发的路线参数重新算路
     */
    private fun refreshRoute(
        curRouteData: BNRouteSearchParam?,
        sessionId: String,
        mrsl: String,
        otherMrslArray: Array<String>?
    ) {
        // Without route data nothing changes, and the baseline is not captured.
        if (curRouteData == null) {
            return
        }
        if (lastRouteData == null) {
            // The baseline comes from the current search parameters before this request's own
            // search replaces them.
            lastRouteData =
                (getFunc("RGRoutePlanFunc") as RGRoutePlanFunc<*>?)?.searchParam
        }

        curEndNodeName = curRouteData.endNode.name
        // The passed object is changed in place: its calc flag and extraData bundle are
        // overwritten before it is handed to the search.
        curRouteData.calcFlag = 56
        if (curRouteData.extraData == null) {
            curRouteData.extraData = Bundle()
        }
        curRouteData.extraData?.run {
            putString("route_plan_mrsl", mrsl)
            // 记录备选路线mrsl
            if (otherMrslArray != null && otherMrslArray.isNotEmpty()) {
                putStringArray("otherMrslList", otherMrslArray)
            }
            putString("route_plan_session_id", sessionId)
        }
        // The panel controller is notified with message 144 and the source tag before the new
        // search starts.
        Bundle().apply {
            putString("source", "new_route_from_phone")
            RGPanelController.getInstance().sendMessage(144, this)
        }

        // isSameRoute sets refreshType on each mismatch path, so only the match path sets it here.
        if (isSameRoute(curRouteData, lastRouteData)) {
            refreshType = 3
            calcRoute(curRouteData, 18)
        } else {
            calcRoute(curRouteData, 17)
        }
    }

    /**
     * The calc type is stored in RouteGuideModel before searchRoute runs, so the listener can read
     * it when the result arrives.
     */
    private fun calcRoute(curRouteData: BNRouteSearchParam, type: Int) {
        BNRoutePlaner.getInstance().setRoutePlanMode(0)
        RouteGuideModel.calcRouteType = type
        var routePlanPreference = -1
        // A preference of 0 is used only for a changed end node or a missing route; otherwise -1
        // is passed. For example, a different start node gives refreshType 2 and preference -1.
        if (refreshType == 1) {
            routePlanPreference = 0
        }
        (getFunc("RGRoutePlanFunc") as RGRoutePlanFunc<*>?)?.searchRoute(
            curRouteData,
            routePlanPreference
        )
    }

    /**
     * On a mismatch this sets refreshType as a side effect: 1 for a missing route or a different
     * end node, and 2 for a different start node or different approach nodes.
     */
    private fun isSameRoute(curRouteData: BNRouteSearchParam?, lastRouteData: BNRouteSearchParam?): Boolean {
        if (curRouteData == null || lastRouteData == null) {
            refreshType = 1
            return false
        }
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("$TAG:", "isSameRoute: lastRouteData = $lastRouteData")
            LogModule.PRO_NAV.log("$TAG:", "isSameRoute: curRouteData = $curRouteData")
        }
        // Two start nodes that both carry the name "我的位置" count as equal without comparing uid or
        // coordinates.
        val isSameStartNode = if (curRouteData.startNode.name == "我的位置" && lastRouteData.startNode.name == "我的位置") {
            true
        } else {
            isSameRouteNode(curRouteData.startNode, lastRouteData.startNode)
        }
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("$TAG:", "isSameRoute: isSameStartNode = $isSameStartNode")
        }

        if (!isSameStartNode) {
            refreshType = 2
            return false
        }
        val isSameEndNode = isSameRouteNode(curRouteData.endNode, lastRouteData.endNode)
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("$TAG:", "isSameRoute : isSameEndNode = $isSameEndNode")
        }
        if (!isSameEndNode) {
            refreshType = 1
            return false
        }
        // Approach nodes are compared in order, so the same nodes in a different order give
        // refreshType 2. For example, 2 nodes against 1 stops here with refreshType 2.
        val isSameApproachNode =
            curRouteData.approachNodeList.size == lastRouteData.approachNodeList.size
        if (!isSameApproachNode) {
            refreshType = 2
            return false
        }
        val size = curRouteData.approachNodeList.size
        if (size > 0) {
            for (i in 0 until size) {
                val cNode = curRouteData.approachNodeList[i]
                val lastNode = lastRouteData.approachNodeList[i]
                if (!isSameRouteNode(cNode, lastNode)) {
                    refreshType = 2
                    return false
                }
            }
        }
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("$TAG:", "isSameRoute : isSameApproachNode = $isSameApproachNode")
        }
        // Every false case has already returned, so this line always yields true.
        return isSameStartNode && isSameEndNode && isSameApproachNode
    }

    /**
     * A matching non-empty uid settles the comparison. Otherwise the names must be equal, and then
     * the coordinates decide.
     */
    private fun isSameRouteNode(pointA: RoutePlanNode, pointB: RoutePlanNode): Boolean {
        if (!TextUtils.isEmpty(pointA.uid) && !TextUtils.isEmpty(pointB.uid)
            && TextUtils.equals(pointA.uid, pointB.uid)
        ) {
            return true
        }
        // A missing geoPoint is replaced with a default GeoPoint, so its validity check runs
        // without a null case.
        val geoPointA = pointA.geoPoint ?: GeoPoint()
        val geoPointB = pointB.geoPoint ?: GeoPoint()
        // This is true only when neither point is valid. If one point is valid, approximate still
        // runs.
        val isPointInvalid: Boolean = !(geoPointA.isValid || geoPointB.isValid)
        val isSameName = TextUtils.equals(pointA.name, pointB.name)
        return if (isSameName) {
            // For example, two nodes named "A" with different uids and no valid coordinates count
            // as the same node.
            if (isPointInvalid) {
                true
            } else {
                geoPointB.approximate(geoPointA)
            }
        } else {
            false
        }
    }

    private fun distanceBetweenTwoPoint(pointA: GeoPoint, pointB: GeoPoint): Long {
        val dx = (pointA.longitudeE6 - pointB.longitudeE6).toLong()
        val dy = (pointA.latitudeE6 - pointB.latitudeE6).toLong()
        return dx * dx + dy * dy
    }

    fun refreshRouteByBack() {
        lastRouteData?.run {
            // The baseline is replanned with calc flag 2 and calc type 19, and it is cleared right
            // afterwards. If there is no baseline, nothing is searched, and refreshType keeps its
            // last value.
            this.calcFlag = 2
            calcRoute(this, 19)
        }
        resetLastRouteData()
    }

    /**
     * After this call, the next phone push captures a new baseline from RGRoutePlanFunc.
     */
    fun resetLastRouteData(){
        lastRouteData = null
    }
}
