/*
 * Shows a charging-station list as a Talos page inside this component's container and turns the
 * page's commands into route-planning actions. Callers drive it through execute: SHOW_LIST copies
 * the incoming bundle into data, creates the Talos container on first use and starts an auto-hide
 * timer. HIDE_LIST and onDestroy pause and destroy the container and clear data. The ADD_VIA,
 * REMOVE_VIA and CHANGE_DEST commands parse a station map, change via points or the destination,
 * then run the FSM event that closes the list. While data is non-null the list counts as shown, so
 * a configuration change rebuilds it from data with the new layout.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.charge

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.baidu.mapframework.talos.utils.TalosEventUtil
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.model.datastruct.RoutePlanNode
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchModel
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchPoint
import com.baidu.navisdk.poisearch.model.PoiSearchModel
import com.baidu.navisdk.pronavi.logic.func.routeplan.RGRoutePlanFunc
import com.baidu.navisdk.pronavi.newenergy.NewEnergyUiContext as RGNewEnergyUiContext
import com.baidu.navisdk.pronavi.talos.RGTalosEventCenter
import com.baidu.navisdk.pronavi.talos.RGTalosCallback
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.framework.AppContextHolder
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.asr.AsrManager
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.mapmode.subview.MapModeSubviewManager
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.ui.util.BNCountDownTimer
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.ui.util.TipTool
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable
import com.baidu.nplatform.comapi.basestruct.GeoPoint
import com.baidu.talos.TalosManager
import com.baidu.talos.playground.container.BMTalosRootContainer
import com.baidu.talos.view.Container
import com.baidu.talos.view.TalosContainerViewInitParams

/**
 * 充电站列表（Talos 页面）
 */
class RGChargeStationListTalosComponent(context: RGNewEnergyUiContext) : RGUiComponent<RGNewEnergyUiContext>(context), RGTalosCallback {

    /**
     * Function ids are matched against api.id in execute.
     */
    companion object {
        /**
         * Command ids compared with api.id in execute; ids not listed here fall through to
         * super.execute.
         */
        private const val SHOW_LIST = 1
        private const val HIDE_LIST = 2
        private const val IS_SHOW = 3
        private const val ADD_VIA = 4
        private const val REMOVE_VIA = 5
        private const val CHANGE_DEST = 6
    }

    /**
     * Created lazily by showList and destroyed by hideList and onDestroy; null means no page
     * exists, and every use goes through a safe call.
     */
    private var talosListView: BMTalosRootContainer? = null
    /**
     * Copy of the bundle behind the list now shown; non-null only between showList and hideList or
     * onDestroy, which is what lets onConfigurationChanged rebuild the list.
     */
    private var data: Bundle? = null
    /**
     * At most one auto-hide timer; startAutoHideTime cancels the previous one before replacing it.
     */
    private var countDownTimer: BNCountDownTimer? = null
    /**
     * Style last sent to the page, so onUpdateStyle only sends an event when the style really
     * changes.
     */
    private var isCurDayStyle = true

    override fun getFuncName(): String = "RGChargeStationListComponent"
    override fun containerId(): Int = R.id.navi_rg_new_energy_charge_list_layout

    /**
     * Subscribes to message 4432, which receiveMsg handles and logs as a driving-route change.
     */
    override fun careAbout(): IntArray {
        return intArrayOf(
            4432
        )
    }

    override fun onResume() {
        super.onResume()
        // Forwards the host's resume to the Talos container, if one exists.
        talosListView?.onResume(context.getActivity(), null)
    }

    override fun onPause() {
        super.onPause()
        (talosListView?.eventListener as RGTalosEventCenter?)?.onPause()
        talosListView?.onPause(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(
                mockTag,
                "onConfigurationChanged: $newConfig"
            )
        }
        // Passes a copy, because showList clears data before copying the bundle into it; passing
        // data itself would clear the source and leave the list with no bundle.
        if (data != null) {
            showList(Bundle(data), orientation, true)
            // After the container has been re-added with the new layout, asks the page to refresh
            // 200 ms later on the UI thread.
            BNWorkerCenter.postUITaskSafely(object : BNWorkerRunnable("") {
                override fun run() {
                    sendEvent(
                        -1,
                        "rgcs_refresh",
                        HashMap()
                    )
                }
            }, 200L)
        }
    }

    /**
     * SHOW_LIST and HIDE_LIST fall through to super.execute after their work; the other known ids
     * return their own Result.
     */
    override fun execute(api: Api): Result? {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(
                mockTag,
                "execute: $api"
            )
        }
        when (api.id) {
            SHOW_LIST -> {
                // If paramA is missing, showList returns without showing anything, but the
                // auto-hide timer below is still started.
                val paramA = api.get<Any?>("paramA", null) as Bundle?
                exitFunctionWhenShowList()
                showList(paramA, orientation, false)
                // Every show restarts the countdown, so the list closes itself unless a command or
                // event closes it first.
                startAutoHideTime()
            }
            HIDE_LIST -> {
                // Hiding a list that is not shown does nothing, so repeated HIDE_LIST calls are
                // harmless.
                if (isShow()) {
                    hideList()
                }
            }
            IS_SHOW -> {
                return Result.obtain().setData(isShow())
            }
            ADD_VIA -> {
                // The try catches a missing or wrong-typed paramA; a bad cast makes the result
                // false.
                return try {
                    val node = api.get<Any?>("paramA") as Map<String, Any?>
                    context.getActivity().runOnUiThread {
                        addViaNode(node)
                    }
                    // True only means the map was handed to the UI thread; a false return from
                    // addViaNode (duplicate or limit reached) is not reported back.
                    Result.obtain().setData(true)
                } catch (e: Exception) {
                    if (LogModule.PRO_NAV.isError()) {
                        LogModule.PRO_NAV.error("ADD_VIA err: ${e.cause}")
                        LogModule.PRO_NAV.error("ADD_VIA err: ${e.stackTrace}")
                    }
                    Result.obtain().setData(false)
                }
            }
            REMOVE_VIA -> {
                return try {
                    // Same pattern as ADD_VIA, but removeViaNode has no result, so true only means
                    // the request was dispatched.
                    val node = api.get<Any?>("paramA") as Map<String, Any?>
                    context.getActivity().runOnUiThread {
                        removeViaNode(node)
                    }
                    Result.obtain().setData(true)
                } catch (e: Exception) {
                    if (LogModule.PRO_NAV.isError()) {
                       LogModule.PRO_NAV.error("REMOVE_VIA err: ${e.cause}")
                       LogModule.PRO_NAV.error("REMOVE_VIA err: ${e.localizedMessage}")
                    }
                    Result.obtain().setData(false)
                }
            }
            CHANGE_DEST -> {
                return try {
                    // Same pattern again; changeDestNode's return value is discarded.
                    val node = api.get<Any?>("paramA") as Map<String, Any?>
                    context.getActivity().runOnUiThread {
                        changeDestNode(node)
                    }
                    Result.obtain().setData(true)
                } catch (e: Exception) {
                    if (LogModule.PRO_NAV.isError()) {
                        LogModule.PRO_NAV.error("CHANG_DEST err: ${e.cause}")
                        LogModule.PRO_NAV.error("CHANG_DEST err: ${e.localizedMessage}")
                    }
                    Result.obtain().setData(false)
                }
            }
        }
        return super.execute(api)
    }

    /**
     * Example in landscape: the width comes from getLandscapeListWidth and leftMargin is the
     * subview left margin plus the left panel width, so the list starts to the right of the panel.
     * Portrait gives MATCH_PARENT with a margin of 0.
     */
    private fun getLayoutParams(orientation: Int): ViewGroup.MarginLayoutParams {
        val height = getListHeight(orientation)
        // Portrait uses the full width. Landscape uses a fixed list width offset past the left
        // panel.
        val width = if (orientation == Configuration.ORIENTATION_LANDSCAPE) { RouteGuideUtils.getLandscapeListWidth() } else { ViewGroup.LayoutParams.MATCH_PARENT }

        val leftMargin = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MapModeSubviewManager.getInstance().getLeftMargin() + RouteGuideUtils.getLeftPanelWidth(
                false,
                context.getScreenMode()
            )
        } else {
            0
        }

        return ViewGroup.MarginLayoutParams(width, height).apply {
            this.leftMargin = leftMargin
        }
    }

    /**
     * Landscape takes the multi-map height and subtracts the panel height while the panel is
     * shown. Portrait takes half the sub-map height, e.g. a sub-map 1200 px tall gives a 600 px
     * list.
     */
    private fun getListHeight(orientation: Int): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
           val height = MultiMapSizeUtil.getMultiMapHeight()

            if (RouteGuideManager.getInstance().getPanelController().isPanelShown()) {
                height - RouteGuideUtils.getPanelHeight()
            } else {
                height
            }
        } else {
            MultiMapSizeUtil.getSubMapHeight() / 2
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped first so it cannot run its FSM event against a torn-down component.
        stopAutoHideTime()
        val eventListener = talosListView?.eventListener

        if (eventListener != null) {
            (eventListener as RGTalosEventCenter).onPause()
            // The listener is paused and destroyed before the container itself, then both
            // references are dropped.
            eventListener.onDestroy()
        }
        talosListView?.destroy()
        talosListView = null
        data = null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showList(bundle: Bundle?, orientation: Int, isConfigChange: Boolean) {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(
                mockTag,
                "showList: $bundle, $orientation, $isConfigChange"
            )
        }

        // A null bundle leaves everything unchanged, including the data of a list already shown.
        bundle ?: return

        // Reuses the existing Bundle by clearing it, or creates one, so data always holds exactly
        // the newest bundle's entries.
        data?.clear() ?: kotlin.run {
            data = Bundle()
        }
        data?.putAll(bundle)

        // The uid only matters when a new container is created; a container kept through a
        // configuration change keeps the uid it was built with.
        val uid = data?.getString("uid", null)

        if (talosListView == null) {
            talosListView = createTalosView(uid)
            // Returning true consumes every touch that the page does not handle, so it never
            // reaches the map below the list.
            talosListView?.setOnTouchListener { _, _ ->
                true
            }
        }

        (talosListView?.parent as ViewGroup?)?.removeAllViews()

        // Android throws if a view that already has a parent is added again, so the old parent is
        // emptied before the view is re-added with layout params for the current orientation.
        mainView?.addView(talosListView, getLayoutParams(orientation))
        mainView?.visibility = View.VISIBLE

        // Resumes the container and its event center every time, which also covers the rebuild
        // after a configuration change.
        talosListView?.onResume(context.getActivity(), null)
        (talosListView?.eventListener as RGTalosEventCenter?)?.onResume()

        // Records the show with the bundle's src; if src is missing, Bundle.getInt yields 0.
        UserOpStatistics.getInstance().add("11.11.0", data?.getInt("src").toString(), "1", "0")
    }

    private fun hideList(isNeedAnim: Boolean = true) {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(mockTag, "hideList:$isNeedAnim")
        }
        // Stops the timer first, then clears data so a later configuration change will not bring
        // the list back.
        stopAutoHideTime()

        data = null
        mainView?.visibility = View.GONE
        // The container view is removed and destroyed here, so the next showList builds a new one.
        mainView?.removeAllViews()

        (talosListView?.eventListener as RGTalosEventCenter?)?.onPause()
        talosListView?.onPause(null)
        talosListView?.destroy()
        talosListView = null
    }

    private fun isShow(): Boolean {
        // Shown-ness is read from the container's visibility, not from data or talosListView.
        return mainView?.visibility == View.VISIBLE
    }

    private fun exitFunctionWhenShowList() {
        // Stops speech only when speech is enabled and its UI is showing.
        if (AsrManager.getInstance().isAsrEnabled() && AsrManager.getInstance().isAsrShowing()) {
            AsrController.getInstance()?.stopAsr()
        }
    }

    private fun startAutoHideTime() {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(mockTag, "startAutoHideTime: ")
        }
        // Cancels any running countdown before starting a new one.
        countDownTimer?.cancel()
        countDownTimer = AutoHideTimer()
        countDownTimer?.start()
    }

    private fun stopAutoHideTime() {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(mockTag, "stopAutoHideTime: ")
        }
        // Safe to call when no timer exists.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun handlerYawing() {
        // Only logs; yawing does not close or refresh the list.
        super.handlerYawing()
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(mockTag, "handlerYawing: ")
        }
    }

    override fun receiveMsg(msg: Message?) {
        super.receiveMsg(msg)
        when (msg?.what) {
            4432 -> {
                if (LogModule.PRO_NAV.isDebug()) {
                    LogModule.PRO_NAV.debug(
                        mockTag,
                        "MSG_NAVI_Type_DrivingRouteChange: "
                    )
                }

                // A route change while the list is visible runs the same FSM exit event as the
                // auto-hide timer.
                if (isShow()) {
                    RouteGuideFSM.getInstance().run("退出动态图层状态");
                }
            }
        }
    }

    override fun onUpdateStyle(isDayStyle: Boolean) {
        super.onUpdateStyle(isDayStyle)
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(mockTag, "updateStyle day:$isDayStyle, mIsCurDayStyle:$isCurDayStyle")
        }
        // Repeated calls with the same style send nothing. Sends style 1 for day and 0 for night.
        if (isCurDayStyle == isDayStyle) {
            return
        }
        isCurDayStyle = isDayStyle
        val daynightName = "com_onDayNightChange"
        val map = HashMap<String, Any>().apply {
            this["style"] = if (isDayStyle) 1 else 0
        }
        sendEvent(
            -1,
            daynightName,
            map
        )
    }


    /**
     * Builds the page with the current day or night style and optional uid, then attaches an
     * RGTalosEventCenter with this component as callback so page events come back here.
     */
    private fun createTalosView(uid: String?): BMTalosRootContainer? {
        val params = TalosContainerViewInitParams.Builder()
            .packageName("bdmap.aide.yfPage")
            .moudleName("BMNavNewEnergyInRows")
            .keepLoading(false)
            .stateListener(object : Container.StateListener {
                override fun onCreate(container: Container?) {
                }

                override fun onIdle(container: Container?) {
                }

                override fun onError(container: Container?, errorCode: Int, errorMsg: String?) {
                }

                override fun onDestroy(container: Container?) {
                }
            })
            .build()

        // Resets the remembered style to the style the page is created with, so onUpdateStyle
        // compares against what the page really got.
        isCurDayStyle = ResUtils.isDayStyle()
        val bundle = Bundle().apply {
            // At creation the style is passed as the strings "1" or "0", while onUpdateStyle later
            // sends an Int.
            putString("dayNightStyle", if (isCurDayStyle) "1" else "0")
            if (uid != null) {
                putString("uid", uid)
            }
        }

        if (LogModule.TALOS.isDebug()) {
            LogModule.TALOS.debug(
                mockTag,
                "createTalosView mIsCurDayStyle:$isCurDayStyle, bundle:$bundle"
            )
        }

        val container =
            TalosManager.getTalosContainerViewManager().createTalosContainer(
                context.getActivity(),
                params,
                bundle,
            ) as BMTalosRootContainer?

        val eventListener = RGTalosEventCenter.Builder()
            .setName("CS")
            .setUiContext(context as RGUiContext)
            .setCallback(this)
            .build()

        // If no container could be created, no listener is attached and null is returned; callers
        // handle it through safe calls.
        container?.eventListener = eventListener

        // When a uid is known, the page is told at once which station to select, under the key
        // mgDataId.
        if (uid != null) {
            val map = HashMap<String, Any>().apply {
                this["mgDataId"] = uid
            }
            TalosEventUtil.sendEvent(container, "idss_click_mgdata_id", map)
        }

        return container
    }

    override fun sendEvent(
        key: Int,
        eventName: String?,
        map: Map<String, Any>?,
    ) {
        // The key argument is ignored; events always go to the current container.
        TalosEventUtil.sendEvent(talosListView, eventName, map)
    }

    /**
     * 自动隐藏倒计时
     */
    private class AutoHideTimer : BNCountDownTimer() {

        /**
         * Ticks are ignored; only the end of the countdown matters.
         */
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Runs the same FSM event used to close the list after route actions; the timer length
            // comes from BNCountDownTimer.
            RouteGuideFSM.getInstance().run("退出动态图层状态")
        }
    }

    private fun changeDestNode(map: Map<String, Any?>): Boolean {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(
                mockTag,
                "addViaNode: $map"
            )
        }
        // point_x and point_y come as decimal strings; a missing value becomes
        // GeoPoint.INVALID_VALUE_D before scaling.
        val uid = map["uid"] as String?
        val name = map["name"] as String?
        val pointX = (map["point_x"] as String?)?.toDouble() ?: GeoPoint.INVALID_VALUE_D
        val pointY = (map["point_y"] as String?)?.toDouble() ?: GeoPoint.INVALID_VALUE_D
        // Coordinates are scaled by 1E5 and truncated to Int, e.g. "120.5" becomes 12050000.
        val geoPoint = GeoPoint((pointX * 1E5).toInt(), (pointY * 1E5).toInt())

        val node = RoutePlanNode().apply {
            this.setName(name)
            this.setGeoPoint(geoPoint)
            this.setUID(uid)
            this.setIconType(1)
            this.setFrom(0)
            this.setNodeType(0)
        }

        // These entry values are set before the route-plan call so the planner sees them for this
        // request.
        BNRoutePlaner.getInstance().setEntry(0)
        RouteGuideModel.routePlanEntry = 14

        (RouteGuideManager.getInstance().getLogicFrame()?.getFunc(RGRoutePlanFunc::class.java.simpleName) as RGRoutePlanFunc<*>?)?.apply {
            this.changeDestNode(node, 0, null)
        }

        // Runs even if the route-plan function is not registered in the logic frame, so the list
        // always closes.
        RouteGuideFSM.getInstance().run("退出动态图层状态");
        return true
    }

    private fun removeViaNode(map: Map<String, Any?>) {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(
                mockTag,
                "removeViaNode: $map"
            )
        }

        val uid = map["uid"] as String?
        val pointX = (map["point_x"] as String?)?.toDouble() ?: GeoPoint.INVALID_VALUE_D
        val pointY = (map["point_y"] as String?)?.toDouble() ?: GeoPoint.INVALID_VALUE_D
        val geoPoint = GeoPoint((pointX * 1E5).toInt(), (pointY * 1E5).toInt())

        // Closes the list before the via point is deleted and the via route is refreshed.
        RouteGuideFSM.getInstance().run("退出动态图层状态")
        // The point is matched by coordinates and uid, using the same scaling as addViaNode, so
        // the parsed values must match those used when the via point was added.
        PoiSearchModel.getInstance().deleteViaNode(GeoPoint(geoPoint), uid)
        RGControlManager.getInstance().refreshViaRoute()
    }

    private fun addViaNode(map: Map<String, Any?>): Boolean {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(
                mockTag,
                "addViaNode: $map"
            )
        }
        val uid = map["uid"] as String?
        val name = map["name"] as String?
        val pointX = (map["point_x"] as String?)?.toDouble() ?: GeoPoint.INVALID_VALUE_D
        val pointY = (map["point_y"] as String?)?.toDouble() ?: GeoPoint.INVALID_VALUE_D
        val geoPoint = GeoPoint((pointX * 1E5).toInt(), (pointY * 1E5).toInt())

        // A non-empty uid is checked by uid, otherwise by point; a match shows a toast and returns
        // false without changing the route.
        if (if (!uid.isNullOrEmpty()) NearbySearchModel.INSTANCE.containsUid(uid) else NearbySearchModel.INSTANCE.containsPoint(geoPoint)) {
            TipTool.onCreateToastDialog(
                AppContextHolder.getInstance().getApplication(),
                ResUtils.getString(R.string.nsdk_string_rg_has_been_add_via)
            )
            return false
        }

        val node = NearbySearchPoint().apply {
            this.setName(name)
            this.setGeoPoint(geoPoint)
            this.setUID(uid)
            this.setIconType(1)
            this.setCategoryName("充电站")
        }
        val model = NearbySearchModel.INSTANCE
        // The limit is checked against the approach points not yet passed.
        val viaNodeList = model.unPassedApproachPoiList

        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.debug(
                mockTag,
                "showAroundNeCsPoint --> -->viaNodeList.size = ${viaNodeList.size}"
            )
        }

        // Which limit applies depends on the feature switch. For example, with a maximum of 3 and
        // 3 unpassed points, the user gets a toast and nothing is added.
        if (NavFeatureSwitch.isEnabled()) {
            val max = RouteGuideUtils.getMaxViaCount()
            if (viaNodeList.size >= max) {
                if (LogModule.PRO_NAV.isDebug()) {
                    LogModule.PRO_NAV.debug(
                        mockTag,
                        "showAroundNeCsPoint --> 途经点数量大于$max 个，直接返回！！！"
                    )
                }
                TipTool.onCreateToastDialog(
                    AppContextHolder.getInstance().getApplication(),
                    ResUtils.formatString(R.string.nsdk_string_rg_max_add_via_exceeded, max)
                )
                return false
            }
        } else {
            if (viaNodeList.size >= BNSettingManager.getViaPointCount()) {
                if (LogModule.LOGGABLE) {
                    LogModule.OPEN_SDK.info(
                        mockTag,
                        "showAroundNeCsPoint --> " + BNSettingManager.getViaPointCount()
                    )
                }
                TipTool.onCreateToastDialog(
                    AppContextHolder.getInstance().getApplication(),
                    ResUtils.getString(R.string.nsdk_string_rg_add_via_over)
                )
                return false
            }
        }

        // Entry values for the route-plan call, set before the model and planner are changed.
        BNRoutePlaner.getInstance().setEntry(1)
        RouteGuideModel.routePlanEntry = 1

        // The station goes into the nearby-search model before replanning, so later duplicate
        // checks find it.
        model.addApproachPoi(node, false)

        val extendMap = Bundle().apply {
            // Asks the planner to place the new via point in the order it chooses.
            putBoolean("smart_sort_via", true)
        }

        (RouteGuideManager.getInstance().getLogicFrame()?.getFunc(RGRoutePlanFunc::class.java.simpleName) as RGRoutePlanFunc<*>?)?.apply {
            this.addViaNode(
                geoPoint,
                name,
                uid,
                1,
                extendMap
            )
        }

        // Closes the list after the add; a lookup that finds no route-plan function skips the add
        // but still closes the list.
        RouteGuideFSM.getInstance().run("退出动态图层状态");
        return true
    }
}
