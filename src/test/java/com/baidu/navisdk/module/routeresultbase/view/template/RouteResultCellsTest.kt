/*
 * Checks that the route-result card cells inflate their layouts with the expected view types, and
 * that clicks on the map's dynamic overlay reach DynamicCardSelector's callback. The click test
 * runs on the overlay held by BNMapController, so it depends on the selector listening to that
 * same overlay. It checks two things: clicks from another group are dropped, and nothing is
 * reported once the listener is removed.
 */
package com.baidu.navisdk.module.routeresultbase.view.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.routeresultbase.view.template.cell.row.CardRowRightCell
import com.baidu.navisdk.module.routeresultbase.view.template.cell.row.CardRowRightCell2
import com.baidu.navisdk.module.routeresultbase.view.template.cell.row.RowButton
import com.baidu.navisdk.module.routeresultbase.view.template.cell.split.SplitCell
import com.baidu.navisdk.module.routeresultbase.view.template.selector.DynamicCardSelector
import com.baidu.nplatform.comapi.MapItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The route-result card cells lay out their templates (the two right-button rows and the split); map clicks reach the card listener. */
@RunWith(RobolectricTestRunner::class)
class RouteResultCellsTest {
    /**
     * The Robolectric application context; each cell is built from it directly, with no activity
     * or parent view.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theCellsLayOutTheirTemplates() {
        val row = CardRowRightCell(context)
        assertTrue(row.findViewById<View>(R.id.left_image) is ImageView)
        assertTrue(row.findViewById<View>(R.id.content_title) is TextView)
        // The row button is looked up inside the right-area container, so this also checks where
        // it sits, not just that it exists.
        assertTrue(row.findViewById<View>(R.id.right_area_container).findViewById<View>(R.id.row_button) is RowButton)

        val row2 = CardRowRightCell2(context)
        assertTrue(row2.findViewById<View>(R.id.left_image_sub) is ImageView)
        // The second style has its own sub image and container ids but reuses the same row_button
        // id inside its container.
        assertTrue(row2.findViewById<View>(R.id.right_area_style2_container).findViewById<View>(R.id.row_button) is RowButton)

        val split = SplitCell(context, null)
        // SplitCell is built with null as its second argument and must then hold exactly one child
        // view.
        assertEquals(1, split.childCount)
    }

    @Test
    fun aMapClickOnTheSelectedGroupReachesTheCardListener() {
        val events = ArrayList<String>()
        val selector = DynamicCardSelector()
        // Each event is flattened to "groupId event mgDataId", so one list comparison at the end
        // checks all three fields of every reported click.
        selector.setCallback { groupId, event, param -> events += "$groupId $event ${param["mgDataId"]}" }
        val overlay = BNMapController.getDynamicOverlay()
        // The first argument is the group id and the second the item's data id; group 0 with item
        // 42 is expected to give "0 idss_click_mgdata_id 42".
        overlay.onItemClicked(0, 42, "parking", MapItem())
        // items of another group than the selected one are not reported
        overlay.onItemClicked(3, 7, "parking", MapItem())
        // After removeClickListener, the later click on group 0 with item 43 must not reach the
        // callback.
        selector.removeClickListener()
        overlay.onItemClicked(0, 43, "parking", MapItem())
        // A single entry proves both the group filter (item 7 dropped) and the removal (item 43
        // dropped).
        assertEquals(listOf("0 idss_click_mgdata_id 42"), events)
    }
}
