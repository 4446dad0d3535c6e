/*
 * Shows a bucket item in the 3D guidance panel that holds a GreenLightSpeedView, which displays
 * traffic-light panel data and a speed range. onBindVM subscribes to the TrafficLightVM show and
 * panel-data LiveData and to the AceViewModel card data. Each update either pushes data straight
 * into the view or stores it in fields first, and onUnbindVM removes the same observer instances.
 * Because the view is rebuilt, onCreateView fills each new view again from the stored state.
 * visibility() then combines the stored showing flag with route, yaw, multi-route tab, green-wave
 * and app-state checks.
 */
package com.baidu.navisdk.pronavi.ui.bucket.item.concrete.ace

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.model.AceViewModel
import com.baidu.navisdk.pronavi.data.vm.TrafficLightVM
import com.baidu.navisdk.pronavi.data.vm.multiroute.RGMultiRouteTabVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.pronavi.widget.GreenLightSpeedView
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.ace.AceCardData
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

class LightSpeedItem(uiContext: RGUiContext,
                     data: RGBucketItemData,
                     owner: LifecycleOwner
)  : RGBucketBaseItem(uiContext, data, owner) {


    companion object {
        private const val TAG = "RGACE3DLightSpeedItem"
    }

    /**
     * Replaced on every onCreateView, since needsRebuild always returns true, so updates only
     * reach the most recently created view.
     */
    private var greenLightView: GreenLightSpeedView? = null
    /**
     * Last value received from the show LiveData; visibility() returns GONE while it is false.
     */
    private var showing = false
    /**
     * Zero in either maxSpeed or minSpeed means no range has arrived yet, and applyGreenLightSpeed
     * then skips pushing to the view.
     */
    private var maxSpeed = 0
    private var minSpeed = 0

    override fun onCreateView(
        parent: ViewGroup, orientation: Int, context: Context, miniView: Boolean
    ): View {
        // Landscape and portrait read separate width and height dimensions for the same view.
        val size = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.MarginLayoutParams(
                JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_ace_3d_green_light_speed_width_land),
                JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_ace_3d_green_light_speed_height_land)
            )
        } else {
            ViewGroup.MarginLayoutParams(
                JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_ace_3d_green_light_speed_width),
                JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_ace_3d_green_light_speed_height)
            )
        }
        val view = GreenLightSpeedView(context, orientation)
        view.layoutParams = size
        this.greenLightView = view
        // A new view starts empty and the LiveData may not emit again, so the current panel data
        // and the stored speed range are applied here.
        updatePanelData(aceTrafficLightVM?.getPanelData())
        applyGreenLightSpeed()
        return view
    }

    override fun getItemMarginLeftOrRight(orientation: Int, mode: Int): Int {
        val left: Int
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Centres the item under the speed view and then adds the padding and start margin.
            // For example, with a 100px speed view and a 60px item: (100 - 60) / 2 = 20, plus
            // padding and margin.
            left = (JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_3d_speed_view_size)
                    - JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_ace_3d_green_light_speed_width_land)
                    ) / 2 + JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_land_3d_guide_panel_padding_h
            )
            return left + JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_3d_speed_margin_start)
        } else {
            // Same calculation with the portrait width; the padding dimension is the same one the
            // landscape branch uses.
            left = (JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_3d_speed_view_size)
                    - JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_ace_3d_green_light_speed_width)
                    ) / 2 + JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_land_3d_guide_panel_padding_h
            )
            return left + JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_3d_speed_margin_start)
        }
    }

    private fun updatePanelData(data: TrafficLightVM.TrafficLightModel?) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "updatePanelData: $data")
        }
        // Null panel data is ignored, so the view keeps what it last showed.
        if (data != null) {
            greenLightView?.setPanelData(data)
        }
    }

    private fun updateGreenLightSpeed(data: AceCardData) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "updateGreenLightSpeed: $data")
        }
        // Stored before applying so that a view created later still gets the range through
        // onCreateView.
        maxSpeed = data.getMaxSpeed()
        minSpeed = data.getMinSpeed()
        applyGreenLightSpeed()
    }

    private fun refreshVisibility(show: Boolean) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "refreshVisibility: $showing -> $show")
        }
        showing = show
        // Refreshes only when hiding or when the item is not currently visible; a show of true on
        // an already visible item triggers nothing.
        if (!show || !isVisible) {
            refreshVisible()
        }
    }

    private fun applyGreenLightSpeed() {
        // Both limits must be nonzero; for example max 60 with min 0 leaves the view's earlier
        // range in place.
        if (maxSpeed != 0 && minSpeed != 0) {
            greenLightView?.setSpeedRange(maxSpeed, minSpeed)
        }
    }

    /**
     * Checks run in order and the first that fails returns GONE. VISIBLE needs all of these: route
     * computed, not yawing, showing true, multi-route tab not shown, no cross-road green wave, and
     * one of the three app states. The default argument is not used.
     */
    override fun visibility(default: Int): Int {
        if (!RouteGuideManager.getInstance().hasCalcRouteOk()) {
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e(TAG, "visibility: not hasCalcRouteOk")
            }
            return View.GONE
        }
        if (RouteGuideModel.getInstance().isYawing()) {
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e(TAG, "visibility: isYawing")
            }
            return View.GONE
        }
        if (!showing) {
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e(TAG, "visibility: not show")
            }
            return View.GONE
        }
        val multiRoute = uiContext?.getViewModel(RGMultiRouteTabVM::class.java)
        // Comparing to true treats a missing view model or a null LiveData value as the tab not
        // being shown.
        if (multiRoute?.getMultiRouteTabViewStateLiveData()?.value == true) {
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e(TAG, "visibility: is show multi route tab")
            }
            return View.GONE
        }
        if (BNRouteGuider.getInstance().isCrossRoadGreenWave) {
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e(TAG, "visibility: is in CrossRoadGreenWave")
            }
            return View.GONE
        }
        val able = uiContext.isAppState("SimpleGuide", "EnlargeRoadmap", "Voice")
        return if (able) View.VISIBLE else View.GONE
    }

    override fun needsRebuild(): Boolean {
        return true
    }

    override fun onBindVM() {
        super.onBindVM()
        val owner = lifecycleOwner
        // Without a lifecycle owner no observers are registered, and onUnbindVM's removals then
        // have nothing to remove.
        if (owner != null) {
            val vm = aceTrafficLightVM
            if (vm != null) {
                vm.getShowLiveData().observe(owner, isShowObserver)
                vm.getPanelDataLiveData().observe(owner, greenLightSpeedObserver)
            }
            val model = uiContext.getModel(AceViewModel::class.java)
            model?.getCardData()?.observe(owner, trafficLightDataObserver)
        }
    }

    override fun onUnbindVM() {
        super.onUnbindVM()
        val vm = aceTrafficLightVM
        if (vm != null) {
            vm.getShowLiveData().removeObserver(isShowObserver)
            vm.getPanelDataLiveData().removeObserver(greenLightSpeedObserver)
        }
        val model = uiContext.getModel(AceViewModel::class.java)
        model?.getCardData()?.removeObserver(trafficLightDataObserver)
    }

    /**
     * Looked up on first access and then cached, including a null result.
     */
    private val aceTrafficLightVM by lazy {
        uiContext.getViewModel(TrafficLightVM::class.java)
    }

    /**
     * Observers are kept in fields so that onUnbindVM can remove the exact instances registered in
     * onBindVM.
     */
    private val greenLightSpeedObserver = Observer<TrafficLightVM.TrafficLightModel?> { data ->
        updatePanelData(data)
    }

    private val isShowObserver = Observer<Boolean> { show ->
        refreshVisibility(show)
    }

    /**
     * Card data supplies the max and min speeds, which are stored before being applied.
     */
    private val trafficLightDataObserver = Observer<AceCardData> { data ->
        updateGreenLightSpeed(data)
    }
}
