/*
 * Keeps the shared guide panel model in step with engine guidance messages, numeric API calls,
 * route sub-status events and the observed map, AR and VDR state. Engine messages whose ids are
 * listed in careRouteGuideMsgId arrive at handleRouteGuideMsg, which passes their bundles to the
 * matching model update method. execute handles API ids, and the inner listener handles yawing,
 * free mode, new route and navi sight events. The panel mode comes from AR state, the 3D/split map
 * state, a config flag and CarLife landscape orientation, and is recomputed whenever one of these
 * changes. onCreate reads the flags before it registers the observers, and onDestroy exits the
 * model.
 */
package com.baidu.navisdk.pronavi.logic.service.guidepanel

import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.framework.interfaces.BNInterfaceManager
import com.baidu.navisdk.framework.interfaces.IBNOpenSdkInterface
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager
import com.baidu.navisdk.module.pronavi.constant.ProNaviConstant
import com.baidu.navisdk.pronavi.data.guide.RGGuideStyle
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.data.model.VdrModel
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.pronavi.logic.base.RGRouteSubStatusListener
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.ui.routeguide.ar.model.ArNaviModel
import com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.util.common.LogModule

class RGRouteGuideService<C : RGBaseLogicContext>(context: C) :
    RGBaseLogicService<C>(context), IRGRouteGuideService {

    /**
     * The model is resolved once from the logic context, and every handler below mutates this same
     * instance.
     */
    private val routeGuideModel: RGRouteGuideM = context.getModel(RGRouteGuideM::class.java)

    /**
     * The listener is created only on the first call to getRGSubStatusListener.
     */
    private val rgSubStatusListener by lazy { RgSubStatusListener() }

    /**
     * Cached once in onCreate. While it is null, updateNormalGuideData skips syncing the next road
     * to the open SDK.
     */
    private var openSdkInterface: IBNOpenSdkInterface? = null
    /**
     * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, so the first real orientation
     * reported always counts as a change.
     */
    private var mCurOrientation = 0
    /**
     * While this is true, updateGuidePanelMode never produces mode 2; only AR can move the panel
     * off mode 1.
     */
    private var isClose3DGuidePanel: Boolean = false

    override fun onCreate() {
        // The cloud value is read first so that the mock-navi check below can only turn the flag
        // on, never off.
        isClose3DGuidePanel =
            CloudConfigManager.getInstance().getBoolean("is_close_3d_guide_panel", false)
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(TAG, "onCreate: $isClose3DGuidePanel")
        }
        // 模拟导航修改3D为2D显示
        if (context.isMockNavi() && BNSettingManager.getBoolean(
                "mock_navi_support_hd_navi", false
            )
        ) {
            isClose3DGuidePanel = true
            if (LogModule.PRO_NAV.isDebugEnabled) {
                LogModule.PRO_NAV.debug(TAG, "onCreate isMockNavi support hd navi")
            }
        }

        routeGuideModel.updateGuideTurnIconMap(ProNaviConstant.gTurnIconID)

        // Only this cached reference is used for next-road sync. updateNextRoadFromFuzzyIfNeed
        // reads the interface manager again instead.
        openSdkInterface = BNInterfaceManager.getInstance().openSdkInterface

        super.onCreate()

        // 监听vdr状态变化
        val vdrModel: VdrModel = context.getModel(VdrModel::class.java)
        // The next road name is read from the VDR model when the callback runs, not taken from the
        // emitted value.
        vdrModel.getVdrLiveData().observe(this) {
            routeGuideModel.handleVdrStateChange(
                it.vdrState,
                vdrModel.getVdrStartMiddleLowData().nextRoadName
            )
        }

        // 地图显示状态变化刷新ui显示
        context.getModel(RGMultiMapStateM::class.java).mapCurrentTypeState.observe(
            this
        ) {
            // Each observer passes the value that changed and re-reads the other two inputs, so
            // the mode always reflects current AR, map and CarLife state.
            updateGuidePanelMode(it.state, isArNavi(), isCarLife())
        }

        // ar导航状态变化刷新ui显示
        context.getModel(ArNaviModel::class.java).arNaviState.observe(this) {
            updateGuidePanelMode(getMultiMapState(), it, isCarLife())
        }
        // Applies the initial guide style once, after the observers are registered.
        routeGuideModel.refreshGuideStyle()
    }

    /**
     * 是否是ar导航
     */
    private fun isArNavi(): Boolean {
        return context.getModel(ArNaviModel::class.java).isArNavi()
    }

    override fun onDestroy() {
        super.onDestroy()
        routeGuideModel.exitGuideModel()
    }

    override fun getFuncName(): String {
        return "RGRouteGuideService"
    }

    override fun getRGSubStatusListener(): RGRouteSubStatusListener {
        return rgSubStatusListener
    }

    /**
     * Each of these twelve ids has a matching branch in handleRouteGuideMsg; an id dropped from
     * this list stops that branch from ever running.
     */
    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(
            4100,
            4146,
            4147,
            4148,
            4409,
            4406,
            4410,
            4407,
            4411,
            4408,
            4432,
            4108
        )
    }

    override fun onChangeOrientation(orientation: Int) {
        // 横竖屏状态切换时，刷新引导面板模式
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(
                TAG, "onChangeOrientation: $mCurOrientation -> $orientation"
            )
        }
        // The orientation is stored even when not on CarLife, so later mode updates use it. On
        // CarLife the mode is recomputed at once: landscape gives 1, and portrait gives 2 for D3
        // or SPLIT and 1 otherwise.
        if (mCurOrientation != orientation) {
            mCurOrientation = orientation
            if (isCarLife()) {
                updateGuidePanelMode(getMultiMapState(), false, true)
            }
        }
    }

    override fun execute(api: Api): Result? {
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(TAG, "execute: $api")
        }
        when (api.getId()) {
            600001 -> {
                routeGuideModel.resetFastWayExitModel(false)
                routeGuideModel.clearHighwayData(true)
            }

            600006, 600010, 600012 -> {
                // Re-applies the style only while the hide-guide style is active; otherwise these
                // ids do nothing here.
                if (routeGuideModel.isGuideStyleActive(RGGuideStyle.HIDE_GUIDE)) {
                    routeGuideModel.refreshGuideStyle()
                }
            }

            600008 -> {
                // The turn id arrives under "paramA", and the resolved icon resource is the only
                // non-null result execute returns.
                var turnID = api.get<String>("paramA")
                return Result.obtain().setData(routeGuideModel.getTurnIconRes2(turnID))
            }

            600009 -> {
                routeGuideModel.isGuideStyleActive(RGGuideStyle.HIDE_GUIDE)
                routeGuideModel.setIsCalcRouteFail(true, false)
                routeGuideModel.refreshGuideStyle()
            }

            600015 -> {
                if (LogModule.PRO_NAV.isDebugEnabled) {
                    LogModule.PRO_NAV.debug(TAG, "updateFirstGuideData: isFirstDataOk")
                }
                // A missing "paramA" bundle reaches updateFirstGuideData as null and is ignored
                // there.
                updateFirstGuideData(api.get<Bundle>("paramA"))
            }

            600016 -> {
                routeGuideModel.clearAllData()
            }

            600017 -> {
                // Drops any pending normal-info refresh before clearing the route-calculation
                // failure flag.
                routeGuideModel.guideStyleState.normalInfo.setNeedUpdate(false)
                routeGuideModel.setIsCalcRouteFail(false)
            }
        }
        // Every code but the turn icon query, handled or not, returns null.
        return null
    }


    /**
     * 更新首条引导数据
     */
    private fun updateFirstGuideData(bundle: Bundle?) {
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(TAG, "updateFirstGuideData: $bundle")
        }
        if (bundle != null) {
            // resid is read before the model consumes the bundle. A missing key gives 0, which
            // turns the fuzzy style off even when a guide exists.
            val resId = bundle.getInt("resid", 0)
            routeGuideModel.updateFirstGuideData(bundle)
            // 模糊度的显示附加在首条引导数据上
            handleNaviSightChange(routeGuideModel.guideStyleState.hasGuide() && resId > 0)
        }
    }


    override fun handleRouteGuideMsg(msg: Message) {
        // The base class sees every message first; the branches below only add panel updates.
        super.handleRouteGuideMsg(msg)
        when (msg.what) {
            4146, 4147 -> {
                // msg.what is forwarded so the model can tell 4146 from 4147, while 4148 passes a
                // null bundle.
                routeGuideModel.updateHighwayGuideData(msg.what, getBundle(msg))
            }

            4148 -> {
                routeGuideModel.updateHighwayGuideData(msg.what, null)
            }

            4432 -> {
                // Resets the exit-main-road value to 0 in addition to the same highway and
                // fast-way reset that API 600001 performs.
                routeGuideModel.updateExitMainRoadGuide(0)
                routeGuideModel.resetFastWayExitModel(false)
                routeGuideModel.clearHighwayData(true)
            }

            4406, 4407 -> {
                routeGuideModel.updateFastWayExitModel(getBundle(msg))
            }

            4408 -> {
                routeGuideModel.updateFastWayExitModel(null)
            }

            4409, 4410 -> {
                routeGuideModel.updateHighwayEntryData(getBundle(msg))
            }

            4411 -> {
                routeGuideModel.updateHighwayEntryData(null)
            }

            4108 -> {
                updateCurRoadName(getBundle(msg))
            }

            4100 -> {
                updateNormalGuideData(getBundle(msg))
            }

        }
    }

    /**
     * 更新普通引导数据
     */
    private fun updateNormalGuideData(bundle: Bundle?) {
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(TAG, "updateNormalGuideData: $bundle")
        }
        // The model is updated even for a null bundle; only the open SDK sync needs a bundle.
        routeGuideModel.updateNormalGuideData(bundle)
        if (bundle != null) {
            // 将下一路口信息同步给openSdkInterface
            var guidePanel = routeGuideModel.guideStyleState.takeUnless { openSdkInterface == null }
            guidePanel?.apply {
                val name = normalInfo.secondRoadName
                val dis = normalInfo.secondDistance
                val desc = normalInfo.secondRoadDesc
                openSdkInterface?.updateNextRoadInfo(name, dis, desc)
            }
        }
    }

    /**
     * 更新当前道路名称
     */
    private fun updateCurRoadName(bundle: Bundle?) {
        routeGuideModel.updateCurRoadName(bundle)
    }


    private fun onStartYawing(message: Message?, isFake: Boolean) {
        // naviSight is null when the message is null, and null is treated like any value other
        // than 7, so data is cleared.
        var naviSight = message?.arg2
        if (LogModule.PRO_NAV.isInfoEnabled) {
            LogModule.PRO_NAV.info(
                TAG, "onStartYawing naviSight=$naviSight，isFake$isFake"
            )
        }
        // The yaw flags are set before any clearing, so a refresh inside this method already sees
        // the yawing state.
        routeGuideModel.setIsFakeYawing(isFake)
        routeGuideModel.setIsYawing(true)
        // 偏航后，清除退出主路数据
        routeGuideModel.updateExitMainRoadGuide(0)
        // naviSight为7或在室内停车场时不清除数据
        if ((naviSight == null || naviSight != 7) && !IndoorParkController.getInstance()
                .isInIndoorPark()
        ) {
            routeGuideModel.clearHighwayData(false)
            routeGuideModel.resetFastWayExitModel(false)
            // 刷新引导态
            if (!isFake) {
                routeGuideModel.refreshGuideStyle()
            }
        }
    }


    /**
     * 模糊状态变化更新
     */
    private fun handleNaviSightChange(hasGuide: Boolean) {
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(
                TAG, "handleNaviSightChange: $hasGuide"
            )
        }
        // guideStyleState is mutated in place. The refresh at the end of the method applies the
        // change in both branches.
        var guidePanel = routeGuideModel.guideStyleState
        if (hasGuide) {
            guidePanel.fuzzyInfo.fuzzyNextRoadName =
                RouteGuideModel.getInstance().fuzzyTV
            guidePanel.addStyle(RGGuideStyle.FUZZY)
        } else {
            guidePanel.fuzzyInfo.fuzzyNextRoadName = ""
            // The style is captured before removal, so the next-road refetch runs only on a real
            // fuzzy-to-normal transition, not on repeated non-fuzzy updates.
            val wasFuzzy = guidePanel.hasStyle(RGGuideStyle.FUZZY)
            guidePanel.removeStyle(RGGuideStyle.FUZZY)
            if (wasFuzzy) {
                updateNextRoadFromFuzzyIfNeed()
            }
        }
        routeGuideModel.refreshGuideStyle()
    }

    private fun updateGuidePanelMode(
        mapState: MultiMapState, isArNavi: Boolean, isCarLife: Boolean
    ) {
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(
                TAG,
                "updateGuidePanelMode mapState: ${mapState}, isArNavi: $isArNavi, curOrientation:${mCurOrientation}, isICar:$isCarLife"
            )
        }

        // 面板模式：AR为3，3D或分屏为2，其余为1
        var mode = if (isArNavi) {
            3
        } else {
            // The config flag or CarLife in landscape forces mode 1 even in D3. For example,
            // CarLife landscape with SPLIT gives 1, and portrait with D3 gives 2.
            if (isClose3DGuidePanel || (isCarLife && mCurOrientation == Configuration.ORIENTATION_LANDSCAPE)) {
                1
            } else {
                when (mapState) {
                    MultiMapState.D3, MultiMapState.SPLIT -> {
                        2
                    }

                    else -> {
                        1
                    }
                }
            }
        }
        routeGuideModel.updateGuidePanelMode(mode)
    }

    // 获取地图显示态
    private fun getMultiMapState(): MultiMapState {
        val mapStateCur =
            context.getModel(RGMultiMapStateM::class.java).mapCurrentTypeState.value
        // Falls back to D2 before the LiveData has a value, which yields mode 1 unless AR is on.
        return mapStateCur?.state ?: MultiMapState.D2
    }


    /**
     * 下一路口信息为空时，从引擎重新获取
     */
    private fun updateNextRoadFromFuzzyIfNeed() {
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(
                TAG, "updateNextRoadFromFuzzyIfNeed: "
            )
        }
        var guidePanel = routeGuideModel.guideStyleState
        var roadName = guidePanel.normalInfo.secondRoadName
        var roadDis = guidePanel.normalInfo.secondDistance
        // All three conditions must hold. For example, an empty name with distance 0 while a guide
        // exists triggers the fetch, but distance 150 skips it.
        if (TextUtils.isEmpty(roadName) && roadDis <= 0 && guidePanel.hasGuide()) {
            if (LogModule.PRO_NAV.isDebugEnabled) {
                LogModule.PRO_NAV.debug(TAG, "next guide info empty, and update top panel by gfgi")
            }
            val bundle = Bundle()
            // 直接从引擎取数据
            JNIGuidanceControl.getInstance().getFirstRouteGuideInfo(bundle)
            if (LogModule.PRO_NAV.isDebugEnabled) {
                LogModule.PRO_NAV.debug("RGRouteGuideM", "bundle: ${bundle}")
            }
            val resId = bundle.getInt("resid", 0)
            if (resId > 0) {
                routeGuideModel.updateNextRoadGuideData(bundle)
                // The icon id is read after updateNextRoadGuideData, so it reflects the data just
                // fetched from the engine.
                BNInterfaceManager.getInstance().openSdkInterface?.updateNextRoadIcon(
                    guidePanel.normalInfo.secondTurnIconId
                )
            }
        }
    }

    /**
     * Declared inner so that its callbacks can use the service's model and private yaw and fuzzy
     * helpers.
     */
    inner class RgSubStatusListener : RGRouteSubStatusListener() {

        override fun onEnterFreeMode(message: Message?) {
            super.onEnterFreeMode(message)

            routeGuideModel.setIsFree(true, false)
            routeGuideModel.setIsYawing(false, false)
            routeGuideModel.isGuideStyleActive(RGGuideStyle.HIDE_GUIDE)
            routeGuideModel.refreshGuideStyle()
        }

        override fun onNewRoute(message: Message?) {
            super.onNewRoute(message)

            // A new route clears all three yaw flags along with highway and fast-way exit data,
            // undoing what the yawing callbacks set.
            routeGuideModel.setIsYawing(false, false)
            routeGuideModel.setIsFakeYawing(false, false)
            routeGuideModel.setIsPreYawing(false, false)
            routeGuideModel.resetFastWayExitModel(false)
            routeGuideModel.clearHighwayData(true)
        }

        override fun onFakeYawing(message: Message?) {
            super.onFakeYawing(message)
            // A fake yaw goes through the shared yaw path with isFake true, which skips the style
            // refresh there.
            onStartYawing(message, true)
        }

        override fun onYawing(message: Message?) {
            super.onYawing(message)

            // Only this callback clears the pre-yaw flag before yawing; onDirectYawing leaves it
            // unchanged.
            routeGuideModel.setIsPreYawing(false)
            onStartYawing(message, false)
        }

        override fun onDirectYawing(message: Message?) {
            super.onDirectYawing(message)

            onStartYawing(message, false)
        }

        override fun onNaviSightChange(message: Message?) {
            super.onNaviSightChange(message)

            // arg2为5时显示模糊引导，arg1为11时除外；arg1为6时不处理
            val hasFuzzy = message != null && message.arg2 == 5
                    && message.arg1 != 11
            // For example, arg1 6 is ignored. arg2 5 with arg1 3 turns fuzzy on, arg2 5 with arg1
            // 11 turns it off, and a null message is handled as no fuzzy.
            if (message == null || message.arg1 != 6) {
                handleNaviSightChange(hasFuzzy)
            }
        }

        override fun onPreYawing(message: Message?) {
            super.onPreYawing(message)
            // The pre-yaw flag set here stays on until onYawing or onNewRoute clears it.
            routeGuideModel.setIsPreYawing(true)
        }

        override fun onPreYawingUpdate(message: Message?) {
            super.onPreYawingUpdate(message)

            // Sets the same flag as onPreYawing, so an update that arrives without the initial
            // event still marks pre-yawing.
            routeGuideModel.setIsPreYawing(true)
        }
    }
}
