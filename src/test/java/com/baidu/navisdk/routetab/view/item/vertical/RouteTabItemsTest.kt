/*
 * Builds the car, new-energy, motorbike and truck vertical route tabs from the application
 * context. For each tab it checks the static vehicle type, which cloud tags match the tab's
 * vehicle flag, and how a route's labels are laid out. Labels are read back from the label
 * container, and each label's text is the second child of its BNTabLabelTextView.
 */
package com.baidu.navisdk.routetab.view.item.vertical

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.routetab.data.RouteTabData.RouteItemData
import com.baidu.navisdk.routetab.data.RouteTabData.RouteItemData.RouteLabelData
import com.baidu.navisdk.ui.widget.BNMultiTabLabelTextView
import com.baidu.navisdk.ui.widget.BNTabLabelTextView
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel.RouteTabTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The route-result tabs of each vehicle type: which cloud tags they show and how they lay out a route's labels. */
@RunWith(RobolectricTestRunner::class)
class RouteTabItemsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the type and text vary; the remaining fields are empty strings and 0.
     */
    private fun label(type: Int, text: String) = RouteLabelData(type, text, "", "", 0, "")

    private fun labels(item: View): List<View> {
        val container = item.findViewById<ViewGroup>(R.id.route_tab_label_container)
        return (0 until container.childCount).map { container.getChildAt(it) }
    }

    /**
     * Throws ClassCastException if the label is not a BNTabLabelTextView or its child 1 is not a
     * TextView.
     */
    private fun text(label: View) = ((label as BNTabLabelTextView).getChildAt(1) as TextView)

    @Test
    fun eachVehicleTabShowsItsTagsAndLabels() {
        val car = CarRouteTabVerticalItem(context)
        val newEng = NewEngRouteTabVerticalItem(context)
        val motor = MotorRouteTabVerticalItem(context)
        val truck = TruckRouteTabVerticalItem(context)
        assertEquals(listOf("1", "2", "3", "4"),
            listOf(car.getStaticVehicleType(), newEng.getStaticVehicleType(), motor.getStaticVehicleType(), truck.getStaticVehicleType()))

        // a tag for cars and new-energy cars (1|4), one for two-wheelers of both (2|8), one for trucks and motorbikes (16|32)
        val fourWheel = RouteTabTag(0, null, null, 1 or 4)
        val twoWheel = RouteTabTag(1, null, null, 2 or 8)
        val heavy = RouteTabTag(2, null, null, 16 or 32)
        // The masks are 5 (1|4), 10 (2|8) and 48 (16|32). Each tab matches exactly one of them:
        // the car tab the 5 tag, the new-energy tab the 10 tag, and the motorbike and truck tabs
        // the 48 tag.
        assertEquals(listOf(true, false, false), listOf(fourWheel, twoWheel, heavy).map { car.matchesVehicleFlag(it, false) })
        assertEquals(listOf(false, true, false), listOf(fourWheel, twoWheel, heavy).map { newEng.matchesVehicleFlag(it, true) })
        assertEquals(listOf(false, false, true), listOf(fourWheel, twoWheel, heavy).map { motor.matchesVehicleFlag(it, false) })
        assertEquals(listOf(false, false, true), listOf(fourWheel, twoWheel, heavy).map { truck.matchesVehicleFlag(it, true) })

        // the selected car tab lays out its labels as a divided row; the new-energy tab colours them by type
        val route = RouteItemData(arrayListOf(label(0, "最快"), label(2, "少收费")))
        // The tab is selected before binding, and its selected indicator must then be visible.
        car.onSelectedChanged(true, 0, 1f)
        car.bindData(route)
        assertEquals(View.VISIBLE, car.findViewById<View>(R.id.route_tab_selected_indicator).visibility)
        val carLabels = labels(car)
        // Every label of the selected car tab is a multi-tab label view, whose child 2 is the
        // divider checked below.
        assertTrue(carLabels.all { it is BNMultiTabLabelTextView })
        assertEquals(listOf("最快", "少收费"), carLabels.map { text(it).text.toString() })
        // the divider shows after every label but the last
        assertEquals(listOf(View.VISIBLE, View.GONE), carLabels.map { (it as BNMultiTabLabelTextView).getChildAt(2).visibility })

        newEng.bindData(route)
        val newEngColours = labels(newEng).map { text(it).currentTextColor }
        // On the new-energy tab, label types 0 and 2 give #FF813E and #FF6E52.
        assertEquals(listOf(Color.parseColor("#FF813E"), Color.parseColor("#FF6E52")), newEngColours)
    }
}
