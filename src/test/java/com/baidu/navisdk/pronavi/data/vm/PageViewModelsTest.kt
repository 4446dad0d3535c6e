/*
 * Every test works on one RGUiContext over a fresh BNModelStore. It writes to a model fetched by
 * class with getModel, then reads the matching view model fetched with getViewModel. The
 * observeForever calls keep each LiveData active so that its derived value is actually computed.
 * Tests that change singletons (RouteGuideFSM, the top state) reset them in finally.
 */
package com.baidu.navisdk.pronavi.data.vm

import android.app.Activity
import android.os.Bundle
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.context.business.BusinessContext
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.model.datastruct.ScrollStatus
import com.baidu.navisdk.model.datastruct.destrec.DestRecBoardData
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.data.model.HudEventModel
import com.baidu.navisdk.pronavi.data.model.ParkViewModel
import com.baidu.navisdk.pronavi.data.model.RGCommonM
import com.baidu.navisdk.pronavi.data.model.RGCurRoadM
import com.baidu.navisdk.pronavi.data.model.RGDialogsM
import com.baidu.navisdk.pronavi.data.model.RGHighServicePanelM
import com.baidu.navisdk.pronavi.data.model.RGIntervalSpeedModel
import com.baidu.navisdk.pronavi.data.model.RGNaviStateM
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.data.model.RGSettingsM
import com.baidu.navisdk.pronavi.data.model.RGSwitchRouteM
import com.baidu.navisdk.pronavi.data.model.SpeedModel
import com.baidu.navisdk.pronavi.data.model.YawModel
import com.baidu.navisdk.pronavi.data.vm.multiroute.RGMultiRouteTabVM
import com.baidu.navisdk.pronavi.newenergy.logic.data.RGCsTipData
import com.baidu.navisdk.pronavi.newenergy.logic.data.model.RGChargeStationVM
import com.baidu.navisdk.pronavi.newenergy.logic.data.vm.RGChargeStationViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.model.RGDestinationEtaModel
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The guidance page's view models, made by class from its UI context, show what the page's models hold. */
@RunWith(RobolectricTestRunner::class)
class PageViewModelsTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own context and
     * store; the activity is built but never created.
     */
    private val uiContext = RGUiContext(Robolectric.buildActivity(Activity::class.java).get(), DataCenter.create(), BNModelStore())

    @Test
    fun tipsDialogsAndBarsFollowTheirModels() {
        val common = uiContext.getModel(RGCommonM::class.java)
        val commonVM = uiContext.getViewModel(RGCommonVM::class.java)
        // Without an active observer the Bluetooth tip LiveData would not follow the model, and
        // the value read below would be missing.
        commonVM.getBlueToothTipLD().observeForever {}
        // a tunnel ahead (type 1) shows the Bluetooth tip with its text
        common.blueToothTipM.value = RGCommonM.RGBlueToothTipM(true, 1)
        val tip = commonVM.getBlueToothTipLD().value!!
        assertTrue(tip.isShow)
        assertEquals("途径隧道，建议开启蓝牙体验增强定位", tip.showTip)
        // Clearing the model still leaves a tip value, now with isShow false, so the non-null
        // assertion holds.
        common.blueToothTipM.value = null
        assertFalse(commonVM.getBlueToothTipLD().value!!.isShow)
        // each of the view model's route flags is the model's flag of that name
        assertSame(common.isRPSuccess, commonVM.isRPSuccess)
        assertSame(common.isRouteChange, commonVM.isRouteChange)

        // the dialogs service's hide-all request reaches the dialogs view model
        uiContext.getModel(RGDialogsM::class.java).hideAllDialog.value = true
        // hideAllDialogs is nullable, hence the safe call; its value must be true.
        assertEquals(true, uiContext.getViewModel(RGDialogsVM::class.java).hideAllDialogs?.value)

        // the exit button follows the bottom bar's scroll state
        uiContext.getViewModel(RGNewBottomBarVM::class.java).updateBottomStatusChangeModel(ScrollStatus.TOP)
        assertEquals(ScrollStatus.TOP, uiContext.getViewModel(RGNewExitBtnViewVM::class.java).quiteViewChangeModel.value)
    }

    @Test
    fun highwayPanelsShowTheModelsServiceAreas() {
        val settings = uiContext.getModel(RGSettingsM::class.java)
        val panelView = uiContext.getViewModel(RGHighServicePanelViewVM::class.java)
        panelView.getIsShowPanelLD().observeForever {}
        // Hiding through the settings model makes isShowPanel false; clearing the hide makes it
        // true.
        settings.updateHighServicePanelHide(true)
        assertFalse(panelView.isShowPanel())
        settings.updateHighServicePanelHide(false)
        assertTrue(panelView.isShowPanel())

        // the panel lists the first two service areas the model gives the UI
        val panel = uiContext.getViewModel(RGHighServicePanelVM::class.java)
        panel.getHighServiceAreaShowListLiveData().observeForever {}
        val areas = arrayListOf(BNServiceAreaBean(), BNServiceAreaBean(), BNServiceAreaBean())
        // Three service areas go in; only the first two are expected in the show list.
        uiContext.getModel(RGHighServicePanelM::class.java).getServiceAreaList().value = areas
        assertEquals(areas.take(2), panel.getHighServiceAreaShowList())

        // the map mode the settings model holds
        settings.updateMapMode(2)
        val settingsVM = uiContext.getViewModel(RGSettingsVM::class.java)
        assertEquals(2, settingsVM.mapModeLiveData.value)
    }

    @Test
    fun speedCameraYawAndRouteSwitchComeFromTheirModels() {
        val intervalSpeed = uiContext.getModel(RGIntervalSpeedModel::class.java)
        val intervalVM = uiContext.getViewModel(RGIntervalSpeedViewVM::class.java)
        intervalVM.getIntervalSpeedLiveData()!!.observeForever {}
        // With the remaining distance updated to 1500 m it is shown in kilometres as "1.5"; at 800
        // m it stays in metres as "800".
        intervalSpeed.showCameraOutMap(100, 5000, 90)
        intervalSpeed.updateCameraOutMap(1500, 110)
        val shown = intervalVM.getIntervalSpeedLiveData()!!.value!!
        assertEquals("1.5" to "剩余公里", shown.remainDist to shown.remainDistUnit)
        // an average above the section's limit is speeding
        assertTrue(shown.isOverSpeed())
        assertEquals(R.color.nsdk_interval_avge_over_speed_color, shown.averageSpeedColor)
        // shown was read before this update and is asserted again, so the test expects the view
        // model to update that same object in place.
        intervalSpeed.updateCameraOutMap(800, 95)
        assertEquals("800" to "剩余米", shown.remainDist to shown.remainDistUnit)
        assertFalse(shown.isOverSpeed())
        assertEquals(true, intervalVM.isShow.value)

        val yawVM = uiContext.getViewModel(YawViewModel::class.java)
        yawVM.yawStatus.observeForever {}
        // The yaw status number passes through to the view model unchanged.
        uiContext.getModel(YawModel::class.java).getYawStatusLiveData().value = 65
        assertEquals(65, yawVM.yawStatus.value)

        val switchVM = uiContext.getViewModel(SwitchRouteViewModel::class.java)
        switchVM.getSwitchRouteData().observeForever {}
        val route = Bundle().apply { putInt("routeIndex", 1) }
        uiContext.getModel(RGSwitchRouteM::class.java).getRouteLiveData().value = route
        // assertSame: the switch-route data carries the model's Bundle itself.
        assertSame(route, switchVM.getSwitchRouteData().value!!.bundle)
    }

    @Test
    fun theSpeedViewShowsTheSpeedModelUnlessThe3DPanelHidesIt() {
        val speed = uiContext.getModel(SpeedModel::class.java)
        val speedVM = uiContext.getViewModel(SpeedViewModel::class.java)
        speedVM.speedShowLiveData.observeForever {}
        speedVM.isShowLiveData.observeForever {}
        speed.updateCurLimitSpeed(100)
        // The limit is 100 and the higher limit 110, so a shown speed of 112 exceeds both.
        speed.updateCurSuperLimitSpeed(110)
        // the engine's speed (m/s) as the model converts it: 1/32 m/s gives 112
        speed.updateCurSpeed(1 / 32.0)
        val shown = speedVM.speedShowLiveData.value!!
        assertEquals("112", shown.speedContent)
        assertTrue(shown.isOverSpeed && shown.isSuperOverSpeed)
        // Half the earlier speed is below both limits; the earlier shown object is again expected
        // to change in place.
        speed.updateCurSpeed(1 / 64.0)
        assertFalse(shown.isOverSpeed || shown.isSuperOverSpeed)
        // hidden by the engine: the speed shows as dashes
        speed.updateSpeedVisibilityByEngine(false)
        // Here the value is re-read rather than using shown, and the content becomes dashes.
        assertEquals("--", speedVM.speedShowLiveData.value!!.speedContent)

        // guide panel mode 2 (the 3D panel shows the speed itself) hides the speed view, others show it
        val routeGuide = uiContext.getModel(RGRouteGuideM::class.java)
        routeGuide.updateGuidePanelMode(2)
        assertEquals(false, speedVM.isShowLiveData.value)
        routeGuide.updateGuidePanelMode(3)
        assertEquals(true, speedVM.isShowLiveData.value)
    }

    @Test
    fun theEtaBarShowsTheDestinationEta() {
        val etaVM = uiContext.getViewModel(RGEtaVM::class.java)
        etaVM.getDestShowLiveData().observeForever {}
        // The arrival time is 8:30 today in local time, so the formatted text does not depend on
        // the test's date.
        val arrive = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 30)
        }.timeInMillis
        uiContext.getModel(HudEventModel::class.java).getDestinationEtaData().value =
            RGDestinationEtaModel(12500, 3900, arrive, 7)
        val dest = etaVM.getDestShowLiveData().value!!
        assertEquals("12.5公里" to "1小时5分钟", dest.remainDistS to dest.remainTimeS)
        assertEquals("08:30到达" to 7, dest.arriveTimeS to dest.trafficLight)
        // The Chinese form drops the leading zero that the "08:30" form keeps.
        assertEquals("8点30分到达", etaVM.getArriveTimeChineseString())
    }

    @Test
    fun theMultiRouteTabShowsInTheFullViewTheUserAskedFor() {
        val tabVM = uiContext.getViewModel(RGMultiRouteTabVM::class.java)
        tabVM.getMultiTabShowLiveDate().observeForever {}
        tabVM.otherHideMultiTab.observeForever {}
        // The full-view-by-user flag lives on the RouteGuideFSM singleton and is reset in finally.
        RouteGuideFSM.getInstance().setFullViewByUser(true)
        try {
            uiContext.getModel(RGNaviStateM::class.java).isFullViewState.value = true
            assertTrue(tabVM.isMultiRouteTabCanShow())
            // entering the full view asks the multi-route service (69633) for its routes
            assertTrue("RGMultiRouteService:69633" in RouteGuideManager.getInstance().getContext().getServiceCenter().getSentMessages())
            // a notification on screen hides the tab
            tabVM.setNotificationShow(true)
            // The notification sets otherHideMultiTab, which is why the tab can no longer show.
            assertEquals(true, tabVM.otherHideMultiTab.value)
            assertFalse(tabVM.isMultiRouteTabCanShow())
            tabVM.setNotificationShow(false)
            // leaving the full view hides it too
            uiContext.getModel(RGNaviStateM::class.java).isFullViewState.value = false
            assertFalse(tabVM.isMultiRouteTabCanShow())
        } finally {
            RouteGuideFSM.getInstance().setFullViewByUser(false)
        }
    }

    @Test
    fun theRoadNameShowsTheModelsRoadUntilATunnelOrTheNotifyPanel() {
        val curRoad = uiContext.getModel(RGCurRoadM::class.java)
        val vm = uiContext.getViewModel(CurRoadNameVM::class.java)
        vm.getIsShowRoadNameLiveData().observeForever {}
        curRoad.updateCurRoadName("京藏高速")
        assertEquals("京藏高速", vm.getCurShowDataLV().value!!.roadName)
        assertEquals(true, vm.getIsShowRoadNameLiveData().value)
        // a tunnel outranks the road name and tells the distance to its exit, rounded to 100 m
        curRoad.updateCurRoadTunnel(true, 1250)
        // Type 3 is the tunnel entry; 1250 m is shown as 1.3 km, and ending the tunnel switches
        // back to type 1, the road name.
        assertEquals(3, vm.getCurShowDataLV().value!!.type)
        assertEquals("距隧道出口1.3公里", vm.getCurShowDataLV().value!!.any.toString())
        curRoad.updateCurRoadTunnel(false, 0)
        assertEquals(1, vm.getCurShowDataLV().value!!.type)
        // the notification panel hides the road name
        vm.updateVisibility(true)
        assertEquals(false, vm.getIsShowRoadNameLiveData().value)
    }

    @Test
    fun theContinueViewShowsWhileBrowsingUnlessTheStatusComponentHasAResult() {
        // The top state is set on the FSM singleton so the continue view applies; it is reset to
        // "" in finally.
        RouteGuideFSM.getInstance().setTopState("BrowseMap")
        try {
            val vm = uiContext.getViewModel(RGNewContinueViewVM::class.java)
            vm.getContinueViewVisibleModel().observeForever {}
            uiContext.getViewModel(RGNewBottomBarVM::class.java).updateBottomStatusChangeModel(ScrollStatus.BOTTOM)
            assertEquals(true, vm.getContinueViewVisibleModel().value)
            // the bottom bar's status component answers api 10105 with a result: no continue view
            val result = Bundle().apply { putBoolean("resultA", true) }
            // The stub component answers only api 10105, with a bundle whose "resultA" is true;
            // for any other id it returns null.
            uiContext.getApiCenter().registerComponent("RGBottomBarStatusComponent", BusinessContext.Component { id ->
                if (id == 10105) BusinessContext.Api { result } else null
            })
            // Even when asked to show, the continue view stays hidden because the status component
            // returned a result.
            vm.updateContinueViewVisibleModel(true)
            assertEquals(false, vm.getContinueViewVisibleModel().value)
        } finally {
            RouteGuideFSM.getInstance().setTopState("")
        }
    }

    @Test
    fun theHighwayTipJoinsTheFirstChargeBoardOnceWhenTheSameDataIsShownAgain() {
        val vm = uiContext.getViewModel(RGChargeStationViewVM::class.java)
        vm.chargeStationShowData.observeForever {}
        val board = DestRecBoardData().apply { elements.add(DestRecElementData(101, "3")) }
        repeat(2) {
            // The same tip with one board of one element is sent twice: type 1 at 500 m.
            uiContext.getModel(RGChargeStationVM::class.java).updateChargeStationData(RGCsTipData().apply { type = 1; distance = 500; rectBoardDataList = listOf(board) })
        }
        // The first board ends with two elements, so the tip is joined once and not once per
        // update.
        assertEquals(2, vm.chargeStationShowData.value!!.boardDataList[0].elements.size)
    }

    @Test
    fun parkingTipHidesWhenTheParkViewShows() {
        val tipVM = uiContext.getViewModel(RGParkingTipVM::class.java)
        tipVM.parkingTipIsShow.observeForever {}
        tipVM.updateParkingTipIsShow(true)
        assertTrue(tipVM.getIsShowPanel())
        // the park view showing hides the destination parking tip
        uiContext.getModel(ParkViewModel::class.java).parkShowing.value = true
        assertFalse(tipVM.getIsShowPanel())
    }
}
