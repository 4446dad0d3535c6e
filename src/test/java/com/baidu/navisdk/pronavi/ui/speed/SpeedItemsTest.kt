/*
 * Checks the speed items of the guidance page's left bucket and of the small-screen left bucket
 * against engine messages and the speed service. Each test opens its own car page and feeds a
 * speed to BNSpeedService. It then idles the main looper so posted updates reach the item views,
 * and destroys the page itself at the end. The @After step resets the RouteGuideManager and
 * RouteGuideFSM singletons, which the first test changes around opening the page.
 */
package com.baidu.navisdk.pronavi.ui.speed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.speed.BNSpeedService
import com.baidu.navisdk.pronavi.smallscreen.bucket.item.RGSSACESpeedItem
import com.baidu.navisdk.pronavi.smallscreen.bucket.item.RGSSIntervalSpeedItem
import com.baidu.navisdk.pronavi.ui.bucket.RGLeftBucketComponent
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.speed.RGSpeedItem
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The speed items of the guidance page's buckets, fed by the guidance engine. */
@RunWith(RobolectricTestRunner::class)
class SpeedItemsTest {

    @After
    fun tearDown() {
        RouteGuideManager.getInstance().setHasCalcRoute(false)
        RouteGuideFSM.getInstance().setTopState(null)
    }

    /** The engine's speed (api 500001) reaches the page's speed service; the main looper runs until it shows. */
    private fun engineSpeed(speed: Double) {
        // The service is found by name and cast unchecked, and api 500001 carries the speed as its
        // A value. The assertions expect the shown figure to be 3600 times that value: 0.03 shows
        // 108 and 0.02 shows 72.
        @Suppress("UNCHECKED_CAST")
        (Pages.uiContext().getService("BNSpeedService") as BNSpeedService<RGBaseLogicContext>)
            .execute(Api.obtain().find(500001).setA(speed))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The small screen's left bucket items, once the page shows its outer-screen frame. */
    private fun smallScreenLeftItems(controller: ActivityController<*>): List<*> {
        // The outer-screen frame is shown first, and then the left bucket is looked up by id in
        // the activity.
        Pages.page().showFlipOuterScreenUiFrame()
        return controller.get().findViewById<BNViewPriorityBucket>(R.id.nsdk_ss_rg_left_bucket).items
    }

    @Test
    fun theLeftBucketsSpeedItemShowsTheEnginesSpeedInTheOverSpeedColourOverTheLimit() {
        // The route is marked as calculated before the page opens, and SimpleGuide is made the top
        // state afterwards; tearDown undoes both.
        RouteGuideManager.getInstance().setHasCalcRoute(true)
        val controller = Pages.open(Pages.car())
        RouteGuideFSM.getInstance().setTopState("SimpleGuide")
        val uiContext = Pages.uiContext()

        // In RouteGuideServicesTest, 4405's arg1 becomes the speed limit, so here the limit is
        // 100. The speed of 108 is over it, so the text must take the over-speed colour.
        BNRouteGuider.getInstance().sendRouteGuideMsg(4405, 100, 120, null)
        engineSpeed(0.03)

        val bucket = uiContext.getApiCenter().getComponent("RGLeftBucketComponent") as RGLeftBucketComponent
        // findBucketItem with key 112 must find an RGSpeedItem, or the !! throws.
        val item = bucket.findBucketItem(112, RGSpeedItem::class.java)!!
        val speed = item.view.findViewById<TextView>(R.id.bnav_rg_cp_cur_car_speed)
        assertEquals(View.VISIBLE, item.view.visibility)
        val overColour = ContextCompat.getColor(speed.context, R.color.bnav_3d_speed_view_over_speed_text_color)
        assertEquals("108" to overColour, speed.text.toString() to speed.currentTextColor)
        controller.pause().stop().destroy()
    }

    @Test
    fun theSmallScreensIntervalSpeedItemShowsTheSpeedWhileTheIntervalCameraSectionLasts() {
        val controller = Pages.open(Pages.car())
        // single() also asserts that the small-screen bucket holds exactly one interval speed
        // item.
        val item = smallScreenLeftItems(controller).filterIsInstance<RGSSIntervalSpeedItem>().single()

        // 4383 with 100 and 2000 opens an interval section, and while it lasts the item shows the
        // speed; 4385 closes it and the item goes.
        BNRouteGuider.getInstance().sendRouteGuideMsg(4383, 100, 2000, null)
        engineSpeed(0.03)
        val speed = item.view.findViewById<TextView>(R.id.bnav_rg_cp_cur_car_speed)
        assertEquals(View.VISIBLE to "108", item.view.visibility to speed.text.toString())

        BNRouteGuider.getInstance().sendRouteGuideMsg(4385, 0, 0, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, item.view.visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun theSmallScreensACESpeedItemShowsTheEnginesSpeed() {
        val controller = Pages.open(Pages.car())
        val item = smallScreenLeftItems(controller).filterIsInstance<RGSSACESpeedItem>().single()

        engineSpeed(0.02)

        assertEquals("72", item.view.findViewById<TextView>(R.id.bnav_rg_cp_cur_car_speed).text.toString())
        controller.pause().stop().destroy()
    }
}
