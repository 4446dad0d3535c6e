/*
 * Checks that the page's side buckets build their items by item id from the vehicle type's config.
 * Each item's view sits inside the bucket view and is driven through the item's own methods, the
 * bucket's apis or the route-guide model. Truck and car pages, in landscape and portrait, are
 * opened per test as each needs.
 */
package com.baidu.navisdk.pronavi.ui.bucket

import android.view.View
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.truck.ui.bucket.component.RGTruckLeftBuckComponent
import com.baidu.navisdk.pronavi.truck.ui.bucket.item.TruckAvoidanceReminderView
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.LaneLineItem
import com.baidu.navisdk.ui.routeguide.subview.widget.RGTruckAvoidanceBGView
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The page's side buckets: their items come from the vehicle type's config, built by item id. */
@RunWith(RobolectricTestRunner::class)
class BucketComponentsTest {
    /**
     * Null until a test opens the page type it needs; close() uses safe calls.
     */
    private var controller: ActivityController<*>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun theTruckBucketHoldsTheRestrictionReminderWhichShowsTheRestrictionAhead() {
        controller = Pages.open(Pages.truck())
        val component = Pages.component("RGLeftBucketComponent") as RGTruckLeftBuckComponent

        val bucket = component.contentView as BNViewPriorityBucket
        // Item id 110 resolves to the restriction reminder only on the truck page. Its view's
        // parent is the bucket itself.
        val reminder = component.findBucketItem(110, TruckAvoidanceReminderView::class.java)
        assertNotNull(reminder)
        assertSame(bucket, reminder!!.view.parent)
        // no reminder from the guidance yet
        assertEquals(View.GONE, reminder.view.visibility)

        // Kind 2 shows "限高", and a distance of 2500 is shown as "2.5km". Kind 1 shows "禁行", and
        // the distance -1 is shown as "--".
        reminder.updateReminder(2, 2500)
        assertEquals("限高", reminder.view.findViewById<RGTruckAvoidanceBGView>(R.id.circle_background_panel).text)
        assertEquals("2.5km", reminder.view.findViewById<TextView>(R.id.aboidance_reminder_info).text.toString())
        reminder.updateReminder(1, -1)
        assertEquals("禁行", reminder.view.findViewById<RGTruckAvoidanceBGView>(R.id.circle_background_panel).text)
        assertEquals("--", reminder.view.findViewById<TextView>(R.id.aboidance_reminder_info).text.toString())
    }

    @Test
    @Config(qualifiers = "land")
    fun theLandscapeBucketBelowTheGuidePanelHandsTheLaneLineToTheLaneComponent() {
        controller = Pages.open(Pages.car())
        val bucketView = controller!!.get().findViewById<BNViewPriorityBucket>(R.id.nsdk_rg_land_guide_below_bucket)
        val component = Pages.component("RGLandGuideBelowBucketComponent") as RGLandGuideBelowBucketComponent

        val item = component.findBucketItem(111, LaneLineItem::class.java)!!
        assertSame(item.view, bucketView.getChildAt(0))
        // Api 122661 returns the item's lane-line view, so other components can obtain it.
        assertSame(item.laneLineView, Pages.call("RGLandGuideBelowBucketComponent", 122661)!!.getData())
        // the normal lane line component does not put its lanes in the bucket: the item stays hidden
        Pages.call("RGLandGuideBelowBucketComponent", 1017, 111)
        assertEquals(View.GONE, item.view.visibility)
    }

    @Test
    @Config(qualifiers = "land")
    fun theLaneLineItemWorksItsVisibilityOutAgainWhenTheGuidePanelReturnsToTheDetailMode() {
        controller = Pages.open(Pages.car())
        val item = (Pages.component("RGLandGuideBelowBucketComponent") as RGLandGuideBelowBucketComponent).findBucketItem(111, LaneLineItem::class.java)!!
        val routeGuide = Pages.uiContext().getModel(RGRouteGuideM::class.java)
        // The item is forced visible in mode 2. Returning to mode 1 makes it work its visibility
        // out again, and with no lanes it becomes GONE.
        routeGuide.updateGuidePanelMode(2)
        item.view.visibility = View.VISIBLE
        routeGuide.updateGuidePanelMode(1)
        assertEquals(View.GONE, item.view.visibility)
    }

    @Test
    fun thePortraitBucketBelowTheGuidePanelLoadsNoItems() {
        controller = Pages.open(Pages.car())

        // In portrait the component has no content view, and api 122661 gives no result.
        assertNull(Pages.component("RGLandGuideBelowBucketComponent").contentView)
        assertNull(Pages.call("RGLandGuideBelowBucketComponent", 122661))
    }
}
