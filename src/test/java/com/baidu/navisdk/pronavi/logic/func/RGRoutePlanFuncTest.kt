/*
 * Plans a running route from 我的位置 to 天安门, starts a guidance frame on it and drives the frame's
 * RGRoutePlanFunc through recalculation and via and destination changes. Each change is checked
 * against the planner's last calc parameters, read as start, via and end names. A route-plan
 * listener records every type reported. Adding a fourth via is refused with a toast and no new
 * planning session. After each test the listener is removed and the frame destroyed.
 */
package com.baidu.navisdk.pronavi.logic.func

import android.os.Bundle
import android.os.Looper
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.comapi.routeplan.v2.RouteCalcParam
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.model.datastruct.RoutePlanNode
import com.baidu.navisdk.model.modelfactory.ModelFactory
import com.baidu.navisdk.model.modelfactory.RoutePlanModel
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.PageFrames
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.navisdk.pronavi.logic.func.routeplan.RGRoutePlanFunc
import com.baidu.nplatform.comapi.basestruct.GeoPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The guidance page's route-plan func, as its logic frame registers it, over the route planner stand-in: recalculation, via points and destination. */
@RunWith(RobolectricTestRunner::class)
class RGRoutePlanFuncTest {

    private lateinit var frame: RGBaseLogicFrame
    private lateinit var func: RGRoutePlanFunc<RGLogicContext>
    /**
     * Route-plan types reported to the listener, in arrival order.
     */
    private val plans = ArrayList<Int>()
    private val listener = object : BNRoutePlanListenerV2 {
        override fun onRoutePlan(type: Int, subType: Int, routePlanListener: RoutePlanListener?, bundle: Bundle?) {
            plans.add(type)
        }
    }

    /**
     * Builds type-1 nodes with a uid. The start's uid is empty, while vias and the destination
     * carry their own.
     */
    private fun node(name: String, lon: Int, lat: Int, uid: String) = RoutePlanNode(GeoPoint(lon, lat), 1, name, null).apply { this.uid = uid }

    /**
     * Names of the last planned route in order: start, each via, then end.
     */
    private fun plannedNames(): List<String?> {
        val param = BNRoutePlaner.getInstance().lastCalcParam
        return listOf(param.startNode.name) + param.viaNodes.map { it.name } + param.endNode.name
    }

    @Before
    fun setUp() {
        val model = ModelFactory.getInstance().getModel("RoutePlanModel") as RoutePlanModel
        model.startNode = node("我的位置", 116300000, 39900000, "")
        model.endNode = node("天安门", 116397000, 39908000, "end1")
        // guidance runs along start -> end
        BNRoutePlaner.getInstance().calcRoute(RouteCalcParam().apply { startNode = model.startNode; endNode = model.endNode }, true)
        shadowOf(Looper.getMainLooper()).idle()
        // The frame starts after the route exists, so it takes over the running start-to-end
        // route.
        frame = PageFrames.start(BNavigatorModel())
        func = frame.getFunc("RGRoutePlanFunc")!!
        // The listener is added after the initial calc, so only plans made by the func are
        // recorded.
        BNRoutePlaner.getInstance().addRouteResultListener(listener)
    }

    @After
    fun tearDown() {
        BNRoutePlaner.getInstance().removeRouteResultListener(listener)
        frame.destroy()
    }

    @Test
    fun recalculateThenAddChangeAndDeleteViaPointsAndDestination() {
        // refreshRoute replans the same two nodes, and once the looper is idled one plan of type 2
        // has been reported.
        assertTrue(func.refreshRoute())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("我的位置", "天安门"), plannedNames())
        assertEquals(listOf(2), plans)

        assertTrue(func.addViaNode(GeoPoint(116350000, 39950000), "加油站", "via1"))
        assertEquals(listOf("我的位置", "加油站", "天安门"), plannedNames())

        var destChanged = 0
        func.registerDestChangeListener(object : RGRoutePlanFunc.DestChangeListener {
            override fun onDestChanged() { destChanged++ }
        })
        // Changing the destination keeps the via and notifies the registered listener once. It
        // also stores the new end both in the settings and as destMainPoiNode.
        assertTrue(func.changeDestNode("故宫", GeoPoint(116397500, 39917000), "end2"))
        assertEquals(listOf("我的位置", "加油站", "故宫"), plannedNames())
        assertEquals(1, destChanged)
        assertEquals("故宫", BNSettingManager.getEndNode().name)
        assertEquals("故宫", func.destMainPoiNode!!.name)

        // the via is found again by uid in the planner's node list
        assertTrue(func.deleteViaNode(node("加油站", 116350000, 39950000, "via1")))
        assertEquals(listOf("我的位置", "故宫"), plannedNames())
        shadowOf(Looper.getMainLooper()).idle()
        // Adding, changing and deleting each report another plan of type 2, making four in all
        // once the looper is idled.
        assertEquals(listOf(2, 2, 2, 2), plans)
    }

    @Test
    fun aFourthViaPointIsRefused() {
        val vias = arrayListOf(
            node("A", 116310000, 39910000, "a"), node("B", 116320000, 39920000, "b"), node("C", 116330000, 39930000, "c"),
        )
        // Three vias go in as one list and are accepted.
        assertTrue(func.addViaNode(vias))
        // A refused add must leave this session id unchanged, showing that no new plan was
        // started.
        val sessionBefore = BNRoutePlaner.getInstance().sessionId

        assertFalse(func.addViaNode(GeoPoint(116340000, 39940000), "D", "d"))
        assertEquals(sessionBefore, BNRoutePlaner.getInstance().sessionId)
        assertEquals("途经点添加超过最大限制", ShadowToast.getTextOfLatestToast())
    }
}
