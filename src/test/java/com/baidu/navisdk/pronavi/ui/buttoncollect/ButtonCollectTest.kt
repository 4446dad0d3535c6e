/*
 * Drives the car page's multi-map switch and parking button on a page hosted by Robolectric. A map
 * state set on the multi-map model flows to the switch view model's button list. The switch view
 * is filled from that list and reports the button that was clicked. The button logics are clicked
 * directly against the shared UI context. Each test instance opens its own car page in its field
 * initialisers, and the @After step pauses, stops and destroys it, so the activity and UI context
 * in the fields belong to one test only.
 */
package com.baidu.navisdk.pronavi.ui.buttoncollect

import android.content.res.Configuration
import android.view.View
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGMultiMapSwitchBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGParkBtnLogic
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect
import com.baidu.navisdk.pronavi.ui.buttoncollect.multimapswitch.MultiMapSwitchViewModel
import com.baidu.navisdk.pronavi.ui.buttoncollect.multimapswitch.RGMultiMapSwitchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The car page's button collection: the multi-map switch (its buttons follow the map state, its view shows them, its button toggles the selection bar) and the parking entry. */
@RunWith(RobolectricTestRunner::class)
class ButtonCollectTest {

    private val controller = Pages.open(Pages.car())
    private val activity = controller.get()
    private val uiContext = Pages.uiContext()

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun theButtonsFollowTheMapStateAndTheViewReportsTheClickedOne() {
        val vm = uiContext.getViewModel(MultiMapSwitchViewModel::class.java)
        var buttons: ArrayList<RGBtnData>? = null
        // observeForever needs no lifecycle owner, so the list arrives as soon as the state below
        // is set; if nothing is posted, buttons stays null and the !! reads fail.
        vm.btnDataListLD.observeForever { buttons = it }

        // With state D2 the list keeps the order D3 then D2 and marks only the second button as
        // selected, as the icon checks show.
        uiContext.getModel(RGMultiMapStateM::class.java).mapCurrentTypeState.value =
            RGMultiMapStateM.MultiMapTypeState().apply { state = MultiMapState.D2 }

        assertEquals(listOf("D3", "D2"), buttons!!.map { it.key })
        assertEquals(listOf("3D", "2D"), buttons!!.map { it.text })
        assertEquals(R.drawable.nsdk_rg_multi_map_d3_unselected, buttons!![0].icon)
        assertEquals(R.drawable.nsdk_rg_multi_map_d2_selected, buttons!![1].icon)
        assertEquals(R.color.bnav_switch_btn_selected_color, buttons!![1].position)

        val view = RGMultiMapSwitchView(activity, null)
        var clicked: RGBtnData? = null
        view.setOnClickListener(object : RGMultiMapSwitchView.OnClickListener {
            override fun onClick(btnData: RGBtnData, view: View) {
                clicked = btnData
            }
        })
        // Landscape lays the two buttons out reversed with one divider, giving three children.
        // Child 0 is therefore the D2 button, and clicking it must report buttons[1] as the very
        // same object (assertSame).
        view.updateBtn(buttons!!, Configuration.ORIENTATION_LANDSCAPE)
        // landscape: the buttons in reverse order, a divider between them
        assertEquals(3, view.childCount)
        view.getChildAt(0).performClick()
        assertSame(buttons!![1], clicked)
    }

    @Test
    fun theSwitchButtonTogglesTheSelectionBarButNotOnAFastRepeat() {
        // The selection bar's visibility is live data on the fixed button collection's view model,
        // and it is read directly after each click.
        val bar = uiContext.getViewModel(FixedButtonCollect::class.java).getMultiMapSelectVisibility()
        val logic = RGMultiMapSwitchBtnLogic()
        val button = View(activity)

        logic.onClickAction(uiContext, button, null)
        assertEquals(View.VISIBLE, bar.value)
        // A second click with no time passed returns false and leaves the bar visible. Advancing
        // the Robolectric clock by a second lets the third click through, and that click hides the
        // bar.
        assertEquals(false, logic.onClickAction(uiContext, button, null))
        assertEquals(View.VISIBLE, bar.value)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        logic.onClickAction(uiContext, button, null)
        assertEquals(View.GONE, bar.value)
    }

    @Test
    fun theParkingEntryOpensTheDynamicLayerOnAClickButStaysHidden() {
        val logic = RGParkBtnLogic()
        // The FSM is a singleton whose run-event list carries over between tests, so the count
        // taken before the click lets the check look only at the events this click adds.
        val before = RouteGuideFSM.getInstance().getRunEvents().size
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        assertEquals(true, logic.onClickAction(uiContext, View(activity), null))
        // The click must return true and add exactly one event, the FSM's enter-dynamic-layer
        // event.
        assertEquals(listOf("进入动态图层状态"), RouteGuideFSM.getInstance().getRunEvents().drop(before))
        // Even after updateState(true), onVisible reports false; this is the "stays hidden" half
        // of the test.
        logic.updateState(true)
        assertEquals(false, logic.onVisible(uiContext))
    }
}
