/*
 * Plans a running route to 天安门, starts a guidance frame and passes the frame's bind service routes
 * from the phone through API call 589825. The resulting comparison is read from the
 * RGPhoneCarBindM result LiveData. Planning is posted, so the main looper is idled after every
 * calc and every execute. Each call's B value must reach the planner's extra bundle under
 * "route_plan_mrsl", and a new destination's name must reach both the result and the planner's end
 * node.
 */
package com.baidu.navisdk.pronavi.icar.ui.phonebind

import android.os.Looper
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.routeplan.v2.RouteCalcParam
import com.baidu.navisdk.model.datastruct.BNRouteSearchParam
import com.baidu.navisdk.model.datastruct.RoutePlanNode
import com.baidu.navisdk.model.modelfactory.ModelFactory
import com.baidu.navisdk.model.modelfactory.RoutePlanModel
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.PageFrames
import com.baidu.navisdk.pronavi.icar.ui.phonebind.model.RGPhoneCarBindM
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.nplatform.comapi.basestruct.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The car machine takes the route the bound phone sends and reports how it differs from the running one (the page's logic frame's bind service). */
@RunWith(RobolectricTestRunner::class)
class RGPhoneCarBindServiceTest {

    /**
     * Every node has type 1 and no extra data, so only the name and coordinates vary.
     */
    private fun node(name: String, lon: Int, lat: Int) = RoutePlanNode(GeoPoint(lon, lat), 1, name, null)

    /**
     * The phone's start matches the running route's start, so the routes differ at most in their
     * end node.
     */
    private fun phoneRoute(end: RoutePlanNode) = BNRouteSearchParam().apply {
        startNode = node("我的位置", 116300000, 39900000)
        endNode = end
    }

    @Test
    fun thePhonesRouteIsPlannedAndComparedWithTheRunningOne() {
        val model = ModelFactory.getInstance().getModel("RoutePlanModel") as RoutePlanModel
        model.startNode = node("我的位置", 116300000, 39900000)
        model.endNode = node("天安门", 116397000, 39908000)
        // The route is planned and the looper idled before the frame starts, so the frame begins
        // with this route running.
        BNRoutePlaner.getInstance().calcRoute(RouteCalcParam().apply { startNode = model.startNode; endNode = model.endNode }, true)
        shadowOf(Looper.getMainLooper()).idle()
        val frame = PageFrames.start(BNavigatorModel())
        val service = frame.getService<RGPhoneCarBindService<RGLogicContext>>("RGPhoneCarBindService")!!
        val results = frame.context.getModel(RGPhoneCarBindM::class.java).resultLiveData

        // the same route as the running one
        service.execute(Api.obtain().find(589825).setA("s1").setB("mrsl-1")
            .put("cur_route_param", phoneRoute(node("天安门", 116397000, 39908000))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2, 3, 18), results.value!!.let { listOf(it.routeResultType, it.refreshType, it.endNodeIndex) })
        assertEquals("mrsl-1", BNRoutePlaner.getInstance().lastCalcParam.extraBundle.getString("route_plan_mrsl"))

        // another destination
        service.execute(Api.obtain().find(589825).setA("s2").setB("mrsl-2")
            .put("cur_route_param", phoneRoute(node("故宫", 116397500, 39917000))))
        shadowOf(Looper.getMainLooper()).idle()
        // A new destination gives refresh type 1 and end index 17, against 3 and 18 for the same
        // destination, while the result type stays 2.
        assertEquals(listOf(2, 1, 17), results.value!!.let { listOf(it.routeResultType, it.refreshType, it.endNodeIndex) })
        assertEquals("故宫", results.value!!.curEndNodeName)
        assertEquals("故宫", BNRoutePlaner.getInstance().lastCalcParam.endNode.name)
        frame.destroy()
    }
}
