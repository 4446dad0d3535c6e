/*
 * Hosts two overlays in route guidance: a route search view and a nearby search filter view, both
 * created lazily in the component's container. Other components drive it through execute, whose
 * api ids show, hide or query these views and toggle a route-search loading state. While loading,
 * the filter view and any showing service area panel are disabled; the loading indicator itself is
 * delegated to RGBottomBarStatusComponent. NavStateManager.isRouteSearchShowing records whether
 * the route search view should be up, so it can be rebuilt after a configuration change.
 */
package com.baidu.navisdk.pronavi.ui.nearbysearch

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.interfaces.IPictureProcessing
import com.baidu.navisdk.function.NavFunction
import com.baidu.navisdk.module.pronavi.LoadingCallback
import com.baidu.navisdk.module.routepreference.RoutePreferenceUtils
import com.baidu.navisdk.module.vehiclemanager.VehicleManager
import com.baidu.navisdk.poisearch.PoiCategoryHelper
import com.baidu.navisdk.poisearch.model.PoiSearchManager
import com.baidu.navisdk.pronavi.data.vm.RGNearbySearchVm
import com.baidu.navisdk.pronavi.logic.func.routeplan.RGRoutePlanFunc
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.asr.AsrManager
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.XDVoiceBusiManager
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMNearbySearchView
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMRouteSearchView
import com.baidu.navisdk.ui.routeguide.model.NavStateManager
import com.baidu.navisdk.ui.routeguide.model.RGStateManager
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil
import com.baidu.navisdk.util.jar.JarUtils
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class RGNearbySearchComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context),
    IPictureProcessing {
    /**
     * Created on first show, then discarded on configuration change or cutout padding disposal, so
     * the next show builds a fresh one for the current layout.
     */
    private var mRouteSearchView: RGMMRouteSearchView? = null
    /**
     * Created on first show and afterwards reused with an updated category; it is never nulled
     * here, so it is reoriented on configuration changes instead of rebuilt.
     */
    private var mNearbySearchView: RGMMNearbySearchView? = null

    override fun onContainerViewCreate(orientation: Int, parentModuleContentView: View?): ViewGroup? {
        super.onContainerViewCreate(orientation, parentModuleContentView)
        return if (parentModuleContentView is ViewGroup) parentModuleContentView else null
    }

    override fun onUpdateStyle(dayStyle: Boolean) {
        super.onUpdateStyle(dayStyle)
        mRouteSearchView?.updateStyle(dayStyle)
        mNearbySearchView?.updateStyle(dayStyle)
    }

    override fun disposeCutoutSafetyPadding() {
        super.disposeCutoutSafetyPadding()
        // Only the route search view is dropped here; the nearby search view is kept.
        mRouteSearchView?.dispose()
        mRouteSearchView = null
    }

    override fun getChildViews(): Array<View?>? {
        // Null until the nearby search view has been created.
        return mNearbySearchView?.getBoundViews()
    }


    private fun setNearbySearchViewEnabled(isEnabled: Boolean) {
        mNearbySearchView?.setViewEnabled(isEnabled)
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The route search view is rebuilt rather than reoriented: it is disposed and, if the
        // shared flag says it was showing, a new one is created against the current container and
        // shown.
        mRouteSearchView?.dispose()
        mRouteSearchView = null
        if (NavStateManager.isRouteSearchShowing) {
            showRouteSearchView()
        }
        mNearbySearchView?.onOrientationChanged(containerView, orientation)
    }

    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
        // The check is on the origin state, so the filter view is hidden when leaving
        // NearbySearch, whatever the destination.
        if ("NearbySearch" == orgState) {
            hideNearbySearchView()
        }
    }

    override fun execute(api: Api): Result? {
        // Only 10003 returns a result, wrapping whether the route search view is showing; the
        // other handled ids return null, and unknown ids fall through to the base class.
        return when (api.id) {
            10001 -> {
                showRouteSearchView()
                null
            }

            10002 -> {
                hideRouteSearchView()
                null
            }

            10003 -> {
                Result.obtain().setData(isRouteSearchVisible())
            }

            10004 -> {
                showNearbySearchView()
                null
            }

            10005 -> {
                hideNearbySearchView()
                null
            }

            10006 -> {
                // True enables the filter view and false disables it.
                val paramA = api.getBoolean("paramA")
                setNearbySearchViewEnabled(paramA)
                null
            }
            10007 -> {
                showRouteSearchLoading()
                null
            }
            10008 -> {
                hideRouteSearchLoading()
                null
            }
            else -> {
                super.execute(api)
            }
        }
    }


    private fun showLoadingHasProgress(showText: String?, callback: LoadingCallback?) {
        // Uses the same api id as hideLoadingHasProgress; show_type is 3 here and 4 there, and
        // only showing passes text and a callback.
        uiContext.getApiCenter().target("RGBottomBarStatusComponent").api(10107).putParam("show_type", 3).putParam("show_text", showText).putParam("show_callback", callback).call()
    }

    private fun hideLoadingHasProgress() {
        uiContext.getApiCenter().target("RGBottomBarStatusComponent").api(10107).putParam("show_type", 4).call()
    }



    private fun hideNearbySearchView() {
        mNearbySearchView?.hide()
    }

    private fun hideRouteSearchLoading(){
        if(LogModule.PRO_NAV.isOpen())
            LogModule.PRO_NAV.e(tag, "hideRouteSearchLoading: ")
        setNearbySearchViewEnabled(true)
        hideLoadingHasProgress()
        // Re-enables the service area panel only if it exists and is showing, mirroring the
        // disable in showRouteSearchLoading.
        if (RouteGuideManager.getInstance().getServiceAreaController().getServiceAreaPanel() != null && RouteGuideManager.getInstance().getServiceAreaController().getServiceAreaPanel()
                .isShowing()
        ) {
            setServiceAreaPanelEnable(true)
        }
    }

    private fun hideRouteSearchView() {
        // The flag is cleared first so a later configuration change does not rebuild the view.
        NavStateManager.isRouteSearchShowing = false
        mRouteSearchView?.hide()
    }

    private fun isRouteSearchVisible(): Boolean {
        // A route search view that was never created counts as not visible.
        return mRouteSearchView?.isShowing() ?: false
    }

    private fun showNearbySearchView() {
        // Unlike the early returns below, this one does not hide an existing filter view.
        if (!NavFunction.FUNC_NEARBY_SEARCH.isEnabled()) return
        if (XDVoiceBusiManager.getInstance().isModifyingDestination()) {
            // 修改终点状态，不显示筛选框
            hideNearbySearchView()
            LogUtil.e(tag, "修改终点状态，不显示筛选框")
            return
        }
        LogUtil.e(tag, "onStart show nearby search view")
        // An empty category from PoiSearchManager hides the filter view instead of showing it.
        if (TextUtils.isEmpty(PoiSearchManager.getInstance().getCategory())) {
            hideNearbySearchView()
            return
        }

        if (containerView == null) {
            hideNearbySearchView()
            return
        }
        // A category that PoiCategoryHelper rules out for filtering also hides the view.
        if (!PoiCategoryHelper.shouldShowFilter(PoiSearchManager.getInstance().getCategory())) {
            if (LogModule.PRO_NAV.isOpen())
                LogModule.PRO_NAV.e(tag, "should not show filter view, category is " + PoiSearchManager.getInstance().getCategory())
            hideNearbySearchView()
            return
        }
        if (LogModule.PRO_NAV.isOpen()) LogModule.PRO_NAV.e(
            tag,
            "show nearby search view, category is " + PoiSearchManager.getInstance().getCategory() + " "
        )
        // In landscape the logo offset is the filter width plus the panel shadow inset; in
        // portrait it is 0. For example, a 300 px filter and a 12 px shadow give 312.
        val viewWidth = if (uiContext.isLandscape) JarUtils.getResources()
            .getDimensionPixelOffset(R.dimen.nsdk_rg_nearby_search_filter_width) + JarUtils.getResources()
            .getDimensionPixelOffset(R.dimen.nsdk_rg_guide_panel_shadow_left) else 0
        // The offset goes to RGScaleLogoComponent before the view is shown.
        uiContext.getApiCenter().target("RGScaleLogoComponent").api(10003).addParam(viewWidth).call()
        if (mNearbySearchView == null) {
            mNearbySearchView = RGMMNearbySearchView(
                uiContext.getActivity(),
                containerView,
                uiContext.getViewCallback(),
                PoiSearchManager.getInstance().getCategory()
            )
        } else {
            // Reuse keeps the existing view and only swaps the category it filters on.
            mNearbySearchView?.updateCategory(PoiSearchManager.getInstance().getCategory())
        }
        mNearbySearchView?.show()
        if (LogModule.PRO_NAV.isOpen()) LogModule.PRO_NAV.e(tag, "nearby search view showed: ")
    }

    private fun showRouteSearchLoading(){
        if(LogModule.PRO_NAV.isOpen())
             LogModule.PRO_NAV.e(tag, "showRouteSearchLoading: ")
        if (LogModule.PRO_NAV.isOpen()) LogModule.PRO_NAV.e(tag, "nearby search is loading: ")
        val loadingText = ResUtils.getString(R.string.nsdk_string_nearby_search_loading_route_poi)
        // The filter view is disabled before the loading indicator appears. The callback, when the
        // loading component invokes it, cancels AsrManager and re-enables both the
        // RGNearbySearchVm and the filter view.
        setNearbySearchViewEnabled(false)
        showLoadingHasProgress(
            loadingText,
            LoadingCallback {
                AsrManager.getInstance().cancel()
                uiContext.getViewModel(RGNearbySearchVm::class.java)?.setEnabled(true)
                setNearbySearchViewEnabled(true)
            }
        )

        // A service area panel that exists and is showing is disabled for the duration of the
        // loading state.
        if (RouteGuideManager.getInstance().getServiceAreaController().getServiceAreaPanel() != null && RouteGuideManager.getInstance().getServiceAreaController().getServiceAreaPanel()
                .isShowing()
        ) {
            setServiceAreaPanelEnable(false)
        }

    }

    private fun showRouteSearchView() {
        // Because creation is lazy, the same view is reused across show and hide cycles until it
        // is disposed.
        if (mRouteSearchView == null) {
            mRouteSearchView = RGMMRouteSearchView(
                uiContext,
                uiContext.getActivity(),
                containerView,
                uiContext.getViewCallback()
            )
        }
        if (mRouteSearchView != null) {
            // The flag is set before showing, and any panel that RGStateManager reports as showing
            // is hidden first.
            NavStateManager.isRouteSearchShowing = true
            if (RGStateManager.getInstance().isPanelShowing()) {
                RGControlManager.getInstance().hidePanel()
            }
            mRouteSearchView?.show()
        }
    }

    private fun setServiceAreaPanelEnable(enable: Boolean) {
        uiContext.getApiCenter().target("RGBucketGroupComponent").api(2016)
            .addParam(enable).call()
    }

    override fun onExitFSM(org: String?, dest: String?, params: Bundle?) {
        super.onExitFSM(org, dest, params)
        // SimpleGuide hides only the filter view, the listed states hide only the route search
        // view, and any other destination leaves both as they are.
        when (dest) {
            "SimpleGuide" -> {
                hideNearbySearchView()
            }
            "EnlargeRoadmap", "Colladamap", "Voice", "ArriveDest", "IndoorPark" -> {
                hideRouteSearchView()
            }
        }
    }

    override fun getFuncName(): String {
        return "RGNearbySearchComponent"
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed while the route search view is visible; otherwise the base
        // class decides.
        if (isRouteSearchVisible()) {
            hideRouteSearchView()
            val currentRouteType =
                RoutePreferenceUtils.getPreference(VehicleManager.getInstance().getVehicle())
            val routeInfo = RouteGuideManager.getInstance().getRoutePreferenceModel()
            // The route is refreshed only if the stored route preference differs from the one now
            // set for the current vehicle. In that case the change is logged with
            // UserOpStatistics, RGRoutePlanFunc refreshes the route, and the panel is restored.
            if (routeInfo.isPreferenceChanged(currentRouteType)) {
                // 算路偏好有修改，发起重新算路
                UserOpStatistics.getInstance()
                    .add(
                        "3.5.a",
                        currentRouteType.toString(),
                        "1",
                        null
                    )
                // The nullable cast lets the refresh be skipped when no RGRoutePlanFunc is found.
                val component = uiContext.getFunc("RGRoutePlanFunc") as RGRoutePlanFunc<*>?
                component?.refreshRoute()
                RGPanelController.getInstance().restorePanel(false, false, false)
            }
            return true
        } else if (isRouteSearchVisible()) {
            hideRouteSearchView()
            RGControlManager.getInstance().restoreMode()
            uiContext.getApiCenter().target("RGScaleLogoComponent").api(10004).addParam(2).call()
            RGControlManager.getInstance().updateViewVisibility(true)
            return true
        }

        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mRouteSearchView?.destroy()
    }
}
