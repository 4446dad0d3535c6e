/*
 * Builds the display state of a 3D route-guidance panel from two streams of the route guide model:
 * the panel data with its guide style, and the route state. onCreate subscribes to both LiveData
 * sources. A change on either stream re-runs updateGuidePanel with the newest value of the other
 * stream. updateGuidePanel resets one shared RG3DGuidePanelShowModel and then either chooses a
 * hint mode (navigation not started, yawing, or driving on a road with no data) or hands the data
 * to a filler for the current guide style. It then publishes that same object through
 * panelShowLiveData. totalDistance is kept across updates so that progress along an exit leg can
 * be computed, and it is cleared whenever any other style arrives.
 */
package com.baidu.navisdk.pronavi.data.vm.routeguide

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.guide.RGGuidePanelData
import com.baidu.navisdk.pronavi.data.guide.RGGuideStyle
import com.baidu.navisdk.pronavi.data.guide.RouteStateData
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RG3DGuidePanelShowModel
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController
import com.baidu.navisdk.ui.routeguide.holder.RouteGuideHolder
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

class RGGuidePanel3DViewVM : RGBaseVM() {

    /**
     * Set in onCreate from the UI context. If there is no context or no model, no sources are
     * attached and the panel never updates.
     */
    private var guideModel: RGRouteGuideM? = null
    /**
     * Baseline remaining distance for the exit-main-road progress. A value of 0 means no baseline
     * has been captured yet, so the next EXIT_MAIN_ROAD update stores its own distance here.
     */
    private var totalDistance = 0f
    /**
     * Stands in when the route-state stream is null, so the branch checks read the flags of a
     * fresh RouteStateData instead of failing on null.
     */
    private val defaultRouteState = RouteStateData()

    /**
     * A single mutable instance reused for every update: each update resets it and fills it again,
     * so observers receive this same object each time.
     */
    private val panelState = RG3DGuidePanelShowModel()

    private val panelShowLiveData = SafeMediatorLiveData<RG3DGuidePanelShowModel>()

    private val is3DGuidePanelShow by lazy { SafeMediatorLiveData<Boolean>() }

    fun getGuideViewLiveData(): MediatorLiveData<RG3DGuidePanelShowModel> = panelShowLiveData

    override fun onCreate() {
        super.onCreate()
        uiContext?.let { context ->
            val guideModel = context.getModel(RGRouteGuideM::class.java)
            this.guideModel = guideModel
            if (guideModel != null) {
                // Each callback gets only its own stream's new value and reads the other stream's
                // current value from the model, so the panel is always rebuilt from both.
                panelShowLiveData.addSource(guideModel.guideStyleLiveData) {
                    updateGuidePanel(it, this.guideModel?.getGuideData())
                }
                panelShowLiveData.addSource(guideModel.guideLiveData) {
                    updateGuidePanel(this.guideModel?.guideStyleState, it)
                }
            }
        }
    }

    private fun updateGuidePanel(guidePanelData: RGGuidePanelData?, routeState: RouteStateData?) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("RGGuidePanel3DViewVM", "handleGuideData: ${guidePanelData}, $routeState")
        }

        // Only the route state gets a fallback; a null panel data skips the whole rebuild below.
        val routeState = routeState ?: defaultRouteState
        // When guidePanelData is null, reset() is not called and the previous panel state is
        // published again unchanged.
        guidePanelData?.let { data ->
            panelState.reset()

            val routeGuideModel = RouteGuideManager.getInstance()
            val rgGuideModel = RouteGuideModel.getInstance()

            // The order of these checks sets their priority: the not-started hint wins over
            // yawing, yawing wins over the no-data-road hint, and only after these is the guide
            // style used. Fake yawing falls through to the later checks.
            if (!routeGuideModel.isNaviBegin() && !rgGuideModel.isCalculating()) {
                // 还未开始导航时给出提示文案
                panelState.panelType = 2
                if (rgGuideModel.waitingRecalcRoute) {
                    panelState.hintText = JarUtils.getResources().getString(R.string.nsdk_string_rg_is_wait_recalc_route)
                } else {
                    panelState.hintText = JarUtils.getResources().getString(R.string.nsdk_string_rg_is_preparing_nav)
                }
            } else if (routeState.isYawing && !routeState.isFakeYawing) {
                // 路线规划中
                panelState.panelType = 2
                panelState.isYawingVisible = true
                if (IndoorParkController.getInstance().isInIndoorPark()) {
                    panelState.hintText = JarUtils.getResources()
                        .getString(R.string.nsdk_string_indoor_nav_route_plan_yawing_text)
                } else {
                    panelState.hintText = JarUtils.getResources().getString(R.string.nsdk_string_rg_nav_route_plan_yawing_text)
                }
            } else if (routeState.isCarLogoFree) {
                // 行驶在无数据道路上
                showNoDataRoad()
            } else {
                // Any style other than EXIT_MAIN_ROAD clears the exit baseline and progress, so
                // the next exit leg measures its progress from its own first distance.
                if (data.guideStyle != RGGuideStyle.EXIT_MAIN_ROAD) {
                    totalDistance = 0f
                    panelState.progress = 0f
                }

                // 针对不同样式，做相应的处理
                when (data.guideStyle) {
                    RGGuideStyle.VDR_FUZZY -> updateVdrFuzzyInfo(data)
                    RGGuideStyle.FUZZY -> updateFuzzyGuideInfo(data)
                    RGGuideStyle.VDR_LOW_PRECISION -> updateVdrLowPrecisionInfo(data)
                    RGGuideStyle.HIGHWAY -> updateHighwayInfo(data)
                    RGGuideStyle.EXIT_MAIN_ROAD -> updateExitMainRoadInfo(data)
                    RGGuideStyle.NORMAL -> updateDefaultGuideInfo(data)
                    RGGuideStyle.HIDE_GUIDE -> panelState.isVisible = false // 隐藏引导面板
                    else -> {}
                }
            }
        }
        // Runs whether or not guidePanelData was null, so every source change leads to a publish.
        updateLiveData(panelShowLiveData, panelState)
    }

    /**
     * Uses the same hint panel type 2 as the other hint branches, but with a fixed literal text
     * instead of a resource string.
     */
    private fun showNoDataRoad() {
        // 面板显示为行驶在无数据道路上
        panelState.panelType = 2
        panelState.hintText = "行驶在无数据道路上"
    }

    /**
     * 更新3D引导面板显示状态
     */
    fun update3DGuidePanelShow(isShow: Boolean) {
        // Sets value directly, unlike the panel model, which is published through updateLiveData.
        is3DGuidePanelShow.value = isShow
    }

    /**
     * 模糊向导详情
     *
     * @param data
     */
    private fun updateFuzzyGuideInfo(data: RGGuidePanelData) {
        // FUZZY and VDR_FUZZY differ only in which next-road name they read. With an empty name,
        // the secondary text stays as reset() left it.
        panelState.iconRes = data.fuzzyInfo.turnIconId
        panelState.panelType = 2
        if (data.fuzzyInfo.fuzzyNextRoadName.length > 0) {
            panelState.secondaryText = JarUtils.getResources()
                .getString(R.string.nsdk_string_rg_fuzzy_panel_text, data.fuzzyInfo.fuzzyNextRoadName)
        }
    }

    /**
     * VDR模糊向导详情
     *
     * @param data
     */
    private fun updateVdrFuzzyInfo(data: RGGuidePanelData) {
        panelState.iconRes = data.fuzzyInfo.turnIconId
        panelState.panelType = 2
        if (data.fuzzyInfo.vdrFuzzyNextRoadName.isNotEmpty()) {
            panelState.secondaryText = JarUtils.getResources().getString(R.string.nsdk_string_rg_fuzzy_panel_text,
                data.fuzzyInfo.vdrFuzzyNextRoadName)
        }

    }

    /**
     * VDR低精度详情
     *
     * @param info
     */
    private fun updateVdrLowPrecisionInfo(info: RGGuidePanelData) {
        // Hint-style panel with the straight-ahead icon; its text fields are filled with the lead
        // word "往" and the direction word "方向".
        panelState.panelType = 2
        panelState.iconRes = R.drawable.nsdk_drawable_rg_ic_turn_along

        // 往 xxoo 方向
        panelState.leadText = "往"
        // On highways the name from getTextByType(4) is preferred, falling back to
        // normalInfo.nextRoadName when that is null.
        if (info.hasStyle(RGGuideStyle.HIGHWAY)) {
            panelState.secondaryText = info.highwayInfo.getTextByType(4)
                ?: info.normalInfo.nextRoadName
        } else {
            panelState.secondaryText = info.normalInfo.nextRoadName
        }
        panelState.directionText = "方向"

        panelState.secondaryText = panelState.prefix + panelState.middle + panelState.suffix
    }


    private fun updateHighwayInfo(info: RGGuidePanelData) {
        // Panel type 0 is shared with the NORMAL style, type 1 is used only by EXIT_MAIN_ROAD, and
        // type 2 by the hint, fuzzy and VDR panels.
        panelState.panelType = 0

        // 高速默认显示面板导航线图标
        panelState.iconRes = R.drawable.nsdk_drawable_rg_ic_turn_along
        val roadName = info.highwayInfo.roadName

        val rgGuideModel = RouteGuideModel.getInstance()
        // Here the turn texts are built from the road name, while EXIT_MAIN_ROAD and NORMAL build
        // them from a formatted distance text.
        val turnPrefix = rgGuideModel.getTurnText(roadName)
        val turnSuffix = rgGuideModel.getTurnSubText(roadName)
        panelState.turnPrefix = turnPrefix
        panelState.turnSuffix = turnSuffix
        // The highway IC bundle for the current route and link supplies the road code under "id"
        // and the name under "name". A null bundle leaves both null.
        val bundle = RouteGuideHolder.getHighwayIcInfo(info.normalInfo.routeId, info.normalInfo.linkIndex)
        val roadCode = bundle?.getString("id", null)
        panelState.roadName = bundle?.getString("name", null)
        // 高速编码
        if (!roadCode.isNullOrEmpty()) {
            panelState.highwayCode = JarUtils.getResources().getString(R.string.nsdk_string_hw_ic_code, roadCode)
        }
        // 没有路名时使用下条路名
        if (panelState.roadName.isNullOrEmpty()) {
            // Falls back to the next road name only when the bundle gave no usable name.
            panelState.roadName = info.highwayInfo.nextRoadName
        }

        // Direction is shown when there is no road name or when the road name contains directionName.
        // If directionName is empty, contains returns true.
        panelState.isShowDirection = (panelState.roadName.isNullOrEmpty()
                || panelState.roadName?.contains(info.highwayInfo.directionName) == true)

        // Either the direction name alone becomes the secondary text, or the lead and direction
        // words are set to frame the road name.
        if (panelState.isEndRoad) {
            panelState.secondaryText = info.highwayInfo.directionName
        } else {
            panelState.leadText = JarUtils.getResources().getString(R.string.nsdk_string_rg_destine_for)
            panelState.directionText = JarUtils.getResources().getString(R.string.bnav_string_hw_direction)
        }
    }

    private fun updateExitMainRoadInfo(data: RGGuidePanelData) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("RGGuidePanel3DViewVM", "handleExitMainRoadInfo: ${data.normalInfo}")
        }

        panelState.panelType = 1

        // A turnIconId is used directly as a drawable resource id, with 0 meaning no icon.
        val curType = data.normalInfo.turnIconId
        var distance = data.normalInfo.remainDistance
        val roadName = data.normalInfo.nextRoadName

        val outRoadStr: String

        // The baseline is captured only once per exit leg, because every non-exit update resets it
        // to 0.
        if (totalDistance == 0f) {
            totalDistance = distance.toFloat()
        }

        // Fraction of the exit leg already covered, measured against the first distance seen. For
        // example, a first update at 800 sets totalDistance to 800, and a later update at 200
        // gives (800 - 200) / 800 = 0.75. A zero baseline or a later distance above it gives 0.
        val progress = if (totalDistance > 0f) ((totalDistance - distance) / totalDistance).coerceAtLeast(0f) else 0f

        panelState.progress = progress
        // 如果没有icon类型、或者是大道icon则面板上显示面板导航线
        if (curType == 0 || data.normalInfo.isAlong) {
            panelState.iconRes = R.drawable.nsdk_drawable_rg_ic_turn_along
        } else {
            panelState.iconRes = curType
        }

        val renderNow = data.normalInfo.isNow

        val distanceText = RouteGuideModel.getInstance().getDistanceText(distance)
        val turnPrefix = RouteGuideModel.getInstance().getTurnText(distanceText)
        val turnSuffix = RouteGuideModel.getInstance().getTurnSubText(distanceText)
        // If either turn text is null, the turn fields keep the values reset() gave them. When
        // isNow is set, the distance wording is replaced by "现在" with an empty suffix.
        if (turnPrefix != null && turnSuffix != null) {
            if (!renderNow) {
                panelState.turnPrefix = turnPrefix
                panelState.turnSuffix = turnSuffix
            } else {
                panelState.turnPrefix = "现在"
                panelState.turnSuffix = ""
            }
        }

        val bundle = RouteGuideHolder.getHighwayIcInfo(data.normalInfo.routeId, data.normalInfo.linkIndex)
        val roadCode = bundle?.getString("id", null)
        val terminalName = bundle?.getString("name", null)
        // 高速编码
        if (!roadCode.isNullOrEmpty()) {
            panelState.highwayCode = JarUtils.getResources().getString(R.string.nsdk_string_hw_ic_code, roadCode)
        }


        // 出口信息
        val exitName = data.normalInfo.exitRoadName
        // A non-empty exit name, prefixed by the go-out resource text and two spaces, becomes the
        // panel's road name.
        if (!TextUtils.isEmpty(exitName)) {
            outRoadStr =
                JarUtils.getResources().getString(R.string.nsdk_rg_go_out) + "  " + exitName
            panelState.roadName = outRoadStr
        }

        val roadNameFormat = RouteGuideModel.getInstance().formatRoadName(roadName)
        // With a terminal name, the lead is the "destine for" text. Without one, the formatted
        // road name decides: a name ending in "方向" (for example "XX方向") also gives "destine for",
        // the exact word "目的地" gives the arrive text, and anything else gives the enter text.
        val leadText = if (TextUtils.isEmpty(terminalName)) {
            if (!roadNameFormat.endsWith("方向")) {
                if (TextUtils.equals("目的地", roadNameFormat)) {
                    JarUtils.getResources().getString(R.string.nsdk_string_rg_arrive)
                } else {
                    JarUtils.getResources().getString(R.string.nsdk_string_rg_enter)
                }
            } else {
                JarUtils.getResources().getString(R.string.nsdk_string_rg_destine_for)
            }
        } else {
            JarUtils.getResources().getString(R.string.nsdk_string_rg_destine_for)
        }
        panelState.leadText = leadText

        // 有出口终点名时优先显示
        if (!terminalName.isNullOrEmpty()) {
            panelState.secondaryText = terminalName.toString()
        } else if (roadName.isNotEmpty()) {
            panelState.secondaryText = roadNameFormat
        } else {
            panelState.secondaryText = null
        }
    }

    private fun updateDefaultGuideInfo(data: RGGuidePanelData) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("RGGuidePanel3DViewVM", "handleDefaultGuideInfo: ${data.normalInfo}")
        }

        panelState.panelType = 0

        // 当前引导类型
        panelState.guideType = data.normalInfo.sceneType

        // The guide type and brief come straight from normalInfo; the rest of this method derives
        // icon and text fields.
        panelState.brief = data.normalInfo.brief

        val curType = data.normalInfo.turnIconId
        var distance = data.normalInfo.remainDistance
        var roadName = data.normalInfo.nextRoadName
        // An empty next-road name is replaced by the no-name-road resource before any comparison
        // or formatting.
        if (roadName.isEmpty()) {
            roadName = JarUtils.getResources().getString(R.string.nsdk_string_navi_no_name_road)
        }

        // 如果没有icon类型、或者是大道icon则面板上显示面板导航线
        if (curType == 0 || data.normalInfo.isAlong) {
            panelState.iconRes = R.drawable.nsdk_drawable_rg_ic_turn_along
        } else {
            panelState.iconRes = curType
        }

        val renderNowByGuide = data.normalInfo.isNow
        val distanceText = RouteGuideModel.getInstance().getDistanceText(distance)
        val prefix = RouteGuideModel.getInstance().getTurnText(distanceText)
        val suffix = RouteGuideModel.getInstance().getTurnSubText(distanceText)
        val isIndoor =
            com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController.getInstance().isInIndoorPark()
        // Indoors, isNow is ignored and the "now" state is decided by distance alone: a distance
        // of 5 renders as now, while 6 shows the distance text.
        val renderNow = if (isIndoor) distance <= MIN_RENDER_MODEL_DISTANCE else renderNowByGuide
        if (prefix != null && suffix != null) {
            if (!renderNow) {
                panelState.turnPrefix = prefix
                panelState.turnSuffix = suffix
            } else {
                // For scene type 70, the prefix is cleared. A destination road gets the suffix
                // "即将进入", and any other road keeps the distance suffix.
                if (data.normalInfo.sceneType == 70) {
                    panelState.turnPrefix = ""
                    panelState.turnSuffix =
                        if ("目的地" == roadName) {
                            "即将进入"
                        } else {
                            suffix
                        }
                } else {
                    panelState.turnPrefix = "现在"
                    panelState.turnSuffix = ""
                }
            }
        }


        // The lead text compares the raw road name, after the no-name fallback, with "目的地", while
        // the secondary text gets the formatted name.
        if ("目的地" == roadName) {
            panelState.leadText = JarUtils.getResources().getString(R.string.nsdk_string_rg_arrive)
        } else {
            panelState.leadText = JarUtils.getResources().getString(R.string.nsdk_string_rg_enter)
        }
        panelState.secondaryText = RouteGuideModel.getInstance().formatRoadName(roadName)
    }

    companion object {
        /**
         * Used only inside an indoor park, where a remaining distance at or below this value
         * counts as "now".
         */
        private const val MIN_RENDER_MODEL_DISTANCE = 5
    }
}
