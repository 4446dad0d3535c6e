/*
 * Manages the scale-level and logo view of the pro navigation screen. It is driven by API calls
 * through execute and by state-machine transitions through onEnterFSM. Both paths go through a few
 * helpers that forward each change to the view and mirror the same mode to MapViewModel. The view
 * exists only after initScaleLogoView runs, which happens for API ids 1000001 and 1000002 or on
 * entering Voice, SimpleGuide, NaviReady or Highway. Before that, the helpers skip the view but
 * still update the view model. onDestroy drops the view so that a later init builds a new one.
 */
package com.baidu.navisdk.pronavi.ui.logo

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.vm.view.MapViewModel
import com.baidu.navisdk.ui.routeguide.asr.AsrManager
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMScaleLevelLogoView
import com.baidu.navisdk.ui.routeguide.model.NavStateManager
import com.baidu.navisdk.util.common.LogModule

/**
 * 负责处理Pro_nav界面的比例尺和logo
 */
class RGScaleLogoComponent(uiContext: RGUiContext) : RGUiComponent<RGUiContext>(uiContext) {
    /**
     * Null until initScaleLogoView runs and again after onDestroy, so every use goes through a
     * safe call.
     */
    private var mScaleLevelView: RGMMScaleLevelLogoView? = null
    /**
     * Last margin received through API 10003, cached so it can be reapplied after a configuration
     * change.
     */
    private var mMarginLeft = 0

    override fun onContainerViewCreate(id: Int, view: View?): ViewGroup? {
        super.onContainerViewCreate(id, view)
        return if (view !is ViewGroup) null else view
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        mScaleLevelView?.updateConfig(containerView, mContext.getRootView())
        // The cached margin is applied after updateConfig, so the value from API 10003 is restored
        // after a rotation.
        mScaleLevelView?.setMarginLeft(mMarginLeft)
        if (uiContext.isIn("BrowseMap")
        ) {
            // Reasserts mode 2 while in BrowseMap, the same mode that entering BrowseMap sets.
            switchScaleViewMode(2)
        }
    }

    override fun execute(api: Api): Result? {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.log(tag, "execute: $api")
        }
        // Handled ids fall through to return null, and any other id goes to the base class. Each
        // numeric argument is read from the int "paramA".
        when (api.id) {
            // The view is created only if it is absent, so repeating these ids just refreshes the
            // existing one.
            1000001, 1000002 -> {
                initScaleLogoView()
                updateScale()
            }

            10001 -> updateScale()

            10002 -> nearbySearchSwitchMode(api.getInt("paramA"))

            10003 -> {
                mMarginLeft = api.getInt("paramA")
                mScaleLevelView?.setMarginLeft(mMarginLeft)
            }

            10004 -> switchScaleViewMode(api.getInt("paramA"))

            else -> return super.execute(api)
        }
        return null
    }

    /**
     * 不需要进入全览态
     *
     * @return true:不需要 false:需要
     */
    private fun noNeedEnterBrowseMap(orgState: String?, enterParams: Bundle?): Boolean {
        // 从全览态重新进入时，除旋转屏或退出语音态外不需要处理进入事件
        if ("BrowseMap" == orgState) {
            // Returns true, meaning skip, for BrowseMap to BrowseMap unless the bundle has
            // orientation_change or run_event "退出语音态". A null bundle also skips. For example,
            // BrowseMap to BrowseMap with run_event "退出语音态" returns false, so mode 2 is applied
            // again.
            if (!(enterParams != null
                        && (enterParams.containsKey("orientation_change")
                        || "退出语音态" == enterParams.getString(
                    "run_event",
                    ""
                )))
            ) {
                return true
            }
        }
        return false
    }

    private fun hideScaleLevelAndLogo() {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.log(tag, "hideScaleLevelAndLogo ")
        }
        mScaleLevelView?.hide()
    }

    private fun initScaleLogoView() {
        // Creates the view once, and later calls keep the existing instance.
        if (mScaleLevelView == null) {
            mScaleLevelView =
                RGMMScaleLevelLogoView(uiContext.getContext(), uiContext, containerView)
        }
    }

    private fun updateScale() {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.log(tag, "updateScale: ")
        }
        mScaleLevelView?.update()
        // The map view model is refreshed even when the view has not been created yet.
        uiContext.getViewModel(MapViewModel::class.java)?.refresh()
    }

    private fun nearbySearchSwitchMode(newMode: Int) {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.log(tag, "nearbySearchSwitchMode: $newMode")
        }
        mScaleLevelView?.setNearbySearchMode(newMode)
        uiContext.getViewModel(MapViewModel::class.java)
            ?.setNearbySearchMode(newMode)
    }

    private fun switchScaleViewMode(newMode: Int) {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.log(tag, "switchScaleViewMode: $newMode")
        }
        // Mode 1 comes from Voice, SimpleGuide, NaviReady and EnlargeRoadmap. Mode 2 comes from
        // BrowseMap, DynamicLayer, NearbySearch and a rotation inside BrowseMap.
        mScaleLevelView?.switchMode(newMode)
        uiContext.getViewModel(MapViewModel::class.java)
            ?.setScaleViewMode(newMode)
    }

    override fun onEnterFSM(orginStateName: String?, toStateName: String?, bundle: Bundle?) {
        super.onEnterFSM(orginStateName, toStateName, bundle)
        // States not listed here leave the view and the view model untouched.
        when (toStateName) {
            "BrowseMap" -> {
                // The early return also skips the ASR refresh below.
                if (noNeedEnterBrowseMap(orginStateName, bundle)) return
                switchScaleViewMode(2)
                // 如果asr开启  刷新视图
                if (AsrManager.getInstance().isRunning) {
                    updateScale()
                }
            }

            "Voice", "SimpleGuide", "NaviReady" -> {
                initScaleLogoView()
                updateScale()
                switchScaleViewMode(1)
            }

            "DynamicLayer" -> {
                // The view model still records mode 2 even though the view is hidden right after.
                switchScaleViewMode(2)

                // 不受状态影响，先隐藏scaleLevel
                hideScaleLevelAndLogo()
            }

            "Highway" -> {
                initScaleLogoView()
                updateScale()
            }

            "EnlargeRoadmap" -> {
                // The refresh is skipped while NavStateManager reports NAV_STATE_OPERATE, but mode
                // 1 is set either way.
                if (NavStateManager.getInstance().state != "NAV_STATE_OPERATE") {
                    updateScale()
                }
                switchScaleViewMode(1)
            }

            "Colladamap" -> if (NavStateManager.getInstance().state != "NAV_STATE_OPERATE") {
                // 无操作时 刷新
                updateScale()
            }

            "ArriveDest" -> {
                // 不受状态影响，先隐藏scaleLevel
                hideScaleLevelAndLogo()
            }

            "NearbySearch" -> {
                switchScaleViewMode(2)
                // 如果asr开启  刷新视图
                if (AsrManager.getInstance().isRunning) {
                    updateScale()
                }
            }

            "IndoorPark" -> {
                // 不受状态影响，先隐藏scaleLevel
                hideScaleLevelAndLogo()
            }
        }
    }

    override fun onUpdateStyle(isDay: Boolean) {
        super.onUpdateStyle(isDay)
        mScaleLevelView?.updateStyle(isDay)
    }

    override fun onDestroy() {
        super.onDestroy()
        mScaleLevelView?.destroy()
        // Clearing the reference makes a later initScaleLogoView create a fresh view instead of
        // keeping the destroyed one.
        mScaleLevelView = null
    }

    override fun getFuncName(): String {
        return "RGScaleLogoComponent"
    }

}
