/*
 * Drives the classic and 3D guide-panel view models through a car frame started on a shared model
 * store. Each guide message is sent through the route guider, and the main looper is then idled so
 * the posted delivery runs before the panel value held by the LiveData is read. Guidance starts
 * off, so the first panel shows the preparing state, and setNaviBegin(true) switches the panel to
 * turn data. Highway interchange info lives in the global RouteGuideHolder, keyed by route id and
 * link index, so the teardown clears it along with the frame.
 */
package com.baidu.navisdk.pronavi.data.vm.routeguide

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.Message
import androidx.core.os.bundleOf
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.PageFrames
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.holder.RouteGuideHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guide panels' view models show the guide messages the engine sends into a started car frame. */
@RunWith(RobolectricTestRunner::class)
class GuidePanelViewModelsTest {
    /**
     * One store is passed to both the frame and the UI context, so the view models read the same
     * models the frame fills.
     */
    private val store = BNModelStore()
    private val frame = PageFrames.start(BNavigatorModel(), store)
    private val uiContext = RGUiContext(Robolectric.buildActivity(Activity::class.java).get(), DataCenter.create(), store)
        .also { it.logicFrame = frame }

    /**
     * Delivery is posted to the main looper, so idling it is what makes the LiveData hold the
     * result before any assertion.
     */
    private fun send(what: Int, bundle: Bundle) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, 0, 0, bundle)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun endGuidance() {
        frame.destroy()
        RouteGuideManager.getInstance().setNaviBegin(false)
        // Clears the interchange stored for route r1 at link 5, because the holder outlives this
        // test instance.
        RouteGuideHolder.putHighwayIcInfo("r1", 5, null)
    }

    @Test
    fun theClassicPanelShowsTurnHighwayAndYawing() {
        val vm = uiContext.getViewModel(RGRouteGuideViewVM::class.java)
        // The empty observer keeps the LiveData active for the whole test.
        vm.guideViewLiveData.observeForever {}
        val turn = bundleOf("resid" to 12, "turn_type" to 3, "road_name" to "中山路", "remain_dist" to 300,
            "route_id" to "r1", "link_idx" to 5)

        // Guidance has not begun, so the same turn bundle yields state 6 with the preparing text
        // instead of turn fields.
        send(4100, turn)
        assertEquals(6 to "正在准备导航", vm.guideViewLiveData.value!!.let { it.getGuideState() to it.getStateText() })

        RouteGuideManager.getInstance().setNaviBegin(true)
        send(4100, turn)
        val panel = vm.guideViewLiveData.value!!
        assertEquals(listOf(0, 12, 300), listOf(panel.getGuideState(), panel.getTurnIcon(), panel.getRemainDistance()))
        assertEquals(listOf("后", "右转", "进入", "中山路"),
            listOf(panel.getFrontText(), panel.getBackText(), panel.getActionText(), panel.getRoadName()))

        // on a highway the exit comes from the link's interchange; it leads elsewhere than the direction
        RouteGuideHolder.putHighwayIcInfo("r1", 5, bundleOf("id" to "G4", "name" to "杜家坎出口"))
        // The interchange is found by the route_id r1 and link_idx 5 that the last turn bundle
        // carried, and its id G4 is shown as "编号G4".
        send(4146, bundleOf("highway_name" to "京港澳高速", "direction_name" to "石家庄", "guide_text" to "靠右"))
        val highway = vm.guideViewLiveData.value!!
        assertEquals(listOf(5, "编号G4", "杜家坎出口", "往", "方向"), listOf(highway.getGuideState(), highway.getIcCode(),
            highway.getExitName(), highway.getActionText(), highway.getDirectionText()))

        // Yawing arrives through the route-guide listeners rather than as a message, so the looper
        // is idled on its own here.
        BNRouteGuider.getInstance().notifyRouteGuideListeners { it.onRoutePlanYawing(Message.obtain()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6 to "已偏航，正在重新规划路线", vm.guideViewLiveData.value!!.let { it.getGuideState() to it.getStateText() })
    }

    @Test
    fun the3DPanelShowsTheTurnAndTheExitLegsProgress() {
        val vm = uiContext.getViewModel(RGGuidePanel3DViewVM::class.java)
        vm.getGuideViewLiveData().observeForever {}
        RouteGuideManager.getInstance().setNaviBegin(true)

        // Without broad_type the 3D panel is type 0, and the distance 300 is rendered into the
        // prefix as "300米".
        send(4100, bundleOf("resid" to 12, "road_name" to "中山路", "remain_dist" to 300))
        val turn = vm.getGuideViewLiveData().value!!
        assertEquals(listOf(0, 12), listOf(turn.panelType, turn.iconRes))
        assertEquals(listOf("300米", "后", "进入", "中山路"),
            listOf(turn.turnPrefix, turn.turnSuffix, turn.leadText, turn.secondaryText))

        // leaving the main road: progress is measured against the leg's first distance
        send(4100, bundleOf("resid" to 12, "road_name" to "辅路", "remain_dist" to 800, "broad_type" to 1,
            "exit_road_name" to "五道口"))
        // Progress is (800 - 200) / 800 = 0.75. Here 800 is the first distance seen on this exit
        // leg and 200 is the current one.
        send(4100, bundleOf("resid" to 12, "road_name" to "辅路", "remain_dist" to 200, "broad_type" to 1,
            "exit_road_name" to "五道口"))
        val exit = vm.getGuideViewLiveData().value!!
        assertEquals(1, exit.panelType)
        assertEquals(0.75f, exit.progress, 0.001f)
        // The exit name is shown after "出口" and two spaces, while the ordinary road name moves to
        // secondaryText.
        assertEquals("出口  五道口", exit.roadName)
        assertTrue(exit.turnPrefix == "200米" && exit.secondaryText == "辅路")
    }
}
