package com.baidu.navisdk.pronavi.base

import android.view.View
import com.baidu.navisdk.pronavi.statemachine.RGDefaultState
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.ui.bucket.RGLandGuideBelowBucketComponent
import com.baidu.navisdk.pronavi.ui.bucket.RGLeftBucketComponent
import com.baidu.navisdk.pronavi.ui.bucket.RGRightBucketComponent
import com.baidu.navisdk.pronavi.ui.devicestate.RGDeviceStateComponent
import com.baidu.navisdk.pronavi.ui.enlarge.RGEnlargeRoadMapComponent
import com.baidu.navisdk.pronavi.ui.entertips.RGEnterTipsComponent
import com.baidu.navisdk.pronavi.ui.floatguide.RGFloatViewComponent
import com.baidu.navisdk.pronavi.ui.hud.RGHUDComponent
import com.baidu.navisdk.pronavi.ui.lane.RGEnlargeLaneLineComponent
import com.baidu.navisdk.pronavi.ui.lane.RGNormalLaneLineComponent
import com.baidu.navisdk.pronavi.ui.logo.RGScaleLogoComponent
import com.baidu.navisdk.pronavi.ui.mapmode.RGMapModeComponent
import com.baidu.navisdk.pronavi.ui.mock.RGMockGuideComponent
import com.baidu.navisdk.pronavi.ui.multiRoute.MultiRoute3TabComponent
import com.baidu.navisdk.pronavi.ui.nearbysearch.RGNearbySearchComponent
import com.baidu.navisdk.pronavi.ui.newnavi.component.RGBottomBarStatusComponent
import com.baidu.navisdk.pronavi.ui.newnavi.component.RGNewQuitNaviComponent
import com.baidu.navisdk.pronavi.ui.newnavi.component.RGNewRoadNameComponent
import com.baidu.navisdk.pronavi.ui.other.RGCommonComponent
import com.baidu.navisdk.pronavi.ui.sdk.RGSDKViewChangeComponent
import com.baidu.navisdk.pronavi.ui.settingpage.RGSettingPageComponent
import com.baidu.navisdk.pronavi.ui.switchroute.RGSwitchRouteComponent
import com.baidu.navisdk.pronavi.ui.ugc.RGGuideFollowComponent
import com.baidu.navisdk.pronavi.ui.ugc.RGUgcComponent
import com.baidu.navisdk.pronavi.ui.ugc.RGUgcGroupComponent
import com.baidu.navisdk.pronavi.ui.ugc.RGUgcReportPanelTalosComponent
import com.baidu.navisdk.pronavi.ui.yaw.RGYawComponent

/**
 * The main UI frame of the guidance page: its components are built in the page's container view on
 * "onCreate" once the frame is created, and it enters its default state (RGDefaultState). initCommonModule adds the components every vehicle type shows;
 * a vehicle's frame adds its own after them.
 */
open class RGDefaultBaseUiFrame(name: String, context: RGUiContext, ownerView: View?) :
    RGUiFrame<RGUiContext>(name, context, ownerView, true) {

    init {
        // the frame's one state, entered once it is created
        addState(RGDefaultState(this))
    }

    open fun initCommonModule() {
        addComponent(RGSDKViewChangeComponent(uiContext))
        addComponent(RGSettingPageComponent(uiContext))
        addComponent(RGNearbySearchComponent(uiContext))
        addComponent(RGMapModeComponent(uiContext))
        addComponent(RGScaleLogoComponent(uiContext))
        addComponent(RGEnterTipsComponent(uiContext))
        addComponent(RGHUDComponent(uiContext))
        addComponent(RGFloatViewComponent(uiContext))
        addComponent(RGUgcGroupComponent(uiContext).apply { addModule(RGUgcComponent(uiContext)); addModule(RGUgcReportPanelTalosComponent(uiContext)) })
        addComponent(RGMockGuideComponent(uiContext))
        addComponent(RGGuideFollowComponent(uiContext))
        addComponent(RGCommonComponent(uiContext))
        addComponent(RGDeviceStateComponent(uiContext))
        addComponent(RGNormalLaneLineComponent(uiContext))
        addComponent(RGEnlargeLaneLineComponent(uiContext))
        addComponent(RGEnlargeRoadMapComponent(uiContext))
        addComponent(RGYawComponent(uiContext))
        addComponent(RGSwitchRouteComponent(uiContext))
        // the page layout's common pieces: buckets, road name, bottom bar, quit and the multi-route tabs
        addComponent(RGLandGuideBelowBucketComponent(uiContext))
        addComponent(RGLeftBucketComponent(uiContext))
        addComponent(RGRightBucketComponent(uiContext))
        addComponent(RGNewRoadNameComponent(uiContext))
        addComponent(RGBottomBarStatusComponent(uiContext))
        addComponent(RGNewQuitNaviComponent(uiContext))
        addComponent(MultiRoute3TabComponent(uiContext))
    }

    override fun onCreate() {
        super.onCreate()
        refreshModules(uiContext.getOrientation(), "onCreate", "normal")
        // the bottom bar's ETA is in place with the page here: its components (the quit button) are built now
        refreshModules(uiContext.getOrientation(), "bottom_eta_init")
    }
}
