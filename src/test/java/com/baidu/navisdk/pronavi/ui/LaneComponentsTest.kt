package com.baidu.navisdk.pronavi.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.ui.lane.RGNormalLaneLineComponent
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The page's lane-line components in a UI frame, fed by the api calls addressed to them. */
@RunWith(RobolectricTestRunner::class)
class LaneComponentsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val uiContext = RGUiContext(activity, DataCenter.create(), BNModelStore())
    private val root = FrameLayout(activity)
    private val frame = object : RGUiFrame<RGUiContext>("RGTestUiFrame", uiContext, root, true) {
        override fun onCreate() {
            super.onCreate()
            refreshModules(uiContext.getOrientation(), "onCreate")
        }
    }

    @After
    fun tearDown() {
        RGControlManager.getInstance().setFuzzyMode(false)
    }

    private fun normalLanes(id: Int) = uiContext.getApiCenter().target("RGNormalLaneLineComponent").api(id)

    @Test
    fun theNormalLaneLineShowsTheLanesItIsGiven() {
        frame.addComponent(RGNormalLaneLineComponent(uiContext))
        frame.create()

        normalLanes(10005).addParam(arrayListOf(1, 2, 3)).call()
        normalLanes(10003).call()

        val row = root.getChildAt(0) as ViewGroup
        assertEquals(3, row.childCount)
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(true, normalLanes(10007).call()!!.data)
        normalLanes(10004).call()
        assertEquals(false, normalLanes(10007).call()!!.data)
    }

    @Test
    fun theNormalLaneLineStaysHiddenWhileGuidanceIsFuzzy() {
        frame.addComponent(RGNormalLaneLineComponent(uiContext))
        frame.create()
        RGControlManager.getInstance().setFuzzyMode(true)

        normalLanes(10003).call()

        assertFalse(normalLanes(10007).call()!!.data as Boolean)
        assertEquals(View.GONE, root.getChildAt(0).visibility)
    }
}
