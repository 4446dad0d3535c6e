/*
 * Checks the car page's bottom components by opening the page, driving each component through
 * engine messages, api calls or model and view-model values, and reading the views, speech texts
 * and panels that result. A new page is opened for every test and torn down afterwards. Singleton
 * state that a test touches is reset in tearDown. Where a component reacts through posted work,
 * the main looper is idled before the assertions.
 */
package com.baidu.navisdk.pronavi.ui

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.data.HighwayPlayData
import com.baidu.navisdk.pronavi.data.ParkingTipShowData
import com.baidu.navisdk.pronavi.data.RouteRemainData
import com.baidu.navisdk.pronavi.data.model.RGHighwayM
import com.baidu.navisdk.pronavi.data.model.RGNaviStateM
import com.baidu.navisdk.pronavi.data.model.multiroute.RGMultiRouteTabM
import com.baidu.navisdk.pronavi.data.vm.RGNewBottomBarVM
import com.baidu.navisdk.pronavi.data.vm.RGParkingTipVM
import com.baidu.navisdk.pronavi.ui.bucket.RGBaseBucketComponent
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.parktip.BNNormalParkingTipPanel
import com.baidu.navisdk.pronavi.ui.multiRoute.MultiRouteTabBar
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGCurRoadNameView
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener
import com.baidu.navisdk.uiframe.UiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The car page's bottom components: road name, bottom bar status, quit, multi-route tabs and the parking tip bucket item. */
@RunWith(RobolectricTestRunner::class)
class BottomBarComponentsTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own freshly opened
     * car page and its own ui context.
     */
    private val controller = Pages.open(Pages.car())
    private val uiContext = Pages.uiContext()

    @After
    fun tearDown() {
        // The page is driven through its full lifecycle so its components release what they hold.
        // The singleton flags, the highway TTS time and notification 10086 are then reset so the
        // next test starts from default values.
        controller.pause().stop().destroy()
        RouteGuideManager.getInstance().setHasCalcRoute(false)
        RouteGuideFSM.getInstance().setFullViewByUser(false)
        BNSettingManager.putHighwayPlayTtsTime(0)
        RGPanelController.getInstance().hideOperableNotification(10086)
    }

    /**
     * Looks a component up by its registered name in the page's api center. The cast throws if the
     * name resolves to something that is not a UiModule.
     */
    private fun component(name: String): UiModule<*> = uiContext.getApiCenter().getComponent(name) as UiModule<*>

    /**
     * Runs every task already posted to the main looper. Observers and components that post their
     * work only react after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theEnginesCurrentRoadNameShows() {
        // Api 11111 returns the road-name view as its data. The double-bang throws if the
        // component gives no result.
        val roadName = component("RGNewRoadNameComponent").execute(Api.obtain().find(11111))!!.data as RGCurRoadNameView

        // The bundle carries both road_name and cur_road_name, and the view is expected to show
        // cur_road_name, so that key takes precedence in message 4100.
        Pages.send(4100, obj = bundleOf("road_name" to "中山路", "remain_dist" to 300, "cur_road_name" to "人民路"))
        assertTrue(roadName.isShowing)
        assertEquals("人民路", roadName.text.toString())

        // Message 4108 with only road_name replaces the shown name directly.
        Pages.send(4108, obj = bundleOf("road_name" to "建设路"))
        assertEquals("建设路", roadName.text.toString())
    }

    @Test
    fun enteringASmartHighwayIsAnnounced() {
        val highway = uiContext.getModel(RGHighwayM::class.java)
        // The play data must be set before the state changes, because entering the state is what
        // announces it.
        highway.setPlayData(HighwayPlayData("您已进入智慧高速"))

        highway.setState(RGHighwayM.HighwayState.ENTER)
        idle()

        // Only the most recent spoken text is checked, so speech from earlier in the page's start
        // does not matter.
        assertEquals("您已进入智慧高速", TTSPlayerControl.getSpokenTexts().last())
    }

    @Test
    fun theBottomBarShowsTheLoadingProgress() {
        val root = FrameLayout(controller.get())
        // Api 10103 hands the component the root view group it fills. It must run before 10107, or
        // the status view has no parent to be found in.
        uiContext.getApiCenter().target("RGBottomBarStatusComponent").api(10103).putParam("root_view_group", root).call()

        uiContext.getApiCenter().target("RGBottomBarStatusComponent").api(10107)
            .putParam("show_type", 1).putParam("show_text", "正在加载").call()

        // The status view is read as the first child of the root passed in above.
        val status = root.getChildAt(0) as TextView
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals("正在加载", status.text.toString())
        // while the status shows, the bottom bar does not scroll
        assertEquals(true, uiContext.getViewModel(RGNewBottomBarVM::class.java).getForbidScrollViewModel().value)
    }

    @Test
    fun quittingAsksForConfirmationFirst() {
        // Counts quit callbacks, so the test can prove that the quit waits for the confirmation.
        var quit = 0
        uiContext.setViewCallback(object : OnRGSubViewListener {
            override fun onQuitNavi() {
                quit++
            }
        })

        // Asking to quit only opens operable notification 10086. The quit callback count stays 0
        // until the confirm button is clicked.
        uiContext.getApiCenter().target("RGNewQuitNaviComponent").api(7005).putParam("need_reset_time_out", true).call()
        val confirm = RGPanelController.getInstance().getOperableNotification(10086)
        assertEquals("是否退出导航？", confirm.mainTitle)
        assertEquals(0, quit)

        confirm.clickConfirm()
        assertEquals(1, quit)
    }

    /**
     * Builds route data whose mrsl is derived from the id. For example, id "b" gives "mrsl_b",
     * which the tab tap test expects the route planner to select.
     */
    private fun route(id: String, time: String) = RouteRemainData().apply {
        routeId = id
        routeMrsl = "mrsl_$id"
        remainTime = time
    }

    private fun showTabs(): MultiRouteTabBar {
        // The FSM flag and the navigation-state model are both set to full view before the tab
        // data arrives. The looper is then idled so the tab component has built its bar before its
        // content view is read.
        RouteGuideFSM.getInstance().setFullViewByUser(true)
        uiContext.getModel(RGNaviStateM::class.java).isFullViewState.value = true
        uiContext.getModel(RGMultiRouteTabM::class.java).updateTabData(listOf(route("a", "20分钟"), route("b", "25分钟")))
        idle()
        return component("MultiRoute3Tab").contentView as MultiRouteTabBar
    }

    @Test
    fun theFullViewShowsATabPerRoute() {
        val tabs = showTabs()

        assertEquals(View.VISIBLE, controller.get().findViewById<View>(com.baidu.navisdk.embed.R.id.bnav_3tab_container).visibility)

        // Two routes yield three children, with the tabs at indices 0 and 2. Index 1 is therefore
        // not a route tab, and tab lookups must skip it.
        assertEquals(3, tabs.childCount)
        assertEquals("20分钟", (tabs.getChildAt(0) as TextView).text.toString())
        assertEquals("25分钟", (tabs.getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun tappingAnotherTabSelectsItsRoute() {
        val tabs = showTabs()

        // Clicking child 2, the second route's tab, selects route "b". Its mrsl, "mrsl_b", is what
        // the planner reports.
        tabs.getChildAt(2).performClick()

        assertEquals("mrsl_b", BNRoutePlaner.getInstance().selectedMrsl)
    }

    @Test
    fun theDestinationParkingTipShowsInTheLeftBucketAndIsAnnounced() {
        // A calculated route is set first, so the parking tip has a route to attach to.
        RouteGuideManager.getInstance().setHasCalcRoute(true)
        val vm = uiContext.getViewModel(RGParkingTipVM::class.java)
        vm.destParkingTipShowData.value = ParkingTipShowData().apply { broadcastContent = "目的地附近有停车场" }

        vm.updateParkingTipIsShow(true)
        idle()

        val bucket = component("RGLeftBucketComponent") as RGBaseBucketComponent<*>
        // The tip is found in the left bucket under item id 114. The double-bang fails the test if
        // the bucket did not build that item.
        val tip = bucket.findBucketItem(114, BNNormalParkingTipPanel::class.java)!!
        assertEquals(View.VISIBLE, tip.view.visibility)
        assertEquals("目的地附近有停车场", TTSPlayerControl.getSpokenTexts().last())
    }
}
