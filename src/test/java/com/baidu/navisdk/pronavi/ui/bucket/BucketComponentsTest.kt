package com.baidu.navisdk.pronavi.ui.bucket

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.truck.ui.bucket.component.RGTruckLeftBuckComponent
import com.baidu.navisdk.pronavi.truck.ui.bucket.item.TruckAvoidanceReminderView
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.LaneLineItem
import com.baidu.navisdk.ui.routeguide.subview.widget.RGTruckAvoidanceBGView
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The side buckets of the guidance page: their items come from the vehicle type's config, built by item id. */
@RunWith(RobolectricTestRunner::class)
class BucketComponentsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val uiContext = RGUiContext(activity, DataCenter.create(), BNModelStore())
    private val root = FrameLayout(activity)
    private val frame = object : RGUiFrame<RGUiContext>("RGTestUiFrame", uiContext, root, true) {
        override fun onCreate() {
            super.onCreate()
            refreshModules(uiContext.getOrientation(), "onCreate")
        }
    }

    @Test
    fun theTruckBucketHoldsTheRestrictionReminderWhichShowsTheRestrictionAhead() {
        val component = RGTruckLeftBuckComponent(uiContext)
        frame.addComponent(component)
        frame.create()

        val bucket = component.contentView as BNViewPriorityBucket
        assertSame(root, bucket.parent)
        val reminder = component.findBucketItem(110, TruckAvoidanceReminderView::class.java)
        assertNotNull(reminder)
        assertSame(reminder!!.view, bucket.getChildAt(0))
        // no reminder from the guidance yet
        assertEquals(View.GONE, reminder.view.visibility)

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
        val bucketView = BNViewPriorityBucket(activity).apply { id = R.id.nsdk_rg_land_guide_below_bucket }
        root.addView(bucketView)
        val component = RGLandGuideBelowBucketComponent(uiContext)
        frame.addComponent(component)
        frame.create()

        val item = component.findBucketItem(111, LaneLineItem::class.java)!!
        assertSame(item.view, bucketView.getChildAt(0))
        val answer = uiContext.getApiCenter().target("RGLandGuideBelowBucketComponent").api(122661).call()
        assertSame(item.laneLineView, answer!!.getData())
        // the normal lane line component does not put its lanes in the bucket: the item stays hidden
        uiContext.getApiCenter().target("RGLandGuideBelowBucketComponent").api(1017).addParam(111).call()
        assertEquals(View.GONE, item.view.visibility)
    }

    @Test
    fun thePortraitBucketBelowTheGuidePanelLoadsNoItems() {
        root.addView(BNViewPriorityBucket(activity).apply { id = R.id.nsdk_rg_land_guide_below_bucket })
        val component = RGLandGuideBelowBucketComponent(uiContext)
        frame.addComponent(component)
        frame.create()

        assertNull(component.contentView)
        assertNull(uiContext.getApiCenter().target("RGLandGuideBelowBucketComponent").api(122661).call())
    }
}
