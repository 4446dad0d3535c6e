/*
 * Checks the normal lane-line component through the api ids addressed to it. Lanes are set with
 * one api, shown or hidden with two others, and queried with a fourth. The lane row is read from
 * the component's private view field. Fuzzy mode, set on the control manager singleton, keeps the
 * row hidden and is reset after each test.
 */
package com.baidu.navisdk.pronavi.ui

import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMLaneLineView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The car page's lane-line components, fed by the api calls addressed to them. */
@RunWith(RobolectricTestRunner::class)
class LaneComponentsTest {
    private val controller = Pages.open(Pages.car())

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        RGControlManager.getInstance().setFuzzyMode(false)
    }

    /**
     * Forwards an api id and its parameters to the component through Pages.call.
     */
    private fun normalLanes(id: Int, vararg params: Any?) = Pages.call("RGNormalLaneLineComponent", id, *params)

    /**
     * Reaches the row view through the private mLaneView field, because no api returns it.
     */
    private fun laneRow() = ReflectionHelpers.getField<RGMMLaneLineView>(Pages.component("RGNormalLaneLineComponent"), "mLaneView").view

    @Test
    fun theNormalLaneLineShowsTheLanesItIsGiven() {
        // Api 10005 sets the three lanes and api 10003 shows them. Each given lane becomes one
        // child of the row.
        normalLanes(10005, arrayListOf(1, 2, 3))
        normalLanes(10003)

        val row = laneRow() as ViewGroup
        assertEquals(3, row.childCount)
        assertEquals(View.VISIBLE, row.visibility)
        // Api 10007 reports whether the lanes are showing, and api 10004 hides them.
        assertEquals(true, normalLanes(10007)!!.data)
        normalLanes(10004)
        assertEquals(false, normalLanes(10007)!!.data)
    }

    @Test
    fun theNormalLaneLineStaysHiddenWhileGuidanceIsFuzzy() {
        // Fuzzy mode is set before the show call, so api 10003 is expected to leave the row GONE
        // and 10007 to report false.
        RGControlManager.getInstance().setFuzzyMode(true)

        normalLanes(10003)

        assertFalse(normalLanes(10007)!!.data as Boolean)
        assertEquals(View.GONE, laneRow().visibility)
    }
}
