/*
 * Hosts the base speed, interval-speed, ACE and lane-line services in a minimal logic frame over a
 * fresh model store. It sends route-guide messages through BNRouteGuider and reads the resulting
 * models from that store. Each test gets a new activity, store and frame in @Before and destroys
 * the frame in @After. Every message is followed by idling the main looper so that model updates
 * are applied before the checks. The tests fix how message arguments map to model values and which
 * argument values are dropped.
 */
package com.baidu.navisdk.speed

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.LiveData
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.laneline.model.LaneLineModel
import com.baidu.navisdk.laneline.service.BNBaseLaneLineService
import com.baidu.navisdk.pageframe.logic.BNLogicFrame
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.speed.constant.LightStatus
import com.baidu.navisdk.speed.constant.SpeedConstant
import com.baidu.navisdk.speed.constant.StatusType
import com.baidu.navisdk.speed.data.BNIntervalSpeedData
import com.baidu.navisdk.speed.data.LightStatusInfo
import com.baidu.navisdk.speed.data.SpeedRange
import com.baidu.navisdk.speed.model.BNBaseAceSpeedM
import com.baidu.navisdk.speed.model.BNBaseIntervalSpeedM
import com.baidu.navisdk.speed.model.BNBaseSpeedM
import com.baidu.navisdk.speed.service.BNBaseAceService
import com.baidu.navisdk.speed.service.BNBaseIntervalSpeedService
import com.baidu.navisdk.speed.service.BNBaseSpeedService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A page's logic frame registers the base speed, interval-speed, ACE and lane-line services; route-guide messages reach their models. */
@RunWith(RobolectricTestRunner::class)
class RouteGuideServicesTest {

    /**
     * initService registers the four services on the frame's context, and initFunc adds nothing of
     * its own.
     */
    class GuidePageFrame(context: BNStoreLogicContext) : BNLogicFrame<BNStoreLogicContext>(context) {
        override fun initFunc() {}

        override fun initService() {
            registerService(BNBaseSpeedService(context))
            registerService(BNBaseIntervalSpeedService(context))
            registerService(BNBaseAceService(context))
            registerService(BNBaseLaneLineService(context))
        }

        override fun getFuncName() = "GuidePageFrame"
    }

    private val store = BNModelStore()
    private lateinit var frame: GuidePageFrame

    @Before
    fun createPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The context is built on the test's store, so the models the services fill are the same
        // objects store.getModel returns.
        frame = GuidePageFrame(BNStoreLogicContext(activity, "guide", DataCenter.create(), store))
        frame.create()
    }

    @After
    fun destroyPage() = frame.destroy()

    private fun engine(what: Int, arg1: Int, arg2: Int = 0) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, arg1, arg2, null)
        // Without the idle, updates posted to the main looper would not yet have run when the test
        // reads the models.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** the model keeps its live data private (nothing in the tree reads it yet) */
    @Suppress("UNCHECKED_CAST")
    private fun intervalData(model: BNBaseIntervalSpeedM) = BNBaseIntervalSpeedM::class.java
        .getDeclaredField("intervalSpeedLiveData").apply { isAccessible = true }.get(model) as LiveData<BNIntervalSpeedData>

    @Test
    fun routeGuideMessagesReachTheModels() {
        val speed = store.getModel(BNBaseSpeedM::class.java)
        // 4405 with arg1 80 sets the speed limit to 80, and 4429 with arg1 1 leaves speedVisible
        // false.
        engine(4405, 80)
        engine(4429, 1)
        assertEquals(80, speed.speedLimit.value)
        assertEquals(false, speed.speedVisible.value)
        // The speed service is fetched by name and given 57 as its A value, which the model then
        // reports from getSpeed.
        frame.getService<BNBaseSpeedService<BNStoreLogicContext>>("BNSpeedService")!!
            .execute(Api.obtain().find(SpeedConstant.ApiParam.PARAM_A.id).setA(57))
        assertEquals(57, speed.getSpeed())

        // an interval camera shows with limit 100 over 5000 m (the current speed seeds the average), then updates and hides
        val interval = store.getModel(BNBaseIntervalSpeedM::class.java)
        var shown: BNIntervalSpeedData? = null
        var seen = ""
        intervalData(interval).observeForever { shown = it; seen += "${it.limitSpeed}/${it.remainDist}/${it.averageSpeed} " }
        // 4383 gives limit 100 and 5000 remaining, with the average seeded from the current speed
        // of 57. 4384 with 92 and 3200 keeps the limit and sets average 92 and remaining 3200.
        // 4385 then leaves data without content.
        engine(4383, 100, 5000)
        engine(4384, 92, 3200)
        assertEquals("100/5000/57 100/3200/92 ", seen)
        engine(4385, 0)
        assertFalse(shown!!.hasData())

        val ace = store.getModel(BNBaseAceSpeedM::class.java)
        // The ACE status and light arrive as enum ordinals in arg1. 4501's arg2 of 3 is stored
        // with the light, and 4502's two arguments become the range 40 to 60.
        engine(4500, StatusType.SHOW.ordinal)
        engine(4501, LightStatus.GREEN.ordinal, 3)
        engine(4502, 40, 60)
        assertEquals(StatusType.SHOW, ace.status.value)
        assertEquals(LightStatusInfo(LightStatus.GREEN, 3), ace.lightStatus.value)
        assertEquals(SpeedRange(40, 60), ace.speedRange.value)

        val lane = store.getModel(LaneLineModel::class.java)
        // 4388 makes the lane line visible and 4389 hides it.
        engine(4388, 0)
        assertEquals(true, lane.visibility.value)
        engine(4389, 0)
        assertEquals(false, lane.visibility.value)
    }

    @Test
    fun onlyTheSwitchesTheirArgumentsNameClearOrChange() {
        val interval = store.getModel(BNBaseIntervalSpeedM::class.java)
        var shown: BNIntervalSpeedData? = null
        intervalData(interval).observeForever { shown = it }
        engine(4383, 100, 5000)
        // a route switch (4172, arg1 0) clears the interval only when arg2 is 1
        engine(4172, 0, 0)
        // With arg2 0 the data from 4383 still has content.
        assertTrue(shown!!.hasData())
        engine(4172, 0, 1)
        assertFalse(shown!!.hasData())

        // an ACE status with another arg2 than 0 or 2251 is dropped
        val ace = store.getModel(BNBaseAceSpeedM::class.java)
        // With arg2 7 the status stays null, and only the following 2251 stores HIDE.
        engine(4500, StatusType.HIDE.ordinal, 7)
        assertNull(ace.status.value)
        engine(4500, StatusType.HIDE.ordinal, 2251)
        assertEquals(StatusType.HIDE, ace.status.value)
    }
}
