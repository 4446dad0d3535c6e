/*
 * Drives a heads-up-display view through the route-guidance state machine. Entering the HUD or
 * HUDMirror state creates the view and shows it either plain or mirrored, while arriving, indoor
 * parking, onStart and leaving either HUD state tear it down. Between those points, observers
 * registered in initLiveData push navigation bundles, speed and HUD events into the view, and
 * route-plan, route-change and reroute signals rebuild its content from the global navigation
 * bundle. The nullable hudView field is the shared state, and each path that touches it returns
 * early when it is null. The RGHudService visibility flag is set when the view is shown and
 * cleared when it is dismissed.
 */
package com.baidu.navisdk.pronavi.ui.hud

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.pronavi.data.model.HudEventModel
import com.baidu.navisdk.pronavi.data.model.RGHudM as NaviInfoModel
import com.baidu.navisdk.pronavi.data.vm.RGCommonVM
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel.SpeedShowModel
import com.baidu.navisdk.pronavi.logic.service.hud.RGHudService
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.ui.routeguide.model.HudEvent
import com.baidu.navisdk.ui.routeguide.model.RouteGuideSettings
import com.baidu.navisdk.ui.routeguide.subview.hud.HudView
import com.baidu.navisdk.util.common.LogUtil
import com.baidu.navisdk.util.common.SystemUtils

/**
 * HUD 组件
 */
class RGHUDComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    /**
     * Null while no HUD state is active; it is created on entering a HUD state and set back to
     * null on dismissal.
     */
    private var hudView: HudView? = null

    override fun onEnterFSM(gear: String?, state: String?, params: Bundle?) {
        super.onEnterFSM(gear, state, params)
        // States other than those listed leave the view untouched.
        when (state) {
            "HUD" -> {
                // The view is created before it is shown because showHudSuitableView returns early
                // on a null view.
                createHudView(false)
                showHudSuitableView(false)
            }

            "HUDMirror" -> {
                createHudView(true)
                showHudSuitableView(true)
            }

            "Highway" -> {
                // Highway only resumes an existing view and never creates one.
                resumeHudView()
            }

            "ArriveDest",
            "IndoorPark" -> {
                dismissHudView()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears any view left over from an earlier run when the component starts.
        dismissHudView()
    }

    /**
     * 隐藏HUD
     */
    private fun dismissHudView() {
        if (hudView != null) {
            // Dismiss is skipped on a finishing activity, but the service flag and the field are
            // still reset.
            if (mContext.getActivity()?.isFinishing != true) {
                hudView?.dismiss()
            }
            val hudService = mContext.getService("RGHudService") as RGHudService<*>?
            hudService?.setIsShow(false)
        }
        // Reset even when already null, so later observer callbacks become no-ops.
        hudView = null
    }

    /**
     * 更新HUD
     */
    private fun updateHudView() {
        // The global update flag is cleared before the null check, so it is cleared even when
        // there is no view.
        RouteGuideSettings.setNeedUpdate(false)
        hudView?.run {
            val activity = mContext.getActivity()
            if (activity?.isFinishing == true) {
                return
            }
            val bundle = RouteGuideModel.getInstance().getNaviBundle()
            val settings = RouteGuideSettings.getInstance()
            // Builds the HUD bundle from the current navigation bundle through the settings
            // object, then resumes the view to redraw it.
            updateInfo(settings.buildHudBundle(bundle))
            resume()
        }
    }

    /**
     * 恢复HUD
     */
    private fun resumeHudView() {
        val hud = hudView ?: return
        hud.resume()
    }

    /**
     * 暂停HUD
     */
    private fun pauseHudView() {
        val hud = hudView ?: return
        hud.pause()
    }

    /**
     * 显示适宜的HUD样式View。分局类型 hudMirror = true | false
     */
    private fun showHudSuitableView(hudMirror: Boolean) {
        val hud = hudView ?: return
        val activity = mContext.getActivity()
        if (activity?.isFinishing == true) {
            return
        }

        // Mirror mode is applied before show, so the view is shown with the requested mirror
        // setting.
        hud.setMirror(hudMirror)
        hud.show()
        val hudService = mContext.getService("RGHudService") as RGHudService<*>?
        hudService?.setIsShow(true)
    }

    /**
     * 创建HUD View
     */
    private fun createHudView(hudMirror: Boolean) {
        // A second entry into HUD or HUDMirror keeps the existing instance; showHudSuitableView
        // then updates its mirror flag.
        if (hudView != null) {
            return
        }
        val activity: Activity? = mContext.getActivity()
        if (activity?.isFinishing == true) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "initHUDView return activity is null")
            }
            return
        }
        hudView = HudView(mContext.getActivity(), null, hudMirror)
        val settings = RouteGuideSettings.getInstance()
        // When the HUD is already active, the view is resumed instead of prepared.
        if (settings.isHudActive()) {
            resumeHudView()
            return
        }
        hudView?.prepare()
    }

    private fun showHudMirror() {
        // Refreshes only while either HUD state is current, and records the switch time in
        // RouteGuideSettings.
        if (getUiContext().isIn("HUD") || getUiContext().isIn("HUDMirror")) {
            updateHudView()
            RouteGuideSettings.hudSwitchTime = SystemUtils.getCurrentTime()
        }
    }

    private fun onNaviInfoChanged(naviInfo: NaviInfoModel.NaviInfo?) {
        if (naviInfo != null) {
            updateHudBundle(naviInfo.data)
            // New data is always pushed to the view, but it is resumed only when the model marks
            // the info as updated.
            if (naviInfo.isUpdate) {
                resumeHudView()
            }
        }
    }

    /**
     * 更新bundle
     */
    private fun updateHudBundle(bundle: Bundle?) {
        val hud = hudView ?: return
        hud.updateInfo(bundle)
    }

    override fun initLiveData() {
        super.initLiveData()
        val commonVM = getUiContext().getViewModel(RGCommonVM::class.java)
        commonVM?.also {
            // Route-plan success, route change and reroute completion all lead to showHudMirror,
            // which does nothing outside the HUD states.
            it.isRPSuccess?.observe(this) { success ->
                onHudMirrorChanged(success)
            }
            it.isRouteChange?.observe(this) { success ->
                onRouteStateChanged(success)
            }
            it.reRouteComplete?.observe(this) { result ->
                onHudStateChanged(result)
            }
        }
        val naviVM = getUiContext().getModel(NaviInfoModel::class.java)
        naviVM?.also {
            it.hudData().observe(this) { naviInfo ->
                onNaviInfoChanged(naviInfo)
            }
        }
        val speedVM = getUiContext().getViewModel(SpeedViewModel::class.java)
        speedVM?.also {
            it.speedShowLiveData.observe(this) { result ->
                onHudDataChanged(result)
            }
        }
        val hudEventVM = getUiContext().getModel(HudEventModel::class.java)
        hudEventVM?.also {
            it.getHudEvent().observe(this) { result ->
                onHudEventChanged(result)
            }
        }
    }

    private fun onHudMirrorChanged(open: Boolean) {
        if (open) {
            showHudMirror()
        }
    }

    private fun onRouteStateChanged(success: Boolean) {
        if (success) {
            showHudMirror()
        }
    }

    private fun onHudDataChanged(result: SpeedShowModel?) {
        val hud = hudView ?: return
        hud.updateSpeed(result)
    }

    private fun onHudEventChanged(result: HudEvent?) {
        val hud = hudView ?: return
        hud.refresh()
    }

    private fun onHudStateChanged(code: Int?) {
        // Reroute result code 7 is ignored; any other code, including null, refreshes the view
        // unless indoor parking is active.
        if (code != null && code == 7) {
            return
        }
        if (!IndoorParkController.getInstance().isInIndoorPark()) {
            showHudMirror()
        }
    }

    override fun onExitFSM(gear: String?, state: String?, params: Bundle?) {
        super.onExitFSM(gear, state, params)
        if (gear == "HUD") {
            // Switching between HUD and its mirror page keeps the view, because createHudView in
            // the next state's onEnterFSM reuses it.
            if (params?.getString("run_event") == "从HUD去HUD镜像页") {
                return
            }
            dismissHudView()
        } else if (gear == "HUDMirror") {
            if (params?.getString("run_event") == "从HUD镜像页回到HUD") {
                return
            }
            dismissHudView()
        }
    }

    override fun execute(api: Api): Result? {
        when (api.id) {
            // Api id 1000001 pauses the view and returns null; every other id goes to the base
            // class.
            1000001 -> {
                pauseHudView()
            }

            else -> {
                return super.execute(api)
            }
        }
        return null
    }

    override fun getFuncName(): String {
        return "RGHUDComponent"
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Pauses on a configuration change; a later state entry or observer update resumes it.
        pauseHudView()
    }

}
