/*
 * Feeds the route-guide model directly and reads what the floating panel's view model derives from
 * it. There is no frame and no looper idling, so each update is checked right after it is made.
 * Whether guidance has begun decides between the preparing panel (type 6) and turn data (type 0).
 * The teardown turns guidance back off so later tests start from the preparing state.
 */
package com.baidu.navisdk.pronavi.data.vm.routeguide

import android.app.Activity
import android.os.Bundle
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.data.vm.routeguide.floatview.RGFloatViewRouteGuideVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The floating guide panel shows the guide the route-guide model holds. */
@RunWith(RobolectricTestRunner::class)
class RGFloatViewRouteGuideVMTest {
    /**
     * A fresh store per test instance means the model and the view model start empty.
     */
    private val uiContext = RGUiContext(Robolectric.buildActivity(Activity::class.java).get(), DataCenter.create(), BNModelStore())

    @After
    fun endGuidance() {
        RouteGuideManager.getInstance().setNaviBegin(false)
    }

    @Test
    fun theFloatingPanelShowsTheNextTurnsDistanceAndRoad() {
        val vm = uiContext.getViewModel(RGFloatViewRouteGuideVM::class.java)
        // The empty observer keeps the LiveData active so each model update reaches its value.
        vm.getGuideViewLiveData().observeForever {}
        val routeGuide = uiContext.getModel(RGRouteGuideM::class.java)

        // before guidance begins (and with no route plan) the panel shows it is preparing
        routeGuide.updateNormalGuideData(Bundle().apply { putInt("remain_dist", 350) })
        // No guidance has begun, so the remaining distance is ignored and only the loading text is
        // shown.
        assertEquals(6 to "正在准备导航", vm.getGuideViewLiveData().value!!.let { it.getPanelType() to it.getLoadingText() })

        RouteGuideManager.getInstance().setNaviBegin(true)
        routeGuide.updateNormalGuideData(Bundle().apply {
            putInt("resid", 5)
            putInt("remain_dist", 350)
            putString("cur_road_name", "中关村大街")
        })
        val turn = vm.getGuideViewLiveData().value!!
        assertEquals(0, turn.getPanelType())
        // a turn: the distance's unit reads "米后" (in 350 m)
        assertEquals(Triple("350", "米后", "中关村大街"), Triple(turn.getDistanceValue(), turn.getDistanceUnit(), turn.getRoadName()))

        // along the road: a plain distance
        routeGuide.updateNormalGuideData(Bundle().apply {
            // 1500 is shown as "1.5" with the unit "公里". The bundle carries no cur_road_name, so
            // the road name falls back to "无名路".
            putInt("remain_dist", 1500)
            putBoolean("is_along", true)
        })
        val along = vm.getGuideViewLiveData().value!!
        assertEquals(Triple("1.5", "公里", "无名路"), Triple(along.getDistanceValue(), along.getDistanceUnit(), along.getRoadName()))
    }
}
