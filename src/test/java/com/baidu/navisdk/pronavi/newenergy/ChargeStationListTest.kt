/*
 * Opens the new-energy page and drives its charge-station list component by api id through the
 * page's api center. Before each test a route plan model gets a start and end node and a route is
 * calculated, so a picked station has a route to join. One test checks that picking a station
 * returns true, recalculates with the station as the only via node and records the FSM event
 * leaving the dynamic-layer state. The other test opens the list container with a uid, checks that
 * the list reports itself shown, then hides it.
 */
package com.baidu.navisdk.pronavi.newenergy

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.routeplan.v2.RouteCalcParam
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.RoutePlanNode
import com.baidu.navisdk.model.modelfactory.ModelFactory
import com.baidu.navisdk.model.modelfactory.RoutePlanModel
import com.baidu.navisdk.poisearch.model.PoiSearchModel
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.talos.playground.container.BMTalosRootContainer
import com.baidu.nplatform.comapi.basestruct.GeoPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new-energy page's charge-station list (a Talos page): its api calls through the page. */
@RunWith(RobolectricTestRunner::class)
class ChargeStationListTest {

    /**
     * Builds a plan node at the given integer coordinates. The second constructor argument is
     * fixed at 1.
     */
    private fun node(name: String, lon: Int, lat: Int) = RoutePlanNode(GeoPoint(lon, lat), 1, name, null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        val model = ModelFactory.getInstance().getModel("RoutePlanModel") as RoutePlanModel
        model.startNode = node("我的位置", 116300000, 39900000)
        model.endNode = node("天安门", 116397000, 39908000)
        // Calculates a route from the model's two nodes and idles, so a route exists before a
        // station is added.
        BNRoutePlaner.getInstance().calcRoute(RouteCalcParam().apply { startNode = model.startNode; endNode = model.endNode }, true)
        idle()
    }

    @After
    fun tearDown() {
        // Removes the station added as a via node by its uid, so the next test starts without it.
        PoiSearchModel.getInstance().deleteViaNode(GeoPoint(11635000, 3995000), "cs1")
    }

    @Test
    fun aChargeStationPickedInTheListBecomesAViaPoint() {
        val controller = Pages.open(Pages.newEnergy())
        val via = mapOf("uid" to "cs1", "name" to "充电站", "point_x" to "116.35", "point_y" to "39.95")

        // Api 4 takes the station as a string map under paramA. It returns a result whose data is
        // true when the station was added.
        val added = Pages.uiContext().getApiCenter().target("RGChargeStationListComponent").api(4).putParam("paramA", via).call()
        idle()

        assertEquals(true, added!!.data)
        // The last calculation parameters show the station as the only via node, by name.
        val param = BNRoutePlaner.getInstance().lastCalcParam
        assertEquals(listOf("充电站"), param.viaNodes.map { it.name })
        assertEquals("退出动态图层状态", RouteGuideFSM.getInstance().runEvents.last())
        // Drives the activity controller through pause, stop and destroy to close the page.
        controller.pause().stop().destroy()
    }

    @Test
    fun theListOpensItsTalosPageInTheListContainerAndCloses() {
        val controller = Pages.open(Pages.newEnergy())
        val container = controller.get().findViewById<ViewGroup>(R.id.navi_rg_new_energy_charge_list_layout)

        // Call 1 with a uid shows the container and puts a root container in it whose bundle
        // carries that uid. Call 3 reports whether the list is shown, and call 2 hides it.
        Pages.call("RGChargeStationListComponent", 1, Bundle().apply { putString("uid", "cs1") })

        assertEquals(View.VISIBLE, container.visibility)
        val talos = container.getChildAt(0) as BMTalosRootContainer
        assertEquals("BMNavNewEnergyInRows", talos.params.moduleName)
        assertEquals("cs1", talos.bundle.getString("uid"))
        assertEquals(true, Pages.call("RGChargeStationListComponent", 3)!!.data)

        Pages.call("RGChargeStationListComponent", 2)
        assertEquals(View.GONE, container.visibility)
        assertEquals(false, Pages.call("RGChargeStationListComponent", 3)!!.data)
        controller.pause().stop().destroy()
    }
}
