/*
 * Opens the iCar car page and checks that the fragment container's mask follows the container's
 * content. While the container has a child, the mask has a background and takes clicks, and once
 * it is empty it has neither. Each change is followed by a full measure and layout at 800×600,
 * since the mask is checked only after a layout pass.
 */
package com.baidu.navisdk.pronavi.icar

import android.view.View
import android.widget.FrameLayout
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The iCar page's fragment container: the mask dims and takes taps while a fragment is in it. */
@RunWith(RobolectricTestRunner::class)
class ICarFragmentAdapterTest {

    @Test
    fun theMaskDimsWhileAFragmentShows() {
        val controller = Pages.open(Pages.car().apply { isICar = true })
        val activity = controller.get()
        val mask = activity.findViewById<View>(R.id.bnav_fragment_container_mask_layer)
        val fragments = activity.findViewById<FrameLayout>(R.id.bnav_fragment_container)
        val pageView = fragments.parent as View
        // Exact 800 by 600 specs give the page view a fixed size, independent of the Robolectric
        // screen.
        fun layout() {
            pageView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            pageView.layout(0, 0, 800, 600)
        }

        fragments.addView(View(activity))
        layout()
        assertNotNull(mask.background)
        assertTrue(mask.isClickable)

        fragments.removeAllViews()
        layout()
        assertNull(mask.background)
        assertFalse(mask.isClickable)
        // Emptying the container leaves its width at MATCH_PARENT.
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, fragments.layoutParams.width)
        controller.pause().stop().destroy()
    }
}
