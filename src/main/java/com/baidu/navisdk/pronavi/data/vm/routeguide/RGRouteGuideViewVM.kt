/*
 * Turns route-guidance data into one display model for the guide panel and publishes it through
 * guideViewLiveData. onCreate looks up RGRouteGuideM from the UI context and subscribes to its
 * guide-style and route-state live data. A change in either source calls handleGuideData with the
 * new value plus the other source's current value. handleGuideData resets one shared
 * RGDefaultGuidePanelShowModel and picks a branch by navigation start, yawing, car-logo-free state
 * and then guide style. One handler fills the model on top of the reset state, and the model is
 * posted.
 */
package com.baidu.navisdk.pronavi.data.vm.routeguide

import android.os.BaseBundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.guide.RGGuidePanelData
import com.baidu.navisdk.pronavi.data.guide.RGGuideStyle
import com.baidu.navisdk.pronavi.data.guide.RouteStateData
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGDefaultGuidePanelShowModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController
import com.baidu.navisdk.ui.routeguide.holder.RouteGuideHolder
import com.baidu.navisdk.ui.routeguide.model.RGGuideTextModel
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

class RGRouteGuideViewVM : RGBaseVM() {

    /**
     * Set once in onCreate; stays null when no RGUiContext is available, and then no sources are
     * added and the live data never emits.
     */
    private var routeGuideM: RGRouteGuideM? = null
    private val defaultRouteState = RouteStateData()
    /**
     * The same instance is reset and refilled on every update instead of a new model being built
     * per change.
     */
    private val defaultPanelShowModel = RGDefaultGuidePanelShowModel()

    /**
     * A mediator, so both upstream sources of RGRouteGuideM feed one output, which
     * guideViewLiveData exposes read-only.
     */
    private val defaultPanelShowLiveData =
        SafeMediatorLiveData<RGDefaultGuidePanelShowModel>()

    val guideViewLiveData: LiveData<RGDefaultGuidePanelShowModel>
        get() = defaultPanelShowLiveData

    override fun onCreate() {
        super.onCreate()

        // Returns before any subscription when the UI context is null, leaving routeGuideM null.
        val rgUiContext = getUiContext() as RGUiContext? ?: return
        routeGuideM = rgUiContext.getModel(RGRouteGuideM::class.java)

        routeGuideM?.run {
            // A style change is paired with the model's current route state from getGuideData(),
            // and a route-state change below is paired with the current guideStyleState, so each
            // recompute sees both halves whichever source fired.
            defaultPanelShowLiveData.addSource(guideStyleLiveData) {
                handleGuideData(it, routeGuideM?.getGuideData(), true)
            }
            defaultPanelShowLiveData.addSource(guideLiveData) {
                handleGuideData(routeGuideM?.guideStyleState, it, false)
            }
        }
    }

    private fun handleGuideData(
        input: RGGuidePanelData?,
        routeState: RouteStateData?,
        isGuideDataChange: Boolean
    ) {
        // Priority of the branches below: not yet navigating (unless RGGuideTextModel reports
        // go-straight-with-direction) gives the preparing state; then real yawing (isYawing
        // without isFakeYawing); then car-logo-free; only otherwise does the guide style decide.
        // isGuideDataChange appears only in this log.
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(GUIDE_TAG, "handleGuideData: $input, $routeState, $isGuideDataChange")
        }
        // A null route state is replaced by a default RouteStateData, so the yawing and
        // car-logo-free checks read its default flags.
        val curRouteState = routeState ?: defaultRouteState
        // With null input the model is neither reset nor refilled, yet it is still posted below,
        // so observers get the previous contents again.
        input?.apply {
            defaultPanelShowModel.apply {
                // Runs before every branch, so each update starts from the reset state rather than
                // from the last update's fields.
                reset()
                setTurnIconInfo(input.getTurnIconInfo())
                // Default icon from the turn type; the branches below overwrite it wherever they
                // set their own.
                setTurnIcon(input.getTurnIconInfo().getIconId(input.getNormalInfo().getTurnType()))
                if (!RouteGuideManager.getInstance()
                        .isNaviBegin() && !RGGuideTextModel.getInstance().isGoStraightHasDirection
                ) {
                    // Before navigation begins the turn icon becomes the progress drawable, and
                    // the text is either the waiting-for-recalculation or the preparing string,
                    // chosen by isWaitRecalcRoute.
                    setGuideState(STATE_PREPARE)
                    setTurnIcon(R.drawable.bnav_common_progress_cycle)
                    if (RGGuideTextModel.getInstance().isWaitRecalcRoute) {
                        setStateText(
                            JarUtils.getResources()
                                .getString(R.string.nsdk_string_rg_is_wait_recalc_route)
                        )
                    } else {
                        setStateText(
                            JarUtils.getResources().getString(R.string.nsdk_string_rg_is_preparing_nav)
                        )
                    }
                } else if (curRouteState.isYawing && !curRouteState.isFakeYawing) {
                    //偏航状态
                    setGuideState(STATE_PREPARE)
                    // The yaw flag is what tells this case apart from the pre-start one, which
                    // shares STATE_PREPARE.
                    setYawing(true)
                    // Inside an indoor park the indoor yaw icon and text are used; otherwise the
                    // progress drawable with the ordinary yaw text.
                    if (IndoorParkController.getInstance().isInIndoorPark()) {
                        setTurnIcon(R.drawable.nsdk_rg_indoor_yawing)
                        setStateText(
                            JarUtils.getResources().getString(
                                R.string.nsdk_string_indoor_nav_route_plan_yawing_text
                            )
                        )
                    } else {
                        setTurnIcon(R.drawable.bnav_common_progress_cycle)
                        setStateText(
                            JarUtils.getResources().getString(
                                R.string.nsdk_string_rg_nav_route_plan_yawing_text
                            )
                        )
                    }
                } else if (curRouteState.isCarLogoFree) {
                    // Takes precedence over every guide style, so the style is not read on this
                    // path.
                    handleCarLogoFree()
                } else {
                    val guideStyle = input.getGuideStyle()
                    if (LogModule.PRO_NAV.isLoggable()) {
                        LogModule.PRO_NAV.e(
                            GUIDE_TAG,
                            "handleGuideData curGuideStyle: $guideStyle"
                        )
                    }
                    // Each style maps to one handler. HIDE_GUIDE only hides the panel, and any
                    // other style leaves the reset model with just the turn icon info and icon set
                    // above.
                    when (guideStyle) {
                        RGGuideStyle.VDR_FUZZY -> {
                            handleVdrFuzzyGuideInfo(input)
                        }
                        RGGuideStyle.FUZZY -> {
                            handleFuzzyGuideInfo(input)
                        }
                        RGGuideStyle.VDR_LOW_PRECISION -> {
                            handleVdrLowPrecisionGuideInfo(input)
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
                        RGGuideStyle.HIDE_GUIDE -> {
                            defaultPanelShowModel.setVisible(false)
                        }
                        else -> {}
                    }
                }
            }
        }

        // Posted on every call, including the null-input path and the unmatched-style path.
        updateLiveData(
            defaultPanelShowLiveData,
            defaultPanelShowModel
        )
    }

    /**
     * 处理fuzzy引导信息
     */
    private fun handleFuzzyGuideInfo(input: RGGuidePanelData) {
        // The icon comes from the fuzzy info itself rather than from the normal turn type.
        defaultPanelShowModel.setTurnIcon(input.getFuzzyInfo().turnIconId)
        defaultPanelShowModel.setGuideState(STATE_FUZZY)
        var fuzzyNextRoadName = input.getFuzzyInfo().fuzzyNextRoadName
        // When the fuzzy road name is missing, the fuzzyTV fallback is written back into the
        // input's fuzzy info and read again, so the input keeps it; if the fallback is empty too,
        // no road name is set.
        if (fuzzyNextRoadName.isNullOrEmpty()) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(GUIDE_TAG, "handleFuzzyGuideInfo: fuzzyNextRoadName is null")
            }
            input.getFuzzyInfo().fuzzyNextRoadName =
                RGGuideTextModel.getInstance().fuzzyTV
        }
        fuzzyNextRoadName = input.getFuzzyInfo().fuzzyNextRoadName
        if (!fuzzyNextRoadName.isNullOrEmpty()) {
            defaultPanelShowModel.setRoadName(
                JarUtils.getResources()
                    .getString(
                        R.string.nsdk_string_rg_fuzzy_panel_text,
                        input.getFuzzyInfo().fuzzyNextRoadName
                    )
            )
        }
    }

    /**
     * 处理VDR Fuzzy引导信息
     */
    private fun handleVdrFuzzyGuideInfo(input: RGGuidePanelData) {
        defaultPanelShowModel.setTurnIcon(input.getFuzzyInfo().turnIconId)
        defaultPanelShowModel.setGuideState(STATE_VDR_FUZZY)
        // Reads vdrFuzzyNextRoadName with no fallback, so an empty name simply leaves the road
        // name unset.
        if (!input.getFuzzyInfo().vdrFuzzyNextRoadName.isNullOrEmpty()) {
            defaultPanelShowModel.setRoadName(
                JarUtils.getResources()
                    .getString(
                        R.string.nsdk_string_rg_fuzzy_panel_text,
                        input.getFuzzyInfo().vdrFuzzyNextRoadName
                    )
            )
        }
    }

    /**
     * Fills the highway layout: the straight-on icon, front and back text from the highway guide
     * text, IC code and exit name from the highway IC bundle for the current route id and link
     * index, then either a road name or the destine-for wording.
     */
    private fun handleHighwayGuideInfo(input: RGGuidePanelData) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(GUIDE_TAG, "handleHighwayGuideInfo: $input")
        }
        defaultPanelShowModel.setGuideState(STATE_HIGHWAY)
        defaultPanelShowModel.setTurnIcon(R.drawable.nsdk_drawable_rg_ic_turn_along)
        val turnType = input.getHighwayInfo().getGuideText()
        val mDirToTypeHigh =
            RGGuideTextModel.getInstance().getFrontText(turnType)
        val backType = RGGuideTextModel.getInstance().getBackText(turnType)
        defaultPanelShowModel.setFrontText(mDirToTypeHigh)
        defaultPanelShowModel.setBackText(backType)
        val highwayInfo: BaseBundle? =
            RouteGuideHolder.getHighwayIcInfo(input.getNormalInfo().getRouteId(), input.getNormalInfo().getLinkIndex())
        var highwayId: String? = null
        // The bundle may be absent; then id and name both stay null.
        if (null != highwayInfo) {
            highwayId = highwayInfo.getString("id", null)
        }
        defaultPanelShowModel.setExitName(if (null == highwayInfo) null else highwayInfo.getString("name", null))
        // With PRO_NAV logging and DEBUG_TEST_TEXT both on, a fixed suffix is appended, so the IC
        // code line is shown even without an id.
        if (LogModule.PRO_NAV.isLoggable() && RGGuideTextModel.DEBUG_TEST_TEXT) {
            highwayId = highwayId ?: ""
            highwayId += "--12345678912"
        }

        // The IC code is set only for a non-empty id, formatted through nsdk_string_hw_ic_code.
        if (!highwayId.isNullOrEmpty()) {
            defaultPanelShowModel.setIcCode(
                JarUtils.getResources()
                    .getString(R.string.nsdk_string_hw_ic_code, highwayId)
            )
        }

        //出口名称为空的情况
        if (defaultPanelShowModel.getExitName().isNullOrEmpty()) {
            // Falls back to the highway name, so afterwards the exit name is empty only when the
            // highway name is empty too.
            defaultPanelShowModel.setExitName(input.getHighwayInfo().getHighwayName())
        }
        defaultPanelShowModel.setHighwayName(input.getHighwayInfo().getHighwayName())
        if (LogModule.PRO_NAV.isLoggable() && RGGuideTextModel.DEBUG_TEST_TEXT) {
            defaultPanelShowModel.setExitName(
                defaultPanelShowModel.getExitName() + "--测试路名折行效果测试路名折行效果测试路名折行效果测试路名折行效果"
            )
        }
        // Same direction when the exit name is empty or contains the direction name. For example,
        // exit name "A B" with direction "B" gives true, and only the direction becomes the road
        // name. Exit name "A" with direction "B" gives false, and the action and direction words
        // are set instead.
        defaultPanelShowModel.setSameDirection(
            defaultPanelShowModel.getExitName().isNullOrEmpty() ||
                    defaultPanelShowModel.getExitName()
                        .contains(input.getHighwayInfo().getDirectionName())
        )
        if (defaultPanelShowModel.isSameDirection()) {
            defaultPanelShowModel.setRoadName(
                input.getHighwayInfo().getDirectionName()
            )
        } else {
            defaultPanelShowModel.setActionText(
                JarUtils.getResources()
                    .getString(R.string.nsdk_string_rg_destine_for)
            )
            defaultPanelShowModel.setDirectionText(
                JarUtils.getResources().getString(R.string.bnav_string_hw_direction)
            )
        }
    }


    /**
     * Uses a fixed two-line text instead of a string resource; no icon is set, so the one set in
     * handleGuideData stays.
     */
    private fun handleCarLogoFree() {
        defaultPanelShowModel.setGuideState(STATE_NO_LANE_DATA)
        defaultPanelShowModel.setStateText("当前行驶在\n\t无数据道路上")
    }

    /**
     * Builds the exit-main-road layout from the normal info plus the highway IC bundle: icon,
     * front and back turn words, IC code, exit road name, action word and road name.
     */
    private fun handleExitMainRoadInfo(input: RGGuidePanelData) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(GUIDE_TAG, "handleExitMainRoadInfo: ${input.getNormalInfo()}")
        }
        defaultPanelShowModel.setGuideState(STATE_EXIT_MAIN_ROAD)
        val curIconId = input.getNormalInfo().getTurnIconId()
        val turnType = input.getNormalInfo().getTurnType()
        val nextRoadName = input.getNormalInfo().getNextRoadName()
        // A turn icon id of 0 or the along-road flag falls back to the straight-on drawable.
        defaultPanelShowModel.setTurnIcon(
            if (curIconId == 0 || input.getNormalInfo()
                    .isAlong()
            ) R.drawable.nsdk_drawable_rg_ic_turn_along else curIconId
        )
        val isOnExitRoad = input.getNormalInfo().isTurnNow()
        val guideText = RGGuideTextModel.getInstance().getTurnText(turnType)
        val mDirToTypeHigh =
            RGGuideTextModel.getInstance().getFrontText(guideText)
        val backType = RGGuideTextModel.getInstance().getBackText(guideText)

        // Front and back text change only when both parts exist; once isTurnNow reports being on
        // the exit road, the fixed immediate wording replaces them.
        if (null != mDirToTypeHigh && null != backType) {
            if (!isOnExitRoad) {
                defaultPanelShowModel.setFrontText(mDirToTypeHigh)
                defaultPanelShowModel.setBackText(backType)
            } else {
                defaultPanelShowModel.setFrontText("现在")
                defaultPanelShowModel.setBackText("")
            }
        }

        val highwayInfo: BaseBundle? =
            RouteGuideHolder.getHighwayIcInfo(input.getNormalInfo().getRouteId(), input.getNormalInfo().getLinkIndex())
        var highwayId: String? = null
        var highwayName: String? = null
        if (null != highwayInfo) {
            highwayId = highwayInfo.getString("id", null)
            highwayName = highwayInfo.getString("name", null)
        }

        if (LogModule.PRO_NAV.isLoggable() && RGGuideTextModel.DEBUG_TEST_TEXT) {
            highwayId = highwayId ?: ""
            highwayId += "--12345678912"
        }
        if (!highwayId.isNullOrEmpty()) {
            defaultPanelShowModel.setIcCode(
                JarUtils.getResources()
                    .getString(R.string.nsdk_string_hw_ic_code, highwayId)
            )
        }

        val exitRoadName = input.getNormalInfo().getExitRoadName()
        // The exit name is the go-out label, two spaces and the exit road name; an empty exit road
        // name leaves the field as reset.
        if (!TextUtils.isEmpty(exitRoadName)) {
            var outStr = JarUtils.getResources().getString(R.string.nsdk_rg_go_out) + "  " + exitRoadName
            if (LogModule.PRO_NAV.isLoggable() && RGGuideTextModel.DEBUG_TEST_TEXT) {
                outStr += "--测试路名折行效果测试路名折行效果测试路名折行效果测试路名折行效果"
            }
            defaultPanelShowModel.setExitName(
                outStr
            )
        }
        val remainAction = RGGuideTextModel.getInstance().getDisplayRoadName(nextRoadName)
        // The action word is always destine-for when there is a highway name. Without one, a
        // display name containing "方向" also gives destine-for, "目的地" gives the arrive string, and
        // any other name gives the enter string.
        val remainText = if (TextUtils.isEmpty(highwayName)) {
            if (!remainAction.contains("方向")) {
                if ("目的地" == remainAction) {
                    JarUtils.getResources()
                        .getString(R.string.nsdk_string_rg_arrive)
                } else {
                    JarUtils.getResources().getString(R.string.nsdk_string_rg_enter)
                }
            } else {
                JarUtils.getResources().getString(R.string.nsdk_string_rg_destine_for)
            }
        } else {
            JarUtils.getResources().getString(R.string.nsdk_string_rg_destine_for)
        }
        defaultPanelShowModel.setActionText(remainText)
        // The road name prefers "<highwayName> 方向". Without a highway name it is the display name
        // when a next road name exists, and null otherwise.
        if (null != highwayName && highwayName.isNotEmpty()) {
            if (LogModule.PRO_NAV.isLoggable() && RGGuideTextModel.DEBUG_TEST_TEXT) {
                highwayName += "--测试路名折行效果测试路名折行效果测试路名折行效果测试路名折行效果"
            }
            defaultPanelShowModel.setRoadName("$highwayName 方向")
        } else {
            if (!nextRoadName.isNullOrEmpty()) {
                defaultPanelShowModel.setRoadName(remainAction)
            } else {
                defaultPanelShowModel.setRoadName(null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 默认引导信息处理
     */
    private fun handleDefaultGuideInfo(input: RGGuidePanelData) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(GUIDE_TAG, "handleDefaultGuideInfo: ${input.getNormalInfo()}")
        }
        this.defaultPanelShowModel.apply {
            // Scene type and remaining distance are copied straight from the normal info.
            setGuideState(STATE_DEFAULT)
            setSceneType(input.getNormalInfo().getSceneType())
            setRemainDistance(input.getNormalInfo().getRemainDistance())

            val curIconId = input.getNormalInfo().getTurnIconId()
            val turnType = input.getNormalInfo().getTurnType()
            var nextRoadName = input.getNormalInfo().getNextRoadName()

            // An empty next road name becomes the no-name-road string before the destination check
            // and the display lookup, so both see a non-empty name.
            if (nextRoadName.isNullOrEmpty()) {
                nextRoadName =
                    JarUtils.getResources().getString(R.string.nsdk_string_navi_no_name_road)
            }
            setTurnIcon(
                if (curIconId == 0 || input.getNormalInfo()
                        .isAlong()
                ) R.drawable.nsdk_drawable_rg_ic_turn_along else curIconId
            )

            // isTurnNow marks the immediate case. In an indoor park, turnType <= 5 replaces it, so
            // for example turn type 3 gives true and 6 gives false.
            var extremeTunnelOrOnExitRoad = input.getNormalInfo().isTurnNow()

            val guideText = RGGuideTextModel.getInstance().getTurnText(turnType)

            if (IndoorParkController.getInstance().isInIndoorPark()) {
                // 停车场时只依赖turnType值判断是否是极近隧道
                extremeTunnelOrOnExitRoad = turnType <= 5
            }

            val mDirToTypeHigh =
                RGGuideTextModel.getInstance().getFrontText(guideText)
            val backType = RGGuideTextModel.getInstance().getBackText(guideText)

            // In the immediate case, scene type 70 puts its text only in the back part with an
            // empty front. Any other scene uses the fixed immediate front text with an empty back.
            if (null != mDirToTypeHigh && null != backType) {
                if (!extremeTunnelOrOnExitRoad) {
                    setFrontText(mDirToTypeHigh)
                    setBackText(backType)
                } else {
                    if (input.getNormalInfo().getSceneType() == 70) {//即将进入
                        this.setFrontText("")
                        this.setBackText("即将进入")
                    } else {
                        this.setFrontText("现在")
                        this.setBackText("")
                    }
                }
            }

            // Only the exact destination literal selects the arrive string; every other name,
            // including the no-name fallback, selects enter.
            val remainText = if ("目的地" == nextRoadName) {
                JarUtils.getResources()
                    .getString(R.string.nsdk_string_rg_arrive)
            } else {
                JarUtils.getResources().getString(R.string.nsdk_string_rg_enter)
            }
            setActionText(remainText)
            // The shown road name is RGGuideTextModel's display form of the possibly replaced
            // name, not the raw one.
            val remainAction = RGGuideTextModel.getInstance().getDisplayRoadName(nextRoadName)
            setRoadName(remainAction)
        }
    }

    /**
     * 处理低精导航VDR诱导信息
     */
    private fun handleVdrLowPrecisionGuideInfo(input: RGGuidePanelData) {
        // Low-precision VDR uses fixed parts: the straight-on icon, plus literal action and
        // direction words around the road name.
        defaultPanelShowModel.setGuideState(STATE_VDR_LOW_PRECISION)
        defaultPanelShowModel.setTurnIcon(R.drawable.nsdk_drawable_rg_ic_turn_along)
        defaultPanelShowModel.setActionText("往")
        // When the data also carries the HIGHWAY style, the highway text of type 4 is preferred,
        // falling back to the next road name when that text is null.
        if (input.hasStyle(RGGuideStyle.HIGHWAY)) {
            defaultPanelShowModel.setRoadName(input.getHighwayInfo().getTextByType(4)
                ?: input.getNormalInfo().getNextRoadName())
        } else {
            defaultPanelShowModel.setRoadName(input.getNormalInfo().getNextRoadName())
        }
        defaultPanelShowModel.setDirectionText("方向")
    }

    /**
     * GUIDE_TAG tags the PRO_NAV logs. The STATE_ values are the guide states passed to
     * setGuideState, one per branch of handleGuideData, with STATE_PREPARE shared by the pre-start
     * and yawing cases.
     */
    companion object {
        private const val GUIDE_TAG = "RGGuideViewVM"

        private const val STATE_DEFAULT = 0
        private const val STATE_FUZZY = 1
        private const val STATE_VDR_FUZZY = 2
        private const val STATE_VDR_LOW_PRECISION = 3
        private const val STATE_EXIT_MAIN_ROAD = 4
        private const val STATE_HIGHWAY = 5
        private const val STATE_PREPARE = 6
        private const val STATE_NO_LANE_DATA = 7
    }

}
