/*
 * Opens a car, iCar or motorbike page per test and checks the lane-line components. Lanes pushed
 * into the lane-line model appear as rows in the 3D and iCar lane views. A change of multi-map
 * state moves the map mode into and out of the lane map. The enlarged lane line shows the lanes
 * given to it by api on a car page but not on a motorbike page. Each test sets the controller
 * itself because the page kind differs, and the @After step destroys the page and exits map mode
 * on the MapModeController singleton.
 */
package com.baidu.navisdk.pronavi.ui.lane

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.data.model.RGLaneLineViewM
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapType
import com.baidu.navisdk.ui.routeguide.mapmode.MapModeController
import com.baidu.navisdk.ui.routeguide.model.RGLaneInfoNewModel
import com.baidu.navisdk.ui.routeguide.model.RGLineItem
import com.baidu.navisdk.uiframe.UiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The page's lane lines show the lanes their model or api calls give them. */
@RunWith(RobolectricTestRunner::class)
class LanePageTest {
    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun close() {
        controller.pause().stop().destroy()
        MapModeController.getInstance().exitMapMode(false)
    }

    /** The engine's lanes reach the lane-line model: two lanes, the second recommended. */
    private fun engineLanes() {
        val model = Pages.uiContext().getModel(RGLaneLineViewM::class.java)
        // Sets original lane data marked as engine-shown, plus one 3D drawable per lane; the idle
        // lets the posted updates reach the views.
        model.getOriginalLaneData().value = RGLaneInfoNewModel().apply {
            setEngineShow(true)
            lineItems = arrayOf(RGLineItem(), RGLineItem().apply { bRecommend = true })
        }
        model.getLaneLineDataFor3D().value = arrayListOf(R.drawable.nsdk_3d_ic_lane_dotted_line, R.drawable.nsdk_3d_ic_lane_dotted_line)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The lane row of the component's lane view, once the view is laid out 600 px wide (a resize redraws the lanes). */
    private fun lanes(funcName: String): ViewGroup {
        val view = (Pages.uiContext().getApiCenter().getComponent(funcName) as UiModule<*>).contentView
        // Laying the view out at 600 × 100 gives the row a width, and the resize redraws the
        // lanes, so the children exist by the time they are counted.
        view.layout(0, 0, 600, 100)
        return view.findViewById(R.id.bnav_rg_3d_lane_line_root_view)
    }

    @Test
    fun the3DLaneLineDrawsTheEngineLanes() {
        controller = Pages.open(Pages.car())

        engineLanes()

        // lane, divider, lane
        assertEquals(3, lanes("LaneView3D").childCount)
    }

    @Test
    fun the3DLaneMapFollowsTheGuidePanelMode() {
        controller = Pages.open(Pages.car())
        engineLanes()
        val maps = Pages.uiContext().getModel(RGMultiMapStateM::class.java)

        // D3 followed by D2 is expected to put the map into mode 7, and switching back to D3
        // returns it to mode 0.
        maps.updateCurrentTypeState(MultiMapType.INVALID, MultiMapState.D3)
        maps.updateCurrentTypeState(MultiMapType.INVALID, MultiMapState.D2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, MapModeController.getInstance().mapMode)

        // the 3D guide panel (panel mode 2) leaves the lane map
        maps.updateCurrentTypeState(MultiMapType.INVALID, MultiMapState.D3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, MapModeController.getInstance().mapMode)
    }

    @Test
    fun theICarLaneLineDrawsTheEngineLanes() {
        controller = Pages.open(Pages.car().apply { isICar = true })

        engineLanes()

        assertEquals(3, lanes("ICarLaneView").childCount)
    }

    /** The enlarged lane line is given lanes 11, 12, 13 and asked to show; whether a row shows them. */
    private fun showEnlargedLanes(): Boolean {
        val api = Pages.uiContext().getApiCenter()
        // Api 10002 hands over lane ids 11, 12 and 13, and api 10003 with true asks the line to
        // show.
        api.target("RGEnlargeLaneLineComponent").api(10002).addParam(arrayListOf(11, 12, 13)).call()
        api.target("RGEnlargeLaneLineComponent").api(10003).addParam(true).call()
        // A match needs a visible LinearLayout whose children's tags are exactly 11, 12, 13 in
        // that order; a hidden row or any other order does not count.
        return rowsOf(controller.get().window.decorView).any { row ->
            row.visibility == View.VISIBLE && (0 until row.childCount).map { row.getChildAt(it).tag } == listOf(11, 12, 13)
        }
    }

    @Test
    fun theEnlargedLaneLineShowsTheLanesItIsGiven() {
        controller = Pages.open(Pages.car())

        assertTrue(showEnlargedLanes())
    }

    @Test
    fun onAMotorbikeTheEnlargedLaneLineWaitsForTheNormalOne() {
        // On the motorbike page the same api calls must leave no such row visible.
        controller = Pages.open(Pages.motor())

        assertFalse(showEnlargedLanes())
    }

    /**
     * Walks the tree depth first. A leaf gives nothing, and a group gives its descendants'
     * LinearLayouts followed by itself if it is one, so nested rows are all found.
     */
    private fun rowsOf(view: View): List<LinearLayout> =
        if (view !is ViewGroup) emptyList()
        else (0 until view.childCount).flatMap { rowsOf(view.getChildAt(it)) } + listOfNotNull(view as? LinearLayout)
}
