/*
 * Runs the tips shown when route guidance starts. An api call with id 10001 first tries the BeiDou
 * satellite guide; if that succeeds, the yellow-bar notification, text tips, voice bubble and
 * dialog request wait 4000 ms, otherwise they run at once. The guide passes its gates at most
 * until the view model records it as shown, and when the signal value is not yet 2 it subscribes
 * to satellite updates and retries from there. The show flag in the view model is also cleared by
 * the mini-panel rule, and leaving an indoor-park state retries the guide; onDestroy drops pending
 * runnables and the panel observer.
 */
package com.baidu.navisdk.pronavi.ui.entertips

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.asr.query.QueryFrequencyManager
import com.baidu.navisdk.asr.query.QueryFrequencyRule
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.AppContextHolder
import com.baidu.navisdk.framework.interfaces.BNInterfaceManager
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager
import com.baidu.navisdk.module.pronavi.ProNavState
import com.baidu.navisdk.pronavi.data.vm.RGEnterTipsVM
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGDeviceStateViewVM
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGSatelliteSignalData
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.asr.AsrManager
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController
import com.baidu.navisdk.ui.routeguide.model.RGYellowTipState
import com.baidu.navisdk.ui.routeguide.model.RouteGuideDataHub
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.ui.routeguide.module.diyspeak.DiyspeakManager
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.util.common.ConnectivityUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.PermissionUtils
import com.baidu.navisdk.util.jar.JarUtils
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable
import com.baidu.navisdk.yellowtipdata.model.YellowTipDataManager

class RGEnterTipsComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    /**
     * Nullable view model; most uses go through safe calls, but canShowBeiDouGuide dereferences it
     * with !!.
     */
    private val enterTipsVM: RGEnterTipsVM? = context.getViewModel(RGEnterTipsVM::class.java)
    private val deviceStateVM: RGDeviceStateViewVM? = uiContext.getViewModel(RGDeviceStateViewVM::class.java)
    /**
     * Clears the BeiDou tip flag; posted 4000 ms after tryBeiDouGuide sets it and cancelled in
     * onDestroy so it cannot fire after teardown.
     */
    private val hideBeiDouRunnable = object : BNWorkerRunnable("hideBeiDouRunnable") {
        override fun run() {
            enterTipsVM?.getShowBeiDouTips()?.value = false
        }

    }


    /**
     * Only api id 10001 is handled, and it shows the tips before delegating to super; every other
     * id returns null without reaching super.execute.
     */
    override fun execute(api: Api): Result? {
        return when (api.id) {
            10001 -> {
                showEnterTips()
                super.execute(api)
            }
            else -> null
        }
    }

    /**
     * The retry fires only on an exit from the indoor-park group, e.g. org "IndoorPark" to dest
     * "IndoorParkChoose" stays inside the group and does nothing.
     */
    override fun onEnterFSM(org: String?, dest: String?, params: Bundle?) {
        super.onEnterFSM(org, dest, params)
        if (isIndoorParkState(org) && !isIndoorParkState(dest)) {
            //离开室内停车场状态后重新尝试北斗指引
            tryBeiDouGuide()
        }
    }

    private fun isIndoorParkState(state: String?): Boolean {
        // TextUtils.equals tolerates null, so a null state counts as not indoor park.
        return TextUtils.equals("IndoorPark", state)
                || TextUtils.equals("IndoorParkBrowse", state)
                || TextUtils.equals("IndoorParkChoose", state)
    }

    override fun onCreate() {
        super.onCreate()
        addMiniPanelObserver()
    }

    private fun addMiniPanelObserver() {
        //小面板显示的时候，需要隐藏北斗模式
        RouteGuideDataHub.getInstance().getUiContainerRule().observe(this, Observer { value ->
            if (value == 1) {
                //展示小面板时，北斗信号指引也关掉
                if (enterTipsVM?.getShowBeiDouTips()?.value == true) {
                    enterTipsVM?.getShowBeiDouTips()?.value = false
                }
            }
        })
    }

    /**
     * 北斗弱网情况下需要观察信号变化
     */
    private fun observerSatelliteData() {
        // Uses the component as lifecycle owner; tryBeiDouGuide removes this observer once the
        // guide succeeds.
        deviceStateVM!!.getSatelliteSignal().observe(this, satelliteObserver)
    }

    /**
     * Mirrors the final check in canShowBeiDouGuide (BeiDou supported and signal 2);
     * tryBeiDouGuide then re-runs every other gate, so a signal change alone does not force the
     * tip.
     */
    private val satelliteObserver = Observer<RGSatelliteSignalData> { satelliteSignalData ->
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.log("satelliteObserver supportBeiDou ${satelliteSignalData.isSupportBeiDou()} , gpsSignal ${satelliteSignalData.getGpsSignal()}")
        if (satelliteSignalData.isSupportBeiDou()) {
            val gpsSignal = satelliteSignalData.getGpsSignal()
            if (gpsSignal == 2) {
                //执行指引逻辑
                tryBeiDouGuide()
            }
        }
    }

    /**
     * Resumes the normal enter flow after the 4000 ms BeiDou delay; cancelled in onDestroy.
     */
    private val delayShowRunnable = object : BNWorkerRunnable("delayShowRunnable") {

        override fun run() {
            //北斗mini面板展示完成,需要继续正常的进入流程
            showDirectYB()
            showDialog()
        }
    }

    private fun removeMiniPanelObserver() {
        // Removes every observer this component registered on the container rule, i.e. the one
        // from addMiniPanelObserver.
        RouteGuideDataHub.getInstance().getUiContainerRule().removeObservers(this)
    }

    /**
     * 通知弹窗组件展示弹窗
     */
    private fun showDialog() {
        // Routes api 10004 through the api center to the component registered as
        // "RGDialogsComponent".
        uiContext.getApiCenter().target("RGDialogsComponent").api(
            10004
        ).call()
    }

    /**
     * Returns true when a yellow-bar tip from the native guidance query was handled, and false
     * when entry is not direct, the bundle is empty, a panel jump is requested, the tip id is
     * unknown, or tip 3 is gated off.
     */
    private fun showNotification(): Boolean {
        val popTipData = BNRoutePlaner.getInstance().getCalcRouteParams().getEntryInfo()
        val entry = popTipData.entry
        val isEnterWithMrsl = !TextUtils.isEmpty(ProNavState.mrsl)
        // For example entry 22 with an empty mrsl counts as direct to navigation; the same entry
        // with a non-empty mrsl returns false here.
        val isDirectEntry = entry == 5 || entry == 39 ||
                entry == 15 || entry == 22 || entry == 35 || entry == 103
        val isDirectToNav = !isEnterWithMrsl && isDirectEntry
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.log(
            "handleFirstGuideNotification() --> isEnterWithMrsl = " + isEnterWithMrsl +
                    ", isDirectEntry = " + isDirectEntry + ", isDirectToNav = " + isDirectToNav + ", entry= " + entry
        )
        if (!isDirectToNav) {
            return false
        }
        RGYellowTipState.getInstance().setEnterTipShowing(true)
        val outBundle = Bundle()
        var childList = ArrayList<Bundle?>()
        // Native guidance fills outBundle with the main tip and childList with child bundles,
        // which are passed on only for type-2 tips.
        JNIGuidanceControl.getInstance().getNotificationYBarMsg(outBundle, childList)
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.logWithTag(
                TAG,
                "handleFirstGuideNotification() --> outBundle=$outBundle"
            )
            for (b in childList) {
                LogModule.PRO_NAV.logWithTag(
                    TAG,
                    "handleFirstGuideNotification() --> childList b:$b"
                )
            }
        }

        if (outBundle.isEmpty()) {
            // 没有黄条信息
            return false
        }

        if (outBundle.getBoolean("showPanel", false)) {
            // 跳转小面板，直接返回false
            return false
        }
        // A missing tipId falls back to -1 and is still looked up; a null item ends the method
        // with false.
        val tipId = outBundle.getInt("tipId", -1)
        val ybTipItem = YellowTipDataManager.getInstance().getTipItem(tipId)
        if (ybTipItem == null) {
            // 不在预定义黄条中
            return false
        }
        // 需要判断的逻辑一定要放在2之前
        if (tipId == 48) {
            RGPanelController.getInstance().showSpecialTip(outBundle)
        } else if (2 == ybTipItem.getType()) {
            RGPanelController.getInstance()
                .showGuideTip(outBundle, childList)
        } else if (tipId == 46) {
            RGYellowTipState.getInstance().dismissEnterTip()
            RGYellowTipState.getInstance().setEnterTipShowing(false)
        } else if (tipId == 33 && ProNavState.isFreeDrive) {
            // 该场景不展示此提示
        } else if (tipId == 3 &&
            (!NavFeatureSwitch.isEnabled() || !RGPanelController.getInstance().checkDataReady(
                1
            ))) {
            // Tip 3 returns false when the feature switch is off or the panel data check for 1
            // fails, so the caller treats it as no notification shown.
            return false
        } else {
            RGPanelController.getInstance().showYellowTip(outBundle)
        }
        return true
    }

    /**
     * 显示入口提示：北斗指引、黄条、弹窗等流程
     */
    private fun showEnterTips() {
        // tryBeiDouGuide returns true whenever its gates pass, even if the tip itself was not set
        // visible, so the delay still applies.
        val isShowBeiDou = tryBeiDouGuide()
        if (isShowBeiDou) {
            //延迟展示
            BNWorkerCenter.postDelayed(delayShowRunnable, 4000L)
            return
        }
        showDirectYB()
        showDialog()
    }

    private fun showDirectYB() {
        // 无网络时展示无网提示
        if (!ConnectivityUtils.isNetworkConnected(AppContextHolder.getInstance().getContext())) {
            RGPanelController.getInstance().showNoNetworkTip()
        }
        val isNotificationShown = showNotification()
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.logWithTag(TAG, "showDirectYB: $isNotificationShown")

        // Enter animation is requested only for an offline route plan when guideType is not 2 and
        // calcRouteType is not 1.
        if (ProNavState.guideType != 2
            && BNRoutePlaner.getInstance().isOfflineRoutePlan()
            && ProNavState.calcRouteType != 1
        ) {
            RGControlManager.getInstance().setShowEnterAnim(true)
        }
        val isSpecialEntry = ProNavState.calcRouteType == 9
        // calcRouteType 9 is passed through as the special-entry flag for tip state 1.
        RGPanelController.getInstance().updateTipState(1, isSpecialEntry)

        // With route plan mode 2 a text tip reports either offline success or a switch back to
        // online; the flag reset below runs only when the mode is not 2.
        if (BNCommSettingManager.getInstance()
                .getPrefRoutPlanMode() == 2
        ) {
            if (BNRoutePlaner.getInstance().getCalcRouteParams() != null && BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                RGPanelController.getInstance()
                    .showTextTip(JarUtils.getResources()
                        .getString(R.string.nsdk_string_rg_offline_route_plan_succeed_tips), true)
            } else if (!BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                RGPanelController.getInstance().showTextTip(
                    JarUtils.getResources()
                        .getString(R.string.nsdk_string_rg_offline_to_online_succeed_tips), true
                )
            }
        } else if (RouteGuideModel.noNetworkTipFlag && RGPanelController.getInstance().getCurrentTipId() == -1) {
            // 没有展示过黄条信息时重置标志
            if (!isNotificationShown) {
                // The flag is kept when a notification was shown, and reset only when no tip is
                // current (id -1) and none was shown.
                RouteGuideModel.noNetworkTipFlag = false
            }
        }
        //语音包
        DiyspeakManager.Companion.onEnterNavi()

        // 弹出语音气泡
        if (ProNavState.guideType != 2 && !uiContext.getNaviParams().isLightNavi() && AsrManager.getInstance().isAsrAvailable()
            && BNCommSettingManager.getInstance().firstVoiceNotifyGuide
            && PermissionUtils.hasPermission(uiContext.getActivity(), "android.permission.RECORD_AUDIO")
            && CloudConfig.getInstance().asrConfig.voiceGuideDisabled == 0
        ) {
            RGPanelController.getInstance().showVoiceGuideBubble()
        }

        val voiceProxy = BNInterfaceManager.getInstance().getVoiceInterface()
        // Shown only when the voice interface exists, the cloud default TTS switched, and its
        // switch notification has not yet been shown.
        if (voiceProxy != null && voiceProxy.isCloudDefaultTTSSwitched() && !voiceProxy.isCloudDefaultTTSSwitchNotificationShow()) {
            //平台首次播报默认音色切换音色通知
            RouteGuideManager.getInstance().getNotificationController().showTtsSwitchNotification()
        }
    }

    /**
     * 尝试北斗模式提示
     */
    private fun tryBeiDouGuide(): Boolean {
        return if (canShowBeiDouGuide()) {
            // Dropping the satellite observer stops further signal updates from re-entering this
            // method after success.
            deviceStateVM!!.getSatelliteSignal().removeObserver(satelliteObserver)

            val isShowExiPanel = RouteGuideModel.getInstance().isShowExitPanel()
            val isDefaultPanel = RouteGuideUtils.isDefaultPanel()
            if(LogModule.PRO_NAV.isDebugEnabled()){
                LogModule.PRO_NAV.log("tryBeiDouGuide isShowExiPanel $isShowExiPanel, isDefaultPanel $isDefaultPanel")
            }
            // The tip is set visible only on the default panel with no exit panel, but the blue
            // tips are hidden and the guide is marked shown either way.
            if (isDefaultPanel && !isShowExiPanel) {
                //默认yb重新展示北斗提示
                enterTipsVM?.getShowBeiDouTips()?.value = true
                //4s后隐藏北斗提示
                BNWorkerCenter.postDelayed(hideBeiDouRunnable, 4000L)
            }

            // 需要同时使蓝色tips消失
            RGPanelController.getInstance().hideBlueTips()

            enterTipsVM?.setBeiDouGuideShown(true)

            true
        } else {
            if (LogModule.PRO_NAV.isDebugEnabled()) {
                LogModule.PRO_NAV.log("tryBeiDouGuide false")
            }
            false
        }
    }

    /**
     * 判断是否可以北斗提示
     */
    private fun canShowBeiDouGuide(): Boolean {
        //已展示过北斗指引
        if (enterTipsVM!!.isBeiDouGuideShown()) {
            // Once setBeiDouGuideShown(true) has run, every later call fails here first.
            return false
        }
        //北斗云控开关关闭
        if (!CloudConfigManager.getInstance().getBoolean("open_bei_dou_guide", true)) {
            return false
        }

        if (uiContext.isNonStandardNav()) {
            return false
        }

        val context = uiContext.getContext()

        // 引导抑制策略
        val maxCount = CloudConfigManager.getInstance().getInt("bei_dou_guide_count", 2)
        // The rule is registered under "local_guide_bei_dou" before each matchFreq check, with its
        // count taken from cloud config and defaulting to 2.
        QueryFrequencyManager.getInstance(context)
            .addRule("local_guide_bei_dou", QueryFrequencyRule(Int.MAX_VALUE, maxCount, 1))
        //判断是否频繁
        if (!QueryFrequencyManager.getInstance(context).matchFreq("local_guide_bei_dou")) {
            if (LogModule.PRO_NAV.isDebugEnabled()) {
                LogModule.PRO_NAV.log("matchFreq not match")
            }
            return false
        }

        if (IndoorParkController.getInstance().isInIndoorPark()) {
            //处于室内停车场时不展示
            return false
        }


        //获取信号强度判断
        val signalData = deviceStateVM!!.getSatelliteSignal().value
        // Only a current value with BeiDou support and signal 2 passes; a null value, as before
        // any update, falls through to observing.
        if (signalData != null && signalData.isSupportBeiDou() && signalData.getGpsSignal() == 2) {
            if (LogModule.PRO_NAV.isDebugEnabled()) {
                LogModule.PRO_NAV.log("canShowBeiDouGuide")
            }
            return true
        }
        //注册观察者等待信号变化
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.log("observerSatelliteData")
        }
        // Returns false now and leaves the satellite observer to call tryBeiDouGuide when the
        // signal reaches 2.
        observerSatelliteData()
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        removeMiniPanelObserver()
        // Cancelling both runnables keeps delayed view-model writes and the deferred enter flow
        // from running after destruction.
        BNWorkerCenter.cancel(hideBeiDouRunnable)
        BNWorkerCenter.cancel(delayShowRunnable)
    }

    override fun getFuncName(): String {
        return "RGEnterTipsComponent"
    }
}
