/*
 * Keeps the navigation guidance panel state and publishes it to observers through main-thread
 * LiveData. Bundles from guidance callbacks write into one long-lived RGGuidePanelData
 * (guideStyleState) and a lazily created RouteStateData. The update methods add or remove
 * RGGuideStyle flags for highway, exit-main-road, VDR and hidden panel. notifyGuideStyleChange
 * then hands guideStyleState to updateLiveData. The route-state setters only write and notify when
 * the value really changes. Turn icon names resolve to resource ids only after
 * updateGuideTurnIconMap has filled the map; before that every lookup yields 0.
 */
package com.baidu.navisdk.pronavi.data.model

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.baidu.navisdk.comapi.routeguide.RouteGuideParams
import com.baidu.navisdk.framework.lifecycle.MainThreadLiveData
import com.baidu.navisdk.pageframe.store.data.BaseModel
import com.baidu.navisdk.pronavi.data.guide.RGGuidePanelData
import com.baidu.navisdk.pronavi.data.guide.RGGuideStyle
import com.baidu.navisdk.pronavi.data.guide.RouteStateData
import com.baidu.navisdk.ui.routeguide.model.FastWayExitModel
import com.baidu.navisdk.util.common.LogModule

/**
 * 导航诱导面板数据
 *
 */
class RGRouteGuideM: BaseModel() {

    /**
     * 导航面板上显示所对应的数据
     */
    val guideStyleState: RGGuidePanelData = RGGuidePanelData()
    /**
     * Fed only by notifyGuideStyleChange. updateFirstGuideData, updateHighwayEntryData,
     * updateNextRoadGuideData, updateExitMainRoadGuide, updateCurRoadName, clearAllData and
     * updateGuidePanelState(1) change guideStyleState without calling it. Observers see those
     * changes at the next notifying update or at refreshGuideStyle.
     */
    private val guideStyleMutableLiveData = MainThreadLiveData<RGGuidePanelData>()
    /**
     * 导航面板数据liveData
     */
    val guideStyleLiveData: LiveData<RGGuidePanelData>
        get() = guideStyleMutableLiveData

    /**
     * 强制转向时指定的icon资源
     */
    private var turnIconMap: HashMap<String, Int>? = null

    /**
     * 导航状态信息
     */
    private val guideDataLazy = lazy(LazyThreadSafetyMode.NONE) { RouteStateData() }
    /**
     * Fed only by notifyGuideDataChange, which the setters call when the value changed and
     * isNotify is true; clearAllData resets the state without publishing here.
     */
    private val guideDataLiveData = MainThreadLiveData<RouteStateData>()

    /**
     * 导航状态信息的liveData
     */
    val guideLiveData: LiveData<RouteStateData> = guideDataLiveData

    /**
     * 导航底部状态栏显示的的数据LiveData
     */
    private val guidePanelModeLazy = lazy { MainThreadLiveData<Int>() }

    /**
     * 智能撞线诱导 显示状态
     */
    private val guideBroadTypeLazy = lazy(LazyThreadSafetyMode.NONE) { MainThreadLiveData<Int>()}

    /**
     * 智能撞线诱导liveData
     */
    private val guideBroadType: MainThreadLiveData<Int>
        get() = guideBroadTypeLazy.value

    /**
     * Created on first read through the fastWayExitModel getter; LazyThreadSafetyMode.NONE (as for
     * guideDataLazy) means the first access must not happen from two threads at once, whereas
     * guidePanelModeLazy uses the default synchronized mode.
     */
    private val fastWayExitModelLazy = lazy(LazyThreadSafetyMode.NONE) { FastWayExitModel() }
    private val fastWayExitModelLiveData = MainThreadLiveData<FastWayExitModel>()
    private val fastWayExitModel: FastWayExitModel
        get() = fastWayExitModelLazy.value


    /**
     * 获取导航状态信息
     */
    fun getGuideData(): RouteStateData {
        // Each call returns the same RouteStateData instance, creating it on first use.
        return guideDataLazy.value
    }

    /**
     * Exposes the LiveData object itself, so callers can observe the mode that
     * updateGuidePanelMode writes.
     */
    fun getGuidePanelMode(): MainThreadLiveData<Int> {
        return guidePanelModeLazy.value
    }

    /**
     * 清空导航面板上的所有数据
     */
    fun clearAllData() {
        // First the panel data is cleared, then the broad type is forced to 0, which also drops
        // any EXIT_MAIN_ROAD style. The route state is reset last, and nothing is published.
        guideStyleState.clear()
        //重置智能撞线诱导 显示状态
        updateExitMainRoadGuide(0)
        getGuideData().reset()
    }

    /**
     * 处理第一道诱导数据 接收处理icon资源
     */
    fun updateFirstGuideData(bundle: Bundle) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "updateFirstGuideData: $bundle")
        }
        // A missing resid reads as 0, so the first guide is updated only when resid is positive or
        // the match mode just stored is active; with resid 0 and match_mode 0 only the match mode
        // changes.
        val icon: Int = bundle.getInt("resid", 0)
        guideStyleState.setMatchMode(bundle.getInt("match_mode", 0))
        if (icon > 0 || guideStyleState.isMatchMode()) {
            val holder = guideStyleState.getNormalInfo()
            // The lambda lets the holder turn icon names into resource ids through the forced-turn
            // map.
            holder.updateFirstGuide(bundle) { getTurnIconRes2(it) }
        }
    }

    /**
     * 处理高速出入口数据
     */
    fun updateHighwayEntryData(bundle: Bundle?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "updateHighwayEntryData: $bundle")
        }
        // Entry data goes into the shared highway info without adding a style or notifying.
        guideStyleState.getHighwayInfo().updateEntryData(bundle)
    }

    /**
     * 处理第二道诱导数据 接收和处理icon资源
     */
    fun updateNextRoadGuideData(bundle: Bundle){
        // No style change or notify here; the next notifying update carries this into the view.
        guideStyleState.getNormalInfo().updateNextRoadGuide(bundle) {
            getTurnIconRes2(it)
        }
    }

    /**
     * 显示普通导航诱导面板
     *
     */
    fun updateNormalGuideData(bundle: Bundle?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "updateNormalGuideData: $bundle")
        }
        // A null bundle returns before any state changes, so the free flag and styles stay as they
        // were.
        if (bundle == null) {
            return
        }
        // Silently clears the free car-logo flag; guideLiveData is not notified.
        setIsFree(false, false)
        // 此处要优先执行第一道诱导
        guideStyleState.updateGuideData(bundle, turnIconMap)
        // 这里设置第二道的诱导信息。在设定了第一道的诱导信息之后，再统一更新到View上
        guideStyleState.getNormalInfo().updateNormalGuide(bundle) { getTurnIconRes2(it) }
        //强制出主路是否显示
        val broadType = bundle.getInt("broad_type", 0)
        // A missing broad_type reads as 0, which removes EXIT_MAIN_ROAD if it was shown.
        updateExitMainRoadGuide(broadType)

        //更新当前所在的道路名称
        if (bundle.containsKey("cur_road_name")) {
            // A present key mapped to null also ends up as a null road name, the same as the
            // missing-key branch.
            guideStyleState.getHighwayInfo().setCurRoadName(bundle.getString("cur_road_name"))
        } else{
            guideStyleState.getHighwayInfo().setCurRoadName(null)
        }
        // 刷新数据
        notifyGuideStyleChange()
    }

    /**
     * 显示高速模式导航诱导面板
     *
     */
    fun updateHighwayGuideData(type: Int, bundle: Bundle?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "updateHighwayGuideData: $bundle, $type")
        }
        setIsFree(false, false)

        // Only these two type values carry highway data; any other type empties the highway info
        // and drops the HIGHWAY style. Both paths notify at the end.
        if (type == 4146 || type == 4147) {
            guideStyleState.getHighwayInfo().updateData(bundle)
            // When the highway panel becomes valid, EXIT_MAIN_ROAD is forced off so both never
            // show together.
            if (guideStyleState.getHighwayInfo().isValid()) {
                guideStyleState.addStyle(RGGuideStyle.HIGHWAY)
                // 强制出主路不在高速展示
                updateExitMainRoadGuide(0)
            } else {
                guideStyleState.removeStyle(RGGuideStyle.HIGHWAY)
            }
        } else {
            guideStyleState.getHighwayInfo().clear()
            guideStyleState.removeStyle(RGGuideStyle.HIGHWAY)
        }
        notifyGuideStyleChange()
    }

    /**
     * 设置车标是否处于自由状态
     *
     */
    fun setIsFree(isFree: Boolean, isNotify: Boolean = true) {
        // Writes only on change: calling setIsFree(true) while already free neither writes nor
        // notifies.
        if (getGuideData().isCarLogoFree() != isFree) {
            getGuideData().setCarLogoFree(isFree)
            if (isNotify) {
                notifyGuideDataChange()
            }
        }
    }

    /**
     * 更新强制出主路诱导的显示状态
     */
    fun updateExitMainRoadGuide(type: Int) {
        // A never-set value counts as 0, so a fresh model ignores type 0. Type 2 then stores 2 and
        // adds EXIT_MAIN_ROAD, and a later 3 stores 3 while the style, already present, stays.
        val oldState = guideBroadType.value ?: 0
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "updateIsShowExitMainRoadGuide:$oldState -> $type, ")
        }
        if (type != oldState) {
            //更新值
            guideBroadType.setValue(type)
            //状态位变化
            if (type == 0) {
                if (guideStyleState.hasStyle(RGGuideStyle.EXIT_MAIN_ROAD)) {
                    guideStyleState.removeStyle(RGGuideStyle.EXIT_MAIN_ROAD)
                }
            } else {
                if (!guideStyleState.hasStyle(RGGuideStyle.EXIT_MAIN_ROAD)) {
                    guideStyleState.addStyle(RGGuideStyle.EXIT_MAIN_ROAD)
                }
            }
        }
    }

    /**
     * 通知导航面板的状态位发生了改变
     */
    fun setIsYawing(isYawing: Boolean, isNotify: Boolean = true) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "setIsYawing = $isYawing")
        }
        // Same change-only pattern as setIsFree; with isNotify false the new flag waits for a
        // later notifyGuideDataChange.
        if (getGuideData().isYawing() != isYawing) {
            getGuideData().setYawing(isYawing)
            if (isNotify) {
                notifyGuideDataChange()
            }
        }
    }

    /**
     * 通知前方即将偏航
     */
    fun setIsPreYawing(isPreYawing: Boolean, isNotify: Boolean = true) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "setIsPreYawing = $isPreYawing, $isNotify")
        }
        if (getGuideData().isPreYawing() != isPreYawing) {
            getGuideData().setPreYawing(isPreYawing)
            if (isNotify) {
                notifyGuideDataChange()
            }
        }
    }

    /**
     * 通知是否处于假偏航状态
     */
    fun setIsFakeYawing(isFakeYawing: Boolean, isNotify: Boolean = true) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "setIsFakeYawing = $isFakeYawing, $isNotify")
        }
        if (getGuideData().isFakeYawing() != isFakeYawing) {
            getGuideData().setFakeYawing(isFakeYawing)
            if (isNotify) {
                notifyGuideDataChange()
            }
        }
    }

    /**
     * 通知计算路径是否失败
     */
    fun setIsCalcRouteFail(isCalcRouteFail: Boolean, isNotify: Boolean = true) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "setIsCalcRouteFail = $isCalcRouteFail")
        }
        if (getGuideData().isCalcRouteFail() != isCalcRouteFail) {
            getGuideData().setCalcRouteFail(isCalcRouteFail)
            if (isNotify) {
                notifyGuideDataChange()
            }
        }
    }

    fun updateFastWayExitModel(bundle: Bundle?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "updateFastWayExitModel: $bundle")
        }
        fastWayExitModel.update(bundle)
        // Unlike the panel updates, the fast-way exit LiveData is published right after each
        // update.
        updateLiveData(fastWayExitModelLiveData, fastWayExitModel)
    }


    /**
     * 清空导航面板上的所有数据
     */
    fun exitGuideModel() {
        // Behaves exactly as clearAllData, with no publishing.
        clearAllData()
    }


    /**
     * set 底部面板的状态
     */
    fun updateGuidePanelState(state: Int) {
        // State 1 clears everything and marks HIDE_GUIDE without notifying; any other value
        // removes HIDE_GUIDE and publishes.
        if (state == 1) {
            //清空诱导面板的所有数据
            clearAllData()
            guideStyleState.addStyle(RGGuideStyle.HIDE_GUIDE)
        } else{
            guideStyleState.removeStyle(RGGuideStyle.HIDE_GUIDE)
            //刷新
            notifyGuideStyleChange()
        }
    }

    fun updateGuidePanelMode(mode: Int) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "updateGuidePanelMode: $mode")
        }
        // An unset mode counts as 1, so updateGuidePanelMode(1) on a fresh LiveData leaves it
        // unset and observers receive nothing.
        val preMode = getGuidePanelMode().value ?: 1
        if (preMode != mode) {
            getGuidePanelMode().value = mode
        }
    }

    fun resetFastWayExitModel(isNotify: Boolean){
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "resetFastWayExitModel: ")
        }
        // The model is always reset; isNotify only decides whether observers hear about it.
        fastWayExitModel.reset()
        if (isNotify) {
            updateLiveData(fastWayExitModelLiveData, fastWayExitModel)
        }
    }

    /**
     * VDR 精度状态 通知处理
     * @param state: VDR精度状态
     * @param name : 前方出入预告名称
     */
    fun handleVdrStateChange(state: Int, name: String?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("RGRouteGuideM", "handleVdrStateChange: $state, $name")
        }

        // 状态 4 不做处理
        if (state == 4) {
            // State 4 returns before the VDR-changed mark and before notifying, so nothing
            // changes.
            return
        }
        //更新前方路况
        guideStyleState.getNormalInfo().setVdrChanged(true)

        // States -1 to 2 clear both VDR styles and the fuzzy name, 3 switches to low precision,
        // and 5 switches to fuzzy with name (null becomes ""). Any other state only sets the
        // VDR-changed mark and notifies.
        when(state) {
            -1, 0, 1, 2 -> {
                guideStyleState.removeStyle(RGGuideStyle.VDR_FUZZY)
                guideStyleState.removeStyle(RGGuideStyle.VDR_LOW_PRECISION)
                guideStyleState.getFuzzyInfo().vdrFuzzyNextRoadName = ""
            }
            3 -> {
                guideStyleState.removeStyle(RGGuideStyle.VDR_FUZZY)
                guideStyleState.addStyle(RGGuideStyle.VDR_LOW_PRECISION)
            }
            5 -> {
                guideStyleState.getFuzzyInfo().vdrFuzzyNextRoadName = name?: ""
                guideStyleState.removeStyle(RGGuideStyle.VDR_LOW_PRECISION)
                guideStyleState.addStyle(RGGuideStyle.VDR_FUZZY)
            }
        }

        notifyGuideStyleChange()
    }

    /**
     * 清空高速数据
     */
    fun clearHighwayData(isNotify: Boolean) {
        guideStyleState.getHighwayInfo().clear()
        guideStyleState.removeStyle(RGGuideStyle.HIGHWAY)
        // Data and style are always cleared; isNotify only controls publishing.
        if (isNotify) {
            notifyGuideStyleChange()
        }
    }

    /**
     * 初始化 强制转向时候显示的图片
     *
     */
    fun updateGuideTurnIconMap(gTurnIconID: IntArray) {
        // gTurnIconID is read at the same indexes as gTurnIconName, so it must be at least as long
        // or the loop throws ArrayIndexOutOfBoundsException.
        val len = RouteGuideParams.gTurnIconName.size
        // Each call replaces the whole map; with capacity len and load factor 1 it holds all
        // entries without rehashing.
        turnIconMap = HashMap<String, Int>(len, 1F)
        for (i in 0 until len) {
            // If a name repeats, the id at the later index wins.
            turnIconMap!![RouteGuideParams.gTurnIconName[i]] = gTurnIconID[i]
        }
    }

    fun getTurnIconRes2(turnIconName: String?): Int {
        var tID = 0
        // Returns 0 when the map is unset, the name is null, or the name has no entry.
        if (turnIconMap != null && turnIconName != null && turnIconMap!!.containsKey(turnIconName)) {
            tID = turnIconMap!![turnIconName]!!
        }
        if (LogModule.PRO_NAV.isLoggable()) LogModule.PRO_NAV.log(
            "RGRouteGuideM",
            "getTurnIconRes() in=" + turnIconName + ", id=" + tID
        )
        return tID
    }

    /**
     * 手动设置当前路名
     *
     */
    fun updateCurRoadName(bundle: Bundle?) {
        // A present road_name is set both as the next road of the normal info and the current road
        // of the highway info; no notify follows.
        if (bundle != null && bundle.containsKey("road_name")) {
                val name = bundle.getString("road_name")
                guideStyleState.getNormalInfo().setNextRoadName(name) //下一条道路
                guideStyleState.getHighwayInfo().setCurRoadName(name) // 当前道路
        } else {
            guideStyleState.getHighwayInfo().setCurRoadName(null)// 当前道路
        }
    }

    /**
     * Public hook for publishing changes made by the non-notifying update methods.
     */
    fun refreshGuideStyle() {
        notifyGuideStyleChange()
    }

    fun isGuideStyleActive(style: RGGuideStyle): Boolean {
        return guideStyleState.removeStyle(style)
    }

    /**
     * 通知导航面板发生了改变
     *
     */
    private fun notifyGuideStyleChange() {
        updateLiveData(guideStyleMutableLiveData, guideStyleState)
    }

    /**
     * 通知导航数据发生了改变
     *
     */
    private fun notifyGuideDataChange() {
        // Reading guideDataLazy.value creates RouteStateData if no earlier call did.
        updateLiveData(guideDataLiveData, guideDataLazy.value)
    }

    companion object

}
