/*
 * Keeps the route-search parameters used during guidance and turns each route edit into a new
 * route calculation: refresh, adding, replacing or deleting via points, or changing the
 * destination. Each edit first reads searchParam. Its getter builds the parameters once from the
 * current location and the route-plan model, re-syncs the end and via nodes from the planner's
 * engine node list on every read, and returns a clone. The edit changes that clone and passes it
 * to searchRoute. searchRoute checks the via limit, stores the clone as the new searchParam,
 * records destination-change state, notifies listeners, builds a RouteCalcParam with merged
 * extras, lets interceptors veto it, and then asks BNRoutePlaner to calculate. paramLock guards
 * the searchParam backing field and the interceptor list is locked on itself; the destination
 * listener list has no lock.
 */
package com.baidu.navisdk.pronavi.logic.func.routeplan

import android.os.Bundle

import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.routeplan.v2.RouteCalcParam
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.model.datastruct.BNRouteSearchParam
import com.baidu.navisdk.model.datastruct.RoutePlanNode
import com.baidu.navisdk.model.modelfactory.ModelFactory
import com.baidu.navisdk.model.modelfactory.RoutePlanModel
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchModel
import com.baidu.navisdk.module.vehiclemanager.VehicleManager
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicFunc
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.ui.util.TipTool
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil
import com.baidu.navisdk.util.logic.LocationUtils
import com.baidu.nplatform.comapi.basestruct.GeoPoint

/**
 * 功能：路线演算
 */
class RGRoutePlanFunc<C : RGBaseLogicContext>(context: C) : RGBaseLogicFunc<C>(
    context
) {
    /**
     * Called by searchRoute after a destination change has been recorded, that is, when
     * destChangeType is not -1 and earlier parameters existed.
     */
    interface DestChangeListener {
        fun onDestChanged()
    }

    /**
     * Monitor for every read and write of the searchParam backing field, so the one-time build,
     * the engine sync and the clone happen as one step.
     */
    private val paramLock = Object()
    /**
     * Interceptors are asked in insertion order by searchRoute; all access is synchronized on the
     * list itself, and addInterceptor skips duplicates.
     */
    private val interceptorList = ArrayList<RGRoutePlanInterceptor>()
    /**
     * Created on first use with room for four entries; registration skips null and duplicates, and
     * searchRoute iterates it without a lock.
     */
    private val destChangeListenerList by lazy {
        ArrayList<DestChangeListener>(4)
    }
    override fun getFuncName() = "RGRoutePlanFunc"

    /**
     * 之前演算的终点节点
     */
    var lastCalcEndNode: RoutePlanNode? = null
        /**
         * End node of the previous parameters, saved when searchRoute records a destination change
         * of type 1 or 2.
         */
        private set
    /**
     * 目的地poi信息
     */
    var destMainPoiNode: RoutePlanNode? = null
        /**
         * End node of the new parameters, saved when searchRoute records a destination change
         * whose type is neither 1 nor 2; the destination POI holder's main and park POIs are
         * cleared at the same time.
         */
        private set

    /**
     * 上次演算类型
     */
    var lastDestChangeType: Int = 0
        /**
         * Last destChangeType other than -1 that searchRoute recorded; plain recalculations leave
         * it unchanged.
         */
        private set

    /**
     * 目的地停车场uid
     */
    var destParkUid: String? = null
        /**
         * Taken from the park_uid extra only for destination change type 2; every other recorded
         * change resets it to null.
         */
        private set

    /**
     * 之前演算的sessionId
     */
    var lastCalcSessionId: String? = null
        /**
         * Planner session id read when a destination change is recorded, before the new
         * calculation is requested.
         */
        private set

    /**
     * 算路参数,记录上一次演算参数
     */
    var lastSearchParam: BNRouteSearchParam? = null
        get() = field?.clone()
        set(value) {
            // The setter stores value?.clone() and the getter returns field?.clone(), so the field
            // object itself is never handed out or taken in.
            field = value?.clone()
        }

    /**
     * 当前演算的终点节点
     */
    var curCalcEndNode: RoutePlanNode? = null
        /**
         * End node of the parameters passed to searchRoute with a recorded destination change, set
         * after the type-specific fields.
         */
        private set

    /**
     * 算路参数
     */
    var searchParam: BNRouteSearchParam? = null
        get() {
            // Under paramLock the getter builds the parameters once, re-syncs them with the engine
            // on every read, and returns a clone. Callers therefore edit a copy, and the copy
            // becomes current only when searchRoute assigns it back.
            var localParam: BNRouteSearchParam? = null
            synchronized(paramLock) {
                if (field == null) {
                    val param = BNRouteSearchParam()
                    val routePlanModel = ModelFactory.getInstance().getModel("RoutePlanModel") as RoutePlanModel
                    val location = LocationUtils.getCurrentGeoPoint()
                    // Without a valid current location, the map-app build returns null and leaves
                    // the field null, so the next read tries the build again. Outside the map app,
                    // the start falls back to the route-plan model's start node.
                    if (location == null || !location.isValid) {
                        if (NavFeatureSwitch.isInMapApp()) {
                            return null
                        }
                        param.startNode = routePlanModel.startNode
                    }
                    // Reached with a valid location, or when the model had no start node; in that
                    // second case the location used here may be null or invalid.
                    if (param.startNode == null) {
                        param.startNode = RoutePlanNode(location, 3, "我的位置", null)
                    }
                    // The start node type is forced to 3 whatever its source. This is the value
                    // updateNodeType and the engine sync give to the node named "我的位置".
                    param.startNode.nodeType = 3
                    val viaNodeList = ArrayList<RoutePlanNode>()
                    viaNodeList.addAll(NearbySearchModel.getViaNodes())
                    param.approachNodeList = viaNodeList
                    param.endNode = routePlanModel.endNode
                    field = param
                }
                if (LogModule.PRO_NAV.isOpen()) {
                    LogModule.PRO_NAV.e(TAG, "getSearchParam --> searchParam before sync searchParam =  " + field)
                }
                // From here on the code runs on every read, not only the first: the planner's
                // current node list replaces the end node and the via nodes.
                val engineNodeList = ArrayList<Bundle>()
                val viaNodeList = ArrayList<RoutePlanNode>()
                BNRoutePlaner.getInstance().getEngineNodeList(engineNodeList)
                if (LogModule.PRO_NAV.isOpen()) {
                    LogModule.PRO_NAV.printList(TAG, "getSearchParam", "engineNodeList-1", engineNodeList)
                }
                // Index 0 is skipped, so the start node is not re-synced. The last bundle becomes
                // the end node and the bundles in between become via nodes. Example: with four
                // bundles, index 3 gives the end node and indexes 1 and 2 give via nodes, minus
                // any already passed.
                if (!engineNodeList.isEmpty() && engineNodeList.size >= 2) {
                    for (i in 1 until engineNodeList.size) {
                        if (i == engineNodeList.size - 1) {
                            // Assigns null to endNode when the current node list is null or empty,
                            // because obtainNodeByEngineBundle then has nothing to match against.
                            field?.endNode = obtainNodeByEngineBundle(engineNodeList[i], field?.allNodes, isStart = false, isEnd = true)
                        } else {
                            val viaNode = obtainNodeByEngineBundle(engineNodeList[i], field?.allNodes, isStart = false, isEnd = false)
                            // Null marks a via point already passed, or no current nodes to match;
                            // such entries are dropped.
                            if (viaNode != null) {
                                viaNodeList.add(viaNode)
                            }
                        }
                    }
                }
                // The via list is replaced even when the engine returned fewer than two bundles;
                // in that case it becomes empty.
                field?.approachNodeList = viaNodeList
                // Every read resets entry to 2 and extraData to a new empty Bundle, so values set
                // by an earlier caller are not carried over; each editing method sets its own on
                // the returned copy.
                field?.entry = 2
                field?.extraData = Bundle()
                if (LogModule.PRO_NAV.isOpen()) {
                    LogModule.PRO_NAV.e(TAG, "getSearchParam --> searchParam after sync engineNodeList " + field)
                }
                // The clone is taken inside the lock, so it reflects one complete sync.
                localParam = field?.clone()
            }
            return localParam
        }
        set(value) {
            // Writes take the same lock as reads and store a clone of the given value.
            synchronized(paramLock) {
                field = value?.clone()
            }
        }

    /**
     * 补充路线演算参数RoutePlanNode里面的额外信息[nodeType]以及[from]
     */
    private fun updateNodeType(node: RoutePlanNode?) {
        // The name is checked first and the position second. The name "我的位置" gives from and
        // nodeType 3, a valid geoPoint gives 1, and anything else gives 2. A null node is ignored.
        if (node != null) {
            if (node.name == "我的位置") {
                node.from = 3
                node.nodeType = 3
            } else if (node.geoPoint != null && node.geoPoint.isValid) {
                node.from = 1
                node.nodeType = 1
            } else {
                node.from = 2
                node.nodeType = 2
            }
        }
    }

    /**
     * Turns one engine node bundle into a RoutePlanNode. If findApproximateNodeListInNodeList
     * matches an existing node in nodeList, that node is updated in place; otherwise a new node is
     * built from the bundle. Returns null when nodeList is null or empty, or when a node that is
     * neither start nor end is flagged isPassed. This is how passed via points drop out of the
     * synced list.
     */
    private fun obtainNodeByEngineBundle(
        nodeBundle: Bundle,
        nodeList: ArrayList<RoutePlanNode>?,
        isStart: Boolean,
        isEnd: Boolean
    ): RoutePlanNode? {
        if (nodeList != null && !nodeList.isEmpty()) {
            val isPassed = nodeBundle.getBoolean("isPassed", false)
            if (isStart || isEnd || !isPassed) {
                // A start node is always named "我的位置". Any other node uses keyword, then
                // roadNodeName, then the fixed "地图上的点". Example: an empty keyword with
                // roadNodeName "Ring Road" gives "Ring Road".
                var name = nodeBundle.getString("keyword", "")
                val nodeName = nodeBundle.getString("roadNodeName", "")
                if (isStart) {
                    name = "我的位置"
                } else {
                    if (name.isEmpty()) {
                        name = nodeName
                    }
                    if (name.isEmpty()) {
                        name = "地图上的点"
                    }
                }
                val geoPoint = GeoPoint()
                // Engine coordinates arrive as doubles, are scaled by 100000 and truncated to Int.
                // Example: x = 12.5 gives longitudeE6 1250000.
                geoPoint.longitudeE6 = (nodeBundle.getDouble("x", 0.0) * 100000).toInt()
                geoPoint.latitudeE6 = (nodeBundle.getDouble("y", 0.0) * 100000).toInt()
                val uid = nodeBundle.getString("uid", "")
                var districtId = nodeBundle.getInt("cityId", -1)
                val floorId = nodeBundle.getString("floor", "")
                val cityName = nodeBundle.getString("cityName", "")
                var parkType = nodeBundle.getInt("nodeParkType", 0)
                var iconType = nodeBundle.getInt("iconType", 0)
                // The match tries uid first, then name, then the nearest approximate position.
                var realNode: RoutePlanNode? = findApproximateNodeListInNodeList(name, uid, geoPoint, nodeList)
                if (realNode != null) {
                    // For the own-location node, an existing valid position is kept and the engine
                    // point is only a fallback. A cityId of -1, which is also the default when the
                    // key is missing, becomes 0.
                    if (name == "我的位置") {
                        realNode.geoPoint = if (realNode.geoPoint.isValid) realNode.geoPoint else geoPoint
                        realNode.districtID = if (districtId == -1) 0 else districtId
                        realNode.from = 3
                        realNode.nodeType = 3
                        realNode.isUserPokingPoint = false
                    } else {
                        // Engine values win only when they carry data: an empty uid, floor or city
                        // name keeps the existing value, while the geoPoint is always taken from
                        // the engine.
                        realNode.uid = if (uid.isEmpty()) realNode.uid else uid
                        realNode.geoPoint = geoPoint
                        // 此处从引擎同步districtId的时候做个兼容，当前引擎返回districtId为-1的时候，我们选用原来的
                        districtId = if (districtId > 0) {
                            districtId
                        } else {
                            if (realNode.districtID > 0) realNode.districtID else 0
                        }
                        // Example: engine cityId -1 with an existing districtID 131 stores 131;
                        // engine -1 with existing 0 stores 0; engine 289 stores 289.
                        realNode.districtID = districtId
                        realNode.floorId = if (floorId.isEmpty()) realNode.floorId else floorId
                        realNode.cityName = if (cityName.isEmpty()) realNode.cityName else cityName
                        // Park and icon types follow the same order: a positive engine value, else
                        // a positive existing value, else 0. Example: engine parkType 0 with
                        // existing 2 gives 2.
                        parkType = if (parkType > 0) parkType else if (realNode.parkType > 0) realNode.parkType else 0
                        realNode.parkType = parkType
                        iconType = if (iconType > 0) iconType else if (realNode.iconType > 0) realNode.iconType else 0
                        realNode.iconType = iconType
                        // With a valid position the node gets from and nodeType 1, and it counts
                        // as a user-picked point only when the engine gave no uid. Without one it
                        // gets 2 and isUserPokingPoint keeps its previous value.
                        if (realNode.geoPoint.isValid) {
                            realNode.from = 1
                            realNode.nodeType = 1
                            realNode.isUserPokingPoint = uid.isEmpty()
                        } else {
                            realNode.from = 2
                            realNode.nodeType = 2
                        }
                    }
                } else {
                    // No existing node matched, so a new node is filled by the same rules. Its
                    // fallbacks for empty strings, district, park and icon types come from
                    // whatever the RoutePlanNode constructor sets.
                    realNode = RoutePlanNode()
                    if (name == "我的位置") {
                        realNode.name = name
                        realNode.geoPoint = geoPoint
                        realNode.districtID = if (districtId == -1) 0 else districtId
                        realNode.from = 3
                        realNode.nodeType = 3
                        realNode.isUserPokingPoint = false
                    } else {
                        realNode.name = if (name.isEmpty()) realNode.name else name
                        realNode.uid = if (uid.isEmpty()) realNode.uid else uid
                        realNode.geoPoint = geoPoint
                        // 此处从引擎同步districtId的时候做个兼容，当前引擎返回districtId为-1的时候，我们选用原来的
                        districtId = if (districtId > 0) {
                            districtId
                        } else {
                            if (realNode.districtID > 0) realNode.districtID else 0
                        }
                        realNode.districtID = districtId
                        realNode.floorId = if (floorId.isEmpty()) realNode.floorId else floorId
                        realNode.cityName = if (cityName.isEmpty()) realNode.cityName else cityName
                        parkType = if (parkType > 0) parkType else if (realNode.parkType > 0) realNode.parkType else 0
                        realNode.parkType = parkType
                        iconType = if (iconType > 0) iconType else if (realNode.iconType > 0) realNode.iconType else 0
                        realNode.iconType = iconType
                        if (realNode.geoPoint.isValid) {
                            realNode.from = 1
                            realNode.nodeType = 1
                            realNode.isUserPokingPoint = uid.isEmpty()
                        } else {
                            realNode.from = 2
                            realNode.nodeType = 2
                        }
                    }
                }
                return realNode
            }
            return null
        }
        return null
    }

    /**
     * A non-empty uid equal to a node's uid returns that node at once. Otherwise each node gets a
     * score: Long.MIN_VALUE for an equal non-empty name, Long.MAX_VALUE when both positions are
     * invalid, else the squared coordinate distance. A node whose position fails approximate() is
     * skipped before scoring, even when its name matches. The lowest score wins and ties keep the
     * earliest node. Returns null for a null or empty list, or when every node was skipped.
     */
    private fun findApproximateNodeListInNodeList(
        name: String?,
        uid: String?,
        geoPoint: GeoPoint?,
        nodeList: ArrayList<RoutePlanNode>?
    ): RoutePlanNode? {
        if (nodeList != null && !nodeList.isEmpty()) {
            // Starts at Long.MAX_VALUE, so a node scored Long.MAX_VALUE still ties and enters the
            // result list; if only such nodes remain, the first is returned.
            var minDiff: Long = 9223372036854775807L
            val resultNodeList = ArrayList<RoutePlanNode>()
            for (node in nodeList) {
                if (uid != null && !uid.isEmpty() && uid == node.uid) {
                    return node
                }
                var nodeGeo = node.geoPoint
                if (nodeGeo == null) {
                    nodeGeo = GeoPoint()
                }
                var pointGeo =  geoPoint
                if (pointGeo == null) {
                    pointGeo = GeoPoint()
                }
                // Counts as invalid only when both points are invalid; with one valid and one
                // invalid point, approximate() decides whether the node is skipped.
                val isGeoInvalid = !nodeGeo.isValid && !pointGeo.isValid
                val isNameSame = name != null && !name.isEmpty() && name == node.name
                if (!isGeoInvalid && !pointGeo.approximate(nodeGeo)) {
                    continue
                }
                var diff: Long = 0
                if (!isGeoInvalid) {
                    diff = distanceBetweenTwoPoint(nodeGeo, pointGeo)
                }
                if (isNameSame) {
                    diff = Long.MIN_VALUE
                } else if (isGeoInvalid) {
                    diff = 9223372036854775807L
                }
                if (diff < minDiff) {
                    resultNodeList.clear()
                    resultNodeList.add(node)
                    minDiff = diff
                } else if (diff == minDiff) {
                    resultNodeList.add(node)
                }
            }
            return if (resultNodeList.isEmpty()) null else resultNodeList[0]
        }
        return null
    }

    /**
     * Squared planar distance in coordinate units, squared in Long. Example: differences of 300
     * and 400 give 90000 + 160000 = 250000. It is only compared with other scores, so no square
     * root is taken.
     */
    private fun distanceBetweenTwoPoint(thisPoint: GeoPoint, thatPoint: GeoPoint): Long {
        val xDiff = (thisPoint.longitudeE6 - thatPoint.longitudeE6).toLong()
        val yDiff = (thisPoint.latitudeE6 - thatPoint.latitudeE6).toLong()
        return xDiff * xDiff + yDiff * yDiff
    }

    /**
     * Returns the rp_intent extra, or -1 when the bundle is null or lacks the key.
     */
    private fun obtainIntent(extraData: Bundle?): Int {
        return if (extraData != null && extraData.containsKey("rp_intent")) extraData.getInt(
            "rp_intent",
            -1
        ) else -1
    }

    /**
     * Returns the net_mode extra written by changeDestNode and refreshRouteWhenFail, or -1 when
     * the bundle is null or lacks the key.
     */
    private fun obtainNetworkMode(extraData: Bundle?): Int {
        return if (extraData != null && extraData.containsKey("net_mode")) extraData.getInt(
            "net_mode",
            -1
        ) else -1
    }

    /**
     * 刷新路线
     *
     * @param entry 扩展字段
     */
    fun refreshRoute(entry: Int): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "refreshRoute --> entry = $entry")
        }
        // Returns false only when no search parameters can be built. After that it returns true
        // whatever searchRoute returns, including a rejection by the via limit or an interceptor.
        val param = searchParam ?: return false
        param.entry = entry
        RouteGuideManager.getInstance().prepareRefreshRoute()
        BNRoutePlaner.getInstance().setCalcReason(1)
        searchRoute(param)
        // Reads the progress helper's current value and writes the same value back once the new
        // calculation has been requested.
        val progress = RouteGuideManager.getInstance().getProgressHelper().getProgress()
        RouteGuideManager.getInstance().getProgressHelper().setProgress(progress)
        return true
    }

    /**
     * [RGRoutePlanInterceptor]为演算拦截器，可以做限制或者拦截演算以及修改演算参数
     */
    fun addInterceptor(interceptor: RGRoutePlanInterceptor) {
        // Locked on the list, so a registration cannot overlap the iteration in searchRoute.
        synchronized(interceptorList) {
            if (!interceptorList.contains(interceptor)) {
                interceptorList.add(interceptor)
            }
        }
    }

    /**
     * 取消拦截器
     */
    fun removeInterceptor(interceptor: RGRoutePlanInterceptor) {
        synchronized(interceptorList) {
            interceptorList.remove(interceptor)
        }
    }

    /**
     * 注册目的地更变监听
     */
    fun registerDestChangeListener(listener: DestChangeListener?) {
        if (listener != null && !destChangeListenerList.contains(listener)) {
            destChangeListenerList.add(listener)
        }
    }

    /**
     * 取消目的地更变监听
     */
    fun unregisterDestChangeListener(listener: DestChangeListener?) {
        if (listener != null) {
            destChangeListenerList.remove(listener)
        }
    }

    /**
     * 删除途经点
     *
     * @param viaNode 需要删除的途经点
     */
    fun deleteViaNode(viaNode: RoutePlanNode): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "deleteViaNode --> viaNode = $viaNode")
        }
        // Passes entry 2; the two-argument version overrides param.entry only for values above 0.
        return deleteViaNode(viaNode, 2)
    }

    /**
     * 删除途经点
     *
     * @param viaNode 需要删除的途经点
     * @param entry   扩展字段
     */
    fun deleteViaNode(viaNode: RoutePlanNode, entry: Int): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "deleteViaNode --> viaNode = $viaNode, entry = $entry")
        }
        val param = searchParam ?: return false
        // The given node is matched against the current via list by uid, name and position, so it
        // need not be the same instance. No calculation starts when nothing matches or the removal
        // fails.
        val realNode = findApproximateNodeListInNodeList(viaNode.name, viaNode.uid, viaNode.geoPoint, param.approachNodeList)
        if (realNode != null) {
            val viaNodeList = param.approachNodeList
            if (viaNodeList != null && viaNodeList.remove(realNode)) {
                if (entry > 0) {
                    param.entry = entry
                }
                // Calc reason 3 is also used by deleteViaNodeByIndex and deleteAllViaNode.
                BNRoutePlaner.getInstance().setCalcReason(3)
                return searchRoute(param)
            }
            return false
        }
        return false
    }

    /**
     * 替换途经点
     *
     * @param oldVia 需要替换的途经点
     * @param newVia 需要替换成的途经点
     * @param entry  扩展字段
     */
    fun modifyViaNode(oldVia: RoutePlanNode, newVia: RoutePlanNode, entry: Int): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "modifyViaNode --> oldVia = $oldVia, newVia = $newVia, entry = $entry")
        }
        // newVia is classified before the parameters are read, so its from and nodeType are set
        // even if the method then returns false.
        updateNodeType(newVia)
        val param = searchParam ?: return false
        if (entry > 0) {
            param.entry = entry
        }
        val viaNodeList = param.approachNodeList
        if (viaNodeList != null) {
            // indexOf relies on RoutePlanNode equality, unlike the approximate match in
            // deleteViaNode. Inserting before removing keeps the order: [A, B, C] with B replaced
            // by D becomes [A, D, B, C], then [A, D, C]. If oldVia is not found, the list stays as
            // it is but a calculation still starts.
            val index = viaNodeList.indexOf(oldVia)
            if (index >= 0) {
                viaNodeList.add(index, newVia)
                viaNodeList.remove(oldVia)
            }
            BNRoutePlaner.getInstance().setCalcReason(2)
            return searchRoute(param)
        }
        return false
    }

    /**
     * 添加途经点到序列头部
     *
     * @param viaNodeList
     */
    fun addViaNode(viaNodeList: ArrayList<RoutePlanNode>): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "addViaNode --> viaNodeList = $viaNodeList")
        }
        // Each given node is classified in place. The batch then goes to the front in its own
        // order; example: current [C] and batch [A, B] give [A, B, C].
        for (item in viaNodeList) {
            updateNodeType(item)
        }
        val param = searchParam ?: return false
        val curViaNodeList = param.approachNodeList ?: ArrayList()
        curViaNodeList.addAll(0, viaNodeList)
        param.approachNodeList = curViaNodeList
        BNRoutePlaner.getInstance().setCalcReason(1)
        return searchRoute(param)
    }

    /**
     * 添加途经点到序列头部
     *
     * @param geoPoint 地图点
     * @param name     名称
     * @param uid      poi-uid
     */
    fun addViaNode(geoPoint: GeoPoint?, name: String?, uid: String?): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "addViaNode --> name = $name, uid = $uid, geoPoint = $geoPoint")
        }
        // Entry -1 keeps the getter's entry of 2; the call goes through the entry overload, so
        // iconType becomes 0 with nodeType 1 and from 1.
        return addViaNode(geoPoint, name, -1, uid)
    }

    /**
     * 添加途经点到序列头部
     *
     * @param geoPoint 地图点
     * @param name     名称
     * @param uid      poi-uid
     * @param iconType 图标类型
     */
    fun addViaNode(geoPoint: GeoPoint?, name: String?, uid: String?, iconType: Int): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "addViaNode --> name = $name, uid = $uid, geoPoint = $geoPoint, iconType = $iconType")
        }
        // -1 sits in the entry position, so param.entry stays 2; nodeType and from are both 1 and
        // no extra bundle is passed.
        return addViaNode(geoPoint, name, -1, uid, iconType, 1, 1, null as? Bundle)
    }

    /**
     * 添加途经点到序列头部
     *
     * @param geoPoint 地图点
     * @param name     名称
     * @param uid      poi-uid
     * @param iconType 图标类型
     * @param bundle   算路附带信息
     */
    fun addViaNode(geoPoint: GeoPoint?, name: String?, uid: String?, iconType: Int, bundle: Bundle?): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(
                TAG, "addViaNode --> name = $name, uid = $uid, geoPoint = $geoPoint, iconType = $iconType,"
                        + " bundle = $bundle"
            )
        }
        // Same as the overload above, but the given bundle replaces the parameters' extraData.
        return addViaNode(geoPoint, name, -1, uid, iconType, 1, 1, bundle)
    }

    /**
     * 添加途经点到序列头部
     *
     * @param geoPoint 地图点
     * @param name     名称
     * @param uid      poi-uid
     * @param iconType 图标类型
     * @param nodeType 节点类型
     * @param from     发起类型
     */
    fun addViaNode(geoPoint: GeoPoint?, name: String?, uid: String?, iconType: Int, nodeType: Int, from: Int): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(
                TAG, "addViaNode --> name = $name, uid = $uid, geoPoint = $geoPoint, iconType = $iconType,"
                        + " nodeType = $nodeType, from = $from"
            )
        }
        // Keeps entry 2 and uses the caller's nodeType and from instead of 1.
        return addViaNode(geoPoint, name, -1, uid, iconType, nodeType, from, null as? Bundle)
    }

    /**
     * 添加途经点到序列头部
     *
     * @param geoPoint 地图点
     * @param name     名称
     * @param entry    扩展字段
     * @param uid      poi-uid
     */
    fun addViaNode(geoPoint: GeoPoint?, name: String?, entry: Int, uid: String?): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "addViaNode --> name = $name, uid = $uid, geoPoint = $geoPoint, entry = $entry")
        }
        // iconType 0, nodeType 1 and from 1 are this chain's defaults.
        return addViaNode(geoPoint, name, entry, uid, 0, 1, 1, null as? Bundle)
    }

    /**
     * 添加途经点到序列头部
     *
     * @param geoPoint 地图点
     * @param name     名称
     * @param entry    扩展字段
     * @param uid      poi-uid
     * @param iconType 图标类型
     * @param nodeType 节点类型
     * @param from     发起类型
     * @param bundle   算路附带信息
     */
    fun addViaNode(
        geoPoint: GeoPoint?, name: String?, entry: Int,
        uid: String?, iconType: Int, nodeType: Int, from: Int, bundle: Bundle?
    ): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(
                TAG,
                "addViaNode --> name = $name, uid = $uid, geoPoint = $geoPoint, iconType = $iconType," + " nodeType = $nodeType, from = $from, entry = $entry, bundle = $bundle"
            )
        }
        // The node is built directly without updateNodeType, so nodeType and from are exactly the
        // values passed in.
        val param = searchParam ?: return false
        val node = RoutePlanNode(geoPoint, from, name, null)
        node.nodeType = nodeType
        node.iconType = iconType
        node.uid = uid

        param.addApproachNode(0, node)
        if (entry > 0) {
            param.entry = entry
        }
        // extraData is replaced by the given bundle even when it is null. searchRoute then reads
        // net_mode and rp_intent as -1 and creates an empty bundle only when it records a
        // destination change.
        param.extraData = bundle

        BNRoutePlaner.getInstance().setCalcReason(1)
        return searchRoute(param)
    }

    /**
     * 根据index批量删除途经点，index从1开始
     *
     * @param nodeList
     */
    fun deleteViaNodeByIndex(nodeList: List<String?>?): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "deleteViaNodeByIndex --> nodeList = $nodeList")
        }
        // Indexes are one-based strings. When their count equals the via count, every via node is
        // removed without reading the indexes.
        if (nodeList == null) return false
        val param = searchParam ?: return false
        val viaList = param.approachNodeList ?: return false
        if (nodeList.size == viaList.size) {
            viaList.clear()
        } else {
            // Walks the index list from its end; for an ascending list, higher positions go first,
            // so earlier removals do not shift later ones. Example: ["1", "3"] on [A, B, C, D]
            // removes C, then A, leaving [B, D]. Null entries are skipped and out-of-range ones
            // ignored; a non-numeric string makes toInt throw NumberFormatException.
            for (index in nodeList.size - 1 downTo 0) {
                val curIndex = nodeList[index]?.toInt()?.minus(1) ?: continue
                if (curIndex >= 0 && curIndex < viaList.size) {
                    viaList.removeAt(curIndex)
                }
            }
        }
        BNRoutePlaner.getInstance().setCalcReason(3)
        return searchRoute(param)
    }

    /**
     * 替换终点
     *
     * @param name  新的终点name
     * @param point 新的终点Geo
     * @param uid   新的终点poiUid
     */
    fun changeDestNode(name: String?, point: GeoPoint?, uid: String?): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "changeDestNode --> name = $name, uid = $uid, point = $point")
        }
        // Entry 2; the chain ends in the full overload with networkMode -1, destChangeType 0 and
        // the via nodes kept.
        return changeDestNode(name, point, uid, 2)
    }

    /**
     * 替换终点
     *
     * @param name  新的终点
     * @param point 新的终点Geo
     * @param uid   新的终点poiUid
     */
    fun changeDestNode(name: String?, point: GeoPoint?, uid: String?, isDeleteViaNodes: Boolean): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(
                TAG,
                "changeDestNode --> name = $name, uid = $uid, point = $point, isDeleteViaNodes = $isDeleteViaNodes"
            )
        }
        val node = RoutePlanNode()
        node.name = name
        node.geoPoint = point
        node.uid = uid

        // Only name, point and uid are set here. updateNodeType in the full overload fills from
        // and nodeType, and destChangeType 0 is recorded as a destination change.
        return changeDestNode(
            node, 2, -1,
            0, isDeleteViaNodes, null as? Bundle
        )
    }

    /**
     * 替换终点
     *
     * @param name   新的终点
     * @param point  新的终点Geo
     * @param uid    新的终点poiUid
     * @param entry  扩展字段
     */
    fun changeDestNode(name: String?, point: GeoPoint?, uid: String?, entry: Int): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "changeDestNode --> name = $name, uid = $uid, point = $point, entry = $entry")
        }
        val endNode = RoutePlanNode()
        endNode.name = name
        endNode.geoPoint = point
        endNode.uid = uid
        // networkMode -1 leaves net_mode unset, and the chain continues with destChangeType 0.
        return changeDestNode(endNode, entry, -1)
    }

    /**
     * 替换终点
     *
     * @param destNode 新的终点
     */
    fun changeDestNode(destNode: RoutePlanNode): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "changeDestNode --> destNode = $destNode")
        }
        // Entry 2 and networkMode -1, so the change is recorded as destination change type 0.
        return changeDestNode(destNode, 2, -1)
    }

    /**
     * 替换终点
     *
     * @param destNode  新的终点
     * @param extraData 额外信息
     */
    fun changeDestNode(destNode: RoutePlanNode, destChangeType: Int, extraData: Bundle?): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "changeDestNode --> destNode = $destNode, destChangeType = $destChangeType, extraData = $extraData")
        }
        // The caller's destChangeType and extras are passed on with entry 2, networkMode -1 and
        // the via nodes kept.
        return changeDestNode(
            destNode, 2,
            -1, destChangeType, false, extraData
        )
    }

    /**
     * 替换终点
     *
     * @param destNode    新的终点
     * @param entry       扩展字段
     * @param networkMode 算路方式
     */
    fun changeDestNode(destNode: RoutePlanNode, entry: Int, networkMode: Int): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "changeDestNode --> destNode = $destNode, entry = $entry, networkMode = $networkMode")
        }
        return changeDestNode(destNode, entry, networkMode, 0)
    }

    /**
     * 替换终点
     *
     * @param destNode       新的终点
     * @param entry          扩展字段
     * @param networkMode    算路方式
     * @param destChangeType 演算类型
     */
    fun changeDestNode(destNode: RoutePlanNode, entry: Int, networkMode: Int, destChangeType: Int): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(
                TAG, "changeDestNode --> destNode = $destNode, entry = $entry, networkMode = $networkMode"
                        + ", destChangeType = $destChangeType"
            )
        }
        // Keeps the via nodes and passes no extras, so the full overload creates an empty bundle.
        return changeDestNode(destNode, entry, networkMode, destChangeType, false, null)
    }

    /**
     * 替换终点
     * @param destNode         目的地node，完全使用
     * @param entry            扩展字段
     * @param networkMode      算路方式，-1时不设置
     * @param destChangeType   演算类型
     * @param isDeleteViaNodes 是否需要删除途径点列表
     * @param extraData        扩展内容
     */
    fun changeDestNode(destNode: RoutePlanNode, entry: Int, networkMode: Int, destChangeType: Int,
        isDeleteViaNodes: Boolean, extraData: Bundle?): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(
                TAG, "changeDestNode --> destNode = $destNode, entry = $entry, networkMode = $networkMode"
                        + ", destChangeType = $destChangeType, isDeleteViaNodes = $isDeleteViaNodes, extraData = $extraData"
            )
        }
        // destNode is classified and then assigned as the end node.
        updateNodeType(destNode)
        val param = searchParam ?: return false

        if (entry > 0) {
            param.entry = entry
        }
        if (isDeleteViaNodes) {
            param.approachNodeList = ArrayList()
        }
        param.endNode = destNode
        // A null extraData becomes a new Bundle; a caller's bundle is written into directly. The
        // force-clear flag is always written as false, and net_mode only when networkMode is not
        // -1.
        param.extraData = if (extraData != null) extraData else Bundle()
        param.extraData.putBoolean("force_clear_last_route_plan_node", false)
        if (networkMode != -1) {
            param.extraData.putInt("net_mode", networkMode)
        }
        // The new end node goes to the planner and to the settings before searchRoute runs, so
        // both hold it even if the calculation is later refused.
        BNRoutePlaner.getInstance().endNode = param.endNode
        BNSettingManager.setEndNode(param.endNode)
        LogUtil.e(TAG, "setEndNodeToCalcRoute endNode " + BNRoutePlaner.getInstance().endNode)
        // Route plan mode 4 is kept with calc reason 2; any other mode is switched to 1 with calc
        // reason 0.
        if (BNRoutePlaner.getInstance().getRoutePlanMode() != 4) {
            BNRoutePlaner.getInstance().setRoutePlanMode(1)
            BNRoutePlaner.getInstance().setCalcReason(0)
        } else {
            BNRoutePlaner.getInstance().setRoutePlanMode(4)
            BNRoutePlaner.getInstance().setCalcReason(2)
        }
        // destChangeType is passed on, so searchRoute records the change unless it is -1.
        return searchRoute(param, destChangeType)
    }

    /**
     * 刷新当前路线
     */
    fun refreshRoute(): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "refreshRoute")
        }
        // Entry 2 for the plain refresh.
        return refreshRoute(2)
    }

    /**
     * 算路失败时候刷新路线
     * @param isIndoorPark 是否是停车场偏航
     */
    fun refreshRouteWhenFail(isIndoorPark: Boolean): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "refreshRouteWhenFail --> isIndoorPark = $isIndoorPark")
        }
        val param = searchParam ?: return false
        // The getter always sets a fresh extraData bundle, so net_mode can be written without a
        // null check. For a parking deviation, entry becomes 57 and net_mode 1; otherwise the
        // getter's entry 2 is used.
        if (isIndoorPark) {
            param.entry = 57
            param.extraData.putInt("net_mode", 1)
        }
        RouteGuideManager.getInstance().prepareRefreshRoute()
        BNRoutePlaner.getInstance().setCalcReason(1)
        // Unlike refreshRoute(entry), the progress helper is not touched; true is returned once
        // parameters exist, whatever searchRoute returns.
        searchRoute(param)
        return true
    }

    /**
     * 删除所有途径点
     */
    fun deleteAllViaNode(): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "deleteAllViaNode")
        }
        val param = searchParam ?: return false
        // Clears the via nodes on the copy only; the change takes effect when searchRoute stores
        // it.
        param.approachNodeList = ArrayList()
        BNRoutePlaner.getInstance().setCalcReason(3)
        return searchRoute(param)
    }

    /**
     * 演算路线
     *
     * @param param          需要用到的算路参数
     * @param destChangeType 算路原因，-1时不记录终点变更
     */
    fun searchRoute(param: BNRouteSearchParam, destChangeType: Int = -1): Boolean {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "searchRoute --> destChangeType = $destChangeType")
            LogModule.PRO_NAV.e(TAG, "searchRoute --> param = $param")
            LogModule.PRO_NAV.printCallStack("pro nav searchRoute")
        }
        // The via limit differs by mode. In the map app, up to getMaxViaNodeCount() via nodes are
        // accepted; elsewhere the count must stay below getViaPointCount(). Example: with a limit
        // of 3, three via nodes pass in the map app but are refused otherwise. A refusal shows a
        // toast and returns false before any state changes.
        if (NavFeatureSwitch.isInMapApp()) {
            val maxPassNodes = RouteGuideUtils.getMaxViaNodeCount()
            if ((param.approachNodeList?.size ?: 0) > maxPassNodes) {
                TipTool.onCreateToastDialog(context.applicationContext, "途经点最多可添加" + maxPassNodes + "个")
                return false
            }
        } else {
            if ((param.approachNodeList?.size ?: 0) >= BNSettingManager.getViaPointCount()) {
                if (LogModule.DEBUG) {
                    LogModule.OPEN_SDK.i(TAG, "searchRoute --> " + BNSettingManager.getViaPointCount())
                }
                TipTool.onCreateToastDialog(context.applicationContext, "途经点添加超过最大限制")
                return false
            }
        }
        // Reading searchParam here re-syncs and clones the current parameters, which become
        // lastSearchParam; the new param is then stored as a clone. Both assignments happen before
        // the interceptors run, so a later veto still leaves param as the current parameters.
        lastSearchParam = this.searchParam
        searchParam = param

        val lastParam = lastSearchParam

        // A change is recorded only when destChangeType is not -1 and previous parameters existed.
        // lastParam is null when the getter returned null, in the map app without a location.
        if (destChangeType != -1 && lastParam != null) {
            lastDestChangeType = destChangeType
            lastCalcSessionId = BNRoutePlaner.getInstance().getSessionId()
            destParkUid = null

            // Types 1 and 2 remember the previous end node, and type 2 also reads park_uid from
            // the new extras. Every other type, including the 0 sent by changeDestNode, clears the
            // destination POI holder and stores the new end as destMainPoiNode.
            when (destChangeType) {
                1 -> {
                    lastCalcEndNode = lastParam.endNode
                }
                2 -> {
                    lastCalcEndNode = lastParam.endNode
                    val extraBundle = param.extraData
                    if (extraBundle != null) {
                        destParkUid = extraBundle.getString("park_uid", null)
                    }
                }
                else -> {
                    RouteGuideManager.getInstance().getDestPoiHolder().setMainPoi(null)
                    RouteGuideManager.getInstance().getDestPoiHolder().setParkPoi(null)
                    destMainPoiNode = param.endNode
                }
            }
            curCalcEndNode = param.endNode

            if (param.extraData == null) {
                // not expect
                param.extraData = Bundle()
            }
            // 算路原因传输至引擎层
            param.extraData.putInt("dest_change_type", destChangeType)
            // Listeners are called before the calculation is requested, so they see the updated
            // fields but no new route yet.
            destChangeListenerList.forEach {
                it.onDestChanged()
            }
        }
        val mRoutePlanModel = ModelFactory.getInstance().getModel("RoutePlanModel") as RoutePlanModel
        val newNode = param.endNode
        val oldNode = lastSearchParam?.endNode
        // Permit info ids are cleared when both end nodes exist and differ in uid, latitude,
        // longitude or name; a null on either side keeps them.
        if (oldNode != null && newNode != null
            && (oldNode.uid != newNode.uid || oldNode.latitudeE6 != newNode.latitudeE6
                    || oldNode.longitudeE6 != newNode.longitudeE6 || oldNode.mName != newNode.mName)
        ) {
            mRoutePlanModel.setPermitInfoIds(null)
        }
        val params = RouteCalcParam()
        params.startNode = param.startNode
        params.endNode = param.endNode
        params.viaNodes = param.approachNodeList
        params.preference = param.preference
        params.vehicleInfo = param.vehicleInfo
        params.entry = param.entry
        params.netMode = obtainNetworkMode(param.extraData)
        params.calcType = 0
        params.intent = obtainIntent(param.extraData)
        params.callback = null
        // The extras are a new Bundle filled from param.extraData, so the keys added below do not
        // reach param.extraData. The force-clear flag is always false, and the vehicle types are
        // read from VehicleManager at call time.
        val extras = Bundle()
        if (param.extraData != null) {
            extras.putAll(param.extraData)
        }
        extras.putBoolean("force_clear_last_route_plan_node", false)
        extras.putInt("calc_route_vehicle_type", VehicleManager.getInstance().getVehicleType())
        extras.putInt("calc_route_sub_vehicle_type", VehicleManager.getInstance().getSubVehicleType())
        extras.putBoolean("calc_route_in_navi", true)
        val permitInfoIds = mRoutePlanModel.permitInfoIds
        if (permitInfoIds != null) {
            extras.putString("permit_info_id", permitInfoIds)
        }
        params.extraBundle = extras
        // The navigation controller's callback sees the extras first and then chooses the final
        // entry; without a controller or callback the entry becomes 2 whatever param.entry held.
        val calcCallback = RouteGuideManager.getInstance().getNaviCenterController()?.getRouteCalcCallback()
        calcCallback?.onBeforeCalcRoute(params.extraBundle, params.entry)
        params.entry = calcCallback?.getCalcEntry(params.entry) ?: 2
        // The first interceptor returning true ends the loop and the method returns false.
        // Interceptors receive the same params object later passed to calcRoute, so any change
        // they make reaches the planner.
        synchronized(interceptorList) {
            for (interceptor in interceptorList) {
                if (interceptor.intercept(params)) {
                    return false
                }
            }
        }
        // The planner's answer to calcRoute becomes this method's result.
        return BNRoutePlaner.getInstance().calcRoute(params, true)
    }
}
