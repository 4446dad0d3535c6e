package com.baidu.navisdk.module.routeresultbase.view.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.routeresultbase.view.template.cell.row.CardRowRightCell
import com.baidu.navisdk.module.routeresultbase.view.template.cell.row.CardRowRightCell2
import com.baidu.navisdk.module.routeresultbase.view.template.cell.row.RowButton
import com.baidu.navisdk.module.routeresultbase.view.template.cell.split.SplitCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The route-result card cells lay out their templates: the two right-button rows and the split. */
@RunWith(RobolectricTestRunner::class)
class RouteResultCellsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theCellsLayOutTheirTemplates() {
        val row = CardRowRightCell(context)
        assertTrue(row.findViewById<View>(R.id.left_image) is ImageView)
        assertTrue(row.findViewById<View>(R.id.content_title) is TextView)
        assertTrue(row.findViewById<View>(R.id.right_area_container).findViewById<View>(R.id.row_button) is RowButton)

        val row2 = CardRowRightCell2(context)
        assertTrue(row2.findViewById<View>(R.id.left_image_sub) is ImageView)
        assertTrue(row2.findViewById<View>(R.id.right_area_style2_container).findViewById<View>(R.id.row_button) is RowButton)

        val split = SplitCell(context, null)
        assertEquals(1, split.childCount)
    }
}
