/*
 * Builds the display model for a floating route-guide panel from route-guide state. On creation it
 * looks up RGRouteGuideM and merges its guide-style and guide-data LiveData into one mediator.
 * Whenever either source emits, handleGuideData pairs the new value with the model's latest value
 * of the other one. It then resets the shared RGDefaultGuidePanelShowModel, fills it by precedence
 * (navigation not yet ready, then real yaw, then car-logo-free, then a handler chosen by guide
 * style) and passes that same instance to updateLiveData.
 */
package com.baidu.navisdk.pronavi.data.vm.routeguide.floatview

import androidx.lifecycle.LiveData
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.guide.RGGuidePanelData
import com.baidu.navisdk.pronavi.data.guide.RGGuideStyle
import com.baidu.navisdk.pronavi.data.guide.RouteStateData
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGDefaultGuidePanelShowModel
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel as UiRouteGuideModel
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

class RGFloatViewRouteGuideVM : RGBaseVM() {


    /**
     * 默认布局的面板展示数据
     */
    private val defaultRouteState = RouteStateData()
    /**
     * Single mutable panel model reused across every update; it is reset at the start of each
     * non-null update so fields set by an earlier branch do not carry over.
     */
    private val defaultPanelShowModel = RGDefaultGuidePanelShowModel()
    /**
     * Mediator that merges the two RGRouteGuideM sources; observers only get the read-only
     * LiveData view from getGuideViewLiveData.
     */
    private val defaultPanelShowLiveData = SafeMediatorLiveData<RGDefaultGuidePanelShowModel>()

    fun getGuideViewLiveData(): LiveData<RGDefaultGuidePanelShowModel> = defaultPanelShowLiveData


    /**
     * Assigned in onCreate; if there is no UI context or the lookup yields null, no sources are
     * added and the panel LiveData never emits.
     */
    private var routeGuideM: RGRouteGuideM? = null

    override fun onCreate() {
        super.onCreate()
        getUiContext()?.run {
            routeGuideM = getModel(RGRouteGuideM::class.java)
            routeGuideM?.run {
                // A style emission is combined with the model's current guide data; the boolean
                // argument is only used in the log line of handleGuideData.
                defaultPanelShowLiveData.addSource(guideStyleLiveData) {
                    handleGuideData(it, routeGuideM?.getGuideData(), true)
                }

                // A guide-data emission is combined with the model's last stored style state, so
                // both kinds of change take the same code path.
                defaultPanelShowLiveData.addSource(guideLiveData) {
                    handleGuideData(routeGuideM?.guideStyleState, it, false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 这是处理默认布局的数据
     */
    private fun handleGuideData(
        input: RGGuidePanelData?,
        routeState: RouteStateData?,
        isGuideDataChange: Boolean
    ) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "handleGuideData: $input, $routeState, $isGuideDataChange")
        }

        // A null route state falls back to a locally held RouteStateData instance, so the flag
        // checks below never need null handling.
        val tmpRouteState = routeState ?: defaultRouteState

        // When input is null the model is neither reset nor changed, yet it is still published
        // below, so observers receive the previous contents again.
        input?.let {
            defaultPanelShowModel.reset()

            // Both checks must be false: navigation has not begun and no route plan is ready. This
            // shows loading panel type 6 with a progress icon, and the text depends on whether a
            // route recalculation is awaited. return@let leaves only this block, so the publish at
            // the end still runs.
            if (RouteGuideManager.getInstance().isNaviBegin() == false && UiRouteGuideModel.getInstance().routePlanReady == false) {
                defaultPanelShowModel.setPanelType(6)
                defaultPanelShowModel.setTurnIconId(R.drawable.bnav_common_progress_cycle)
                if (UiRouteGuideModel.getInstance().waitingRecalcRoute) {
                    defaultPanelShowModel.setLoadingText(JarUtils.getResources().getString(R.string.nsdk_string_rg_is_wait_recalc_route))
                } else {
                    defaultPanelShowModel.setLoadingText(JarUtils.getResources().getString(R.string.nsdk_string_rg_is_preparing_nav))
                }
                return@let
            }

            // Only real yaw reaches this branch, because fake yaw is excluded. It reuses loading
            // panel type 6 and sets the yawing flag so the view can tell it apart from the
            // preparing state.
            if (tmpRouteState.isYawing && !tmpRouteState.isFakeYawing) { // 关注发生偏航
                defaultPanelShowModel.setPanelType(6)
                defaultPanelShowModel.setYawing(true)
                defaultPanelShowModel.setTurnIconId(R.drawable.bnav_common_progress_cycle)
                defaultPanelShowModel.setLoadingText(
                    JarUtils.getResources()
                        .getString(R.string.nsdk_string_rg_nav_route_plan_yawing_text)
                )
                return@let
            }

            // Checked after yaw, so a real yaw takes precedence when both flags are set.
            if (tmpRouteState.isCarLogoFree) { // 当前处于无数据的情况
                handleCarLogoFree()
                return@let
            }

            val curGuideStyle = input.getGuideStyle()
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(
                    TAG,
                    "handleGuideData curGuideStyle: $curGuideStyle"
                )
            }

            // Styles not listed fall through to the empty else, leaving the model in its
            // just-reset state when it is published.
            when (curGuideStyle) {
                RGGuideStyle.VDR_FUZZY -> {
                    handleVdrFuzzyGuideInfo(input)
                }

                RGGuideStyle.FUZZY -> {
                    handleFuzzyGuideInfo(input)
                }

                RGGuideStyle.HIGHWAY -> {
                    handleHighwayGuideInfo(input)
                }

                RGGuideStyle.EXIT_MAIN_ROAD -> {
                    handleExitMainRoadInfo(input)
                }

                RGGuideStyle.NORMAL -> {
                    handleDefaultGuideInfo(input)
                }

                RGGuideStyle.VDR_LOW_PRECISION -> {
                    handleVdrLowPrecisionGuideInfo(input)
                }

                RGGuideStyle.HIDE_GUIDE -> {
                    defaultPanelShowModel.setVisible(false)
                }
                else -> {}
            }
        }
        // Runs after every branch, including the early return@let exits, so each source emission
        // produces exactly one publish.
        updateLiveData(defaultPanelShowLiveData, defaultPanelShowModel)
    }

    /**
     * 处理车标free的情况
     */
    private fun handleCarLogoFree() {
        // Panel type 7 shows only the two-part tip text; icon and distance keep their reset
        // values.
        defaultPanelShowModel.setPanelType(7)
        defaultPanelShowModel.setTipText("当前行驶在", "无数据道路上")
    }

    /**
     * 处理vdr lowprecision的引导信息
     */
    private fun handleVdrLowPrecisionGuideInfo(input: RGGuidePanelData) {
        // Low-precision VDR shows the along-road icon with a direction prefix. When the data also
        // carries the HIGHWAY style, the road name prefers the highway text of type 4 and falls
        // back to the normal road name if that text is null.
        defaultPanelShowModel.setPanelType(3)
        defaultPanelShowModel.setTurnIconId(R.drawable.nsdk_drawable_rg_ic_turn_along)
        defaultPanelShowModel.setDirectionPrefix("往")
        if (input.hasStyle(RGGuideStyle.HIGHWAY)) {
            defaultPanelShowModel.setRoadName(input.getHighwayInfo().getTextByType(4) ?: input.getNormalInfo().getRoadName())
        } else {
            defaultPanelShowModel.setRoadName(input.getNormalInfo().getRoadName())
        }
    }

    /**
     * 高速引导处理
     */
    private fun handleHighwayGuideInfo(input: RGGuidePanelData) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "handleHighwayGuideInfo: " + input)
        }

        defaultPanelShowModel.setPanelType(5)
        //高速引导
        defaultPanelShowModel.setTurnIconId(R.drawable.nsdk_drawable_rg_ic_turn_along)
        // The raw highway remaining distance is passed straight to
        // getDistanceValue/getDistanceUnit, without the formatDistance step that the normal and
        // exit handlers use.
        val guideDistance = input.getHighwayInfo().getRemainDistance()
        val distanceLevel = UiRouteGuideModel.getInstance().getDistanceValue(guideDistance)
        val distanceUnit = UiRouteGuideModel.getInstance().getDistanceUnit(guideDistance)
        defaultPanelShowModel.setDistanceValue(distanceLevel)
        defaultPanelShowModel.setDistanceUnit(distanceUnit)
        defaultPanelShowModel.setDirection(input.getHighwayInfo().getDirection())
        // A null or empty direction means driving along the road. In that case the highway road
        // name is shown and the unit stays plain; otherwise the direction text replaces the road
        // name and a suffix is appended to the unit.
        defaultPanelShowModel.setAlongRoad(
            defaultPanelShowModel.getDirection().isNullOrEmpty()
        )
        if (defaultPanelShowModel.isAlongRoad()) {
            defaultPanelShowModel.setRoadName(
                input.getHighwayInfo().getRoadName()
            )
        } else {
            defaultPanelShowModel.setRoadName(defaultPanelShowModel.getDirection())
            defaultPanelShowModel.setDistanceUnit("$distanceUnit\u540e")
        }
    }

    /**
     * 处理vdr的模糊引导
     */
    private fun handleVdrFuzzyGuideInfo(input: RGGuidePanelData) {
        defaultPanelShowModel.setTurnIconId(input.getFuzzyInfo().turnIconId)
        defaultPanelShowModel.setPanelType(2)
        // The road name is set only for a non-empty next-road name; otherwise it keeps its reset
        // value. Panel type 2 separates VDR fuzzy guidance from plain fuzzy guidance, which uses
        // type 1.
        if (input.getFuzzyInfo().vdrFuzzyNextRoadName?.isNotEmpty() == true) {
            defaultPanelShowModel.setRoadName(
                JarUtils.getResources().getString(
                    R.string.nsdk_string_rg_fuzzy_panel_text,
                    input.getFuzzyInfo().vdrFuzzyNextRoadName
                )
            )
        }
    }

    /**
     * 处理出主路引导
     */
    private fun handleExitMainRoadInfo(input: RGGuidePanelData) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "handleExitMainRoadInfo: " + input.getNormalInfo())
        }
        defaultPanelShowModel.setPanelType(4)
        val curTurnIconId = input.getNormalInfo().getTurnIconId()
        val remainTotalDistance = input.getNormalInfo().getRemainDistance()
        var remainTotalRoadName = input.getNormalInfo().getRoadName()

        // An unnamed road is replaced by the no-name-road string before formatRoadName is applied.
        if (remainTotalRoadName.isNullOrEmpty()) {
            remainTotalRoadName =
                JarUtils.getResources().getString(R.string.nsdk_string_navi_no_name_road)
        }

        //转向图标
        val turnIconId = if (curTurnIconId == 0 || input.getNormalInfo().isAlong()) {
            // A turn icon id of 0, or the along flag, falls back to the along-road icon. Unlike
            // handleDefaultGuideInfo, this handler never sets alongRoad, so the unit below always
            // gets the 后 suffix.
            R.drawable.nsdk_drawable_rg_ic_turn_along
        } else curTurnIconId

        val isNow = input.getNormalInfo().isNow()
        val processRemainTotalDistance =
            UiRouteGuideModel.getInstance().formatDistance(remainTotalDistance)
        val remainDisLevelStr =
            UiRouteGuideModel.getInstance().getDistanceValue(processRemainTotalDistance)
        val remainDisUnitStr =
            UiRouteGuideModel.getInstance().getDistanceUnit(processRemainTotalDistance)

        defaultPanelShowModel.setTurnIconId(turnIconId)
        // If either formatted part is null, both distance fields keep their reset values. When
        // isNow is true, the distance is replaced by 现在 with an empty unit.
        if (remainDisLevelStr != null && remainDisUnitStr != null) {
            if (!isNow) {
                defaultPanelShowModel.setDistanceValue(remainDisLevelStr)
                defaultPanelShowModel.setDistanceUnit("${remainDisUnitStr}后")
            } else {
                defaultPanelShowModel.setDistanceValue("现在")
                defaultPanelShowModel.setDistanceUnit("")
            }

        }
        defaultPanelShowModel.setRoadName(

            UiRouteGuideModel.getInstance().formatRoadName(remainTotalRoadName)
        )
    }

    /**
     * 处理默认引导数据
     */
    private fun handleDefaultGuideInfo(input: RGGuidePanelData) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "handleDefaultGuideInfo: " + input.getNormalInfo())
        }
        defaultPanelShowModel.setPanelType(0)
        //转向图标
        val curTurnIconId = input.getNormalInfo().getTurnIconId()
        val remainTotalDistance = input.getNormalInfo().getRemainDistance()
        var remainTotalRoadName = input.getNormalInfo().getRoadName()
        if (remainTotalRoadName.isNullOrEmpty()) {
            remainTotalRoadName =
                JarUtils.getResources().getString(R.string.nsdk_string_navi_no_name_road)
        }

        val isNow = input.getNormalInfo().isNow()
        val processRemainTotalDistance =
            UiRouteGuideModel.getInstance().formatDistance(remainTotalDistance)
        val remainDisLevelStr =
            UiRouteGuideModel.getInstance().getDistanceValue(processRemainTotalDistance)
        val remainDisUnitStr =
            UiRouteGuideModel.getInstance().getDistanceUnit(processRemainTotalDistance)

        defaultPanelShowModel.run {
            //转向图标
            setTurnIconId(
                if (curTurnIconId == 0 || input.getNormalInfo().isAlong()) {
                    // setAlongRoad runs while the argument for setTurnIconId is being evaluated,
                    // so isAlongRoad at the distance step already reflects it. The flag comes from
                    // the reset model when the normal icon is kept.
                    setAlongRoad(true)
                    R.drawable.nsdk_drawable_rg_ic_turn_along
                } else curTurnIconId
            )
            setRoadName(UiRouteGuideModel.getInstance().formatRoadName(remainTotalRoadName))
            if (remainDisLevelStr != null && remainDisUnitStr != null) {
                if (!isNow) {
                    setDistanceValue(remainDisLevelStr)
                    // The unit suffix depends on the along flag. For example, a unit U with a real
                    // turn shows as U后, while the same distance along the road shows as plain U.
                    if (!isAlongRoad()) {
                        setDistanceUnit("${remainDisUnitStr}后")
                    } else {
                        setDistanceUnit(remainDisUnitStr)
                    }
                } else {
                    //现在
                    setDistanceValue("现在")
                    setDistanceUnit("")
                }

            }
        }
    }

    /**
     * 模糊引导信息
     */
    private fun handleFuzzyGuideInfo(input: RGGuidePanelData) {
        defaultPanelShowModel.setTurnIconId(input.getFuzzyInfo().turnIconId)
        defaultPanelShowModel.setPanelType(1)
        // Same rule as the VDR fuzzy handler, but it reads fuzzyNextRoadName and uses panel type
        // 1.
        if (input.getFuzzyInfo().fuzzyNextRoadName?.isNotEmpty() == true) {
            defaultPanelShowModel.setRoadName(
                JarUtils.getResources().getString(
                    R.string.nsdk_string_rg_fuzzy_panel_text,
                    input.getFuzzyInfo().fuzzyNextRoadName
                )
            )
        }
    }

    companion object {
        /**
         * Log tag used by every PRO_NAV log call in this class.
         */
        private const val TAG = "RGFloatViewRouteGuideVM"
    }

}
