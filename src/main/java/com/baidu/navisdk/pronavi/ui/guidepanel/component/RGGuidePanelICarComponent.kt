/*
 * Drives a guide panel that is shown only in landscape, on top of the base 2D panel component. In
 * landscape it builds its own panel view, observes the panel view model, shows the container, and
 * asks the map mode controller to show the traffic, lane, car icon and overview layers. In any
 * other orientation it stops observing and hides the container and those layers. onStart and
 * onConfigurationChanged choose between the two paths, and each path writes the shown flag back
 * into the view model. API calls 20200 and 20201 hide the panel or set its top height.
 */
package com.baidu.navisdk.pronavi.ui.guidepanel.component

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.newguide.subviews.guides.GuideSubview
import com.baidu.navisdk.pronavi.data.vm.LaneLineViewModel
import com.baidu.navisdk.pronavi.data.vm.routeguide.RGGuidePanelICarViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.guidepanel.RGGuidePanelICarView
import com.baidu.navisdk.pronavi.ui.guidepanel.helper.GuidePanelHelper
import com.baidu.navisdk.ui.routeguide.mapmode.MapModeController
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

class RGGuidePanelICarComponent(context: RGUiContext) : RGGuidePanel2DComponent(context) {
    private var guidePanelCarLifeVM: RGGuidePanelICarViewVM? = null

    /**
     * Set in onEnterFSM and true only while the FSM's destination state is "EnlargeRoadmap". A
     * rotation during that state pushes topHeight to the panel again.
     */
    private var isEnlargeShow: Boolean = false
    /**
     * Starts as the landscape panel height plus its top shadow offset, both in pixels. API 20201
     * replaces it with its paramA value.
     */
    private var topHeight: Int = JarUtils.getResources()
            .getDimensionPixelOffset(R.dimen.nsdk_rg_guide_panel_icar_land_height) +
            JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_guide_panel_icar_l_shadow_top)

    override fun getFuncName(): String = "GuidePanelICar"

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's shown flag so the panel is no longer reported as shown once the
        // component is gone.
        updateGuidePanelShowStatus(false)
    }


    override fun onStart() {
        super.onStart()
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            handleICarGuidePanelShow()
        } else {
            handleICarGuidePanelHide()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Resets the panel view before the orientation-specific show or hide path runs.
        getGuidePanel2DView()?.reset()
        // A null configuration counts as non-landscape and takes the hide path.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            handleICarGuidePanelShow()
        } else {
            handleICarGuidePanelHide()
        }

        // The stored top height is reapplied, with visibility true, only while the enlarged road
        // map state is entered.
        if (isEnlargeShow) {
            getGuidePanel2DView()?.updateTopHeight(topHeight,true)
        }
    }

    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View {
        // In landscape a new view is created on every call and replaces any existing one. In other
        // orientations the existing view is kept, and a new one is made only if none exists yet.
        if (getGuidePanel2DView() == null || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setGuidePanel2DView(RGGuidePanelICarView(context.getApplicationContext()))
        }
        // Asks the multi-map component for a panel helper through API 30001. A null result or null
        // data leaves the panel with a null helper.
        val panelBgColorResult =
            context.getApiCenter().target("RGMultiMapComponent")
                .api(30001)
                .call()
         getGuidePanel2DView()?.setPanelHelper(panelBgColorResult?.getData() as GuidePanelHelper?)

        return getGuidePanel2DView() as RGGuidePanelICarView
    }

    override fun initLiveData() {
        super.initLiveData()
        guidePanelCarLifeVM = (context as RGUiContext).getViewModel(RGGuidePanelICarViewVM::class.java)
        // In other orientations no observer is attached here. handleICarGuidePanelShow attaches it
        // once landscape is reached.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            guidePanelCarLifeVM?.getLiveData()?.observe(this, getPanelShowDataObserver())
        }
    }

    override fun updateGuidePanelShowStatus(isShow: Boolean) {
        guidePanelCarLifeVM?.isPanelShow = isShow
    }

    private fun handleICarGuidePanelHide() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "handleICarGuidePanelHide")
        }
        // Detaching the observer stops panel data updates from reaching the hidden panel.
        guidePanelCarLifeVM?.getLiveData()?.removeObserver(getPanelShowDataObserver())
        containerView?.setVisibility(View.GONE)
        MapModeController.getInstance().hideTrafficLayer()
        MapModeController.getInstance().hideLaneLayer()
        MapModeController.getInstance().hideCarIcon()
        MapModeController.getInstance().hideOverview()
        updateGuidePanelShowStatus(false)
    }

    private fun handleICarGuidePanelShow() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "handleICarGuidePanelShow")
        }
        // If the view model already holds data, that data is applied at once. The border view is
        // shown only when the data's orientation is landscape.
        guidePanelCarLifeVM?.getLiveData()?.value?.let {
            setShowBorderView(it.orientation == Configuration.ORIENTATION_LANDSCAPE)
            getGuidePanel2DView()?.updateShowModel(it)
        }

        guidePanelCarLifeVM?.getLiveData()?.observe(this, getPanelShowDataObserver())

        containerView?.setVisibility(View.VISIBLE)
        MapModeController.getInstance().showTrafficLayer()
        MapModeController.getInstance().showLaneLayer()
        MapModeController.getInstance().showCarIcon()
        MapModeController.getInstance().showOverview()

        showDeviceStateView()

        // The shown flag is set only after the container and map layers have been made visible.
        updateGuidePanelShowStatus(true)
        // For non-CarLife panels, the lane line state comes from LaneLineViewModel. A missing view
        // model or value counts as false.
        if (!isCarLifePanel()) {
            getGuidePanel2DView()?.updateLaneLineState(
                (context?.getViewModel(LaneLineViewModel::class.java)
                    ?.getLaneLineDisplayState()?.value as Boolean?) ?: false
            )
        }
    }

    override fun showDeviceStateView() {
        // Works like the content view: in landscape, the device state subview is rebuilt inside
        // containerView on every call.
        if (getDeviceStateView() == null || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setDeviceStateView(
                GuideSubview(
                    context.getApplicationContext(),
                    containerView,
                    context.getGuideConfig()
                )
            )
        }
        getDeviceStateView()?.update()
    }

    override fun onDisableAnimation(closeAnimation: Boolean) {
        super.onDisableAnimation(closeAnimation)
        // Animation stays supported on the panel only while the close flag is false.
        getGuidePanel2DView()?.setSupportAnimator(!closeAnimation)
    }

    override fun onEnterFSM(org: String?, dest: String?, params: Bundle?) {
        super.onEnterFSM(org, dest, params)
        isEnlargeShow = dest == "EnlargeRoadmap"
    }

    override fun execute(api: Api): Result? {
        when (api.id) {
            // Hides the panel the same way a switch out of landscape does.
            20200 -> {
                handleICarGuidePanelHide()
            }

            // Stores paramA as the new top height and passes paramB as visibility. For example,
            // paramA 120 and paramB false set topHeight to 120 and update the view with false.
            20201 -> {
                val height = api.getInt("paramA")
                val isVisible = api.getBoolean("paramB")
                topHeight = height

                getGuidePanel2DView()?.updateTopHeight(topHeight, isVisible)
            }
        }
        // Handled ids and unknown ids alike return null, so no result is sent back.
        return null
    }
}
