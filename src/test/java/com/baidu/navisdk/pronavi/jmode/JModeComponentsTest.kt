package com.baidu.navisdk.pronavi.jmode

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.comapi.tts.BNTTSText
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.model.RGDeviceStateM
import com.baidu.navisdk.pronavi.data.model.RGVirutalHumanM
import com.baidu.navisdk.pronavi.jmode.panel.ActionModel
import com.baidu.navisdk.pronavi.jmode.ui.bottom.RGJMessageComponent
import com.baidu.navisdk.pronavi.jmode.ui.devicestate.RGJDeviceStateComponent
import com.baidu.navisdk.pronavi.jmode.ui.guidepanel.RGJGuidePanelComponent
import com.baidu.navisdk.pronavi.jmode.ui.speed.RGJSpeedComponent
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.speed.BNSpeedService
import com.baidu.navisdk.pronavi.ui.ComponentPage
import com.baidu.navisdk.pronavi.widget.BNLottieSpeedView
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The J-mode components in a car page's frame, fed by the guidance engine, the device-state model and the spoken texts. */
@RunWith(RobolectricTestRunner::class)
class JModeComponentsTest {
    private val page = ComponentPage()
    private val store = page.store
    private val logicFrame = page.logicFrame
    private val activity = page.activity
    private val uiContext = page.uiContext
    private val root = page.root.apply {
        addView(FrameLayout(activity).apply { id = R.id.bn_rg_top_guide_parent_layout })
    }
    private val frame = page.frame

    private fun send(what: Int, bundle: Bundle) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, 0, 0, bundle)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun endGuidance() {
        page.destroy()
        RouteGuideManager.getInstance().setNaviBegin(false)
    }

    @Test
    fun theJSpeedViewShowsTheSpeedInRedOverTheLimit() {
        val speedView = BNLottieSpeedView(activity).apply { id = R.id.bnav_rg_speed_layout }
        root.addView(speedView)
        frame.addComponent(RGJSpeedComponent(uiContext))
        frame.create()
        frame.start()

        send(4405, 120, 100)
        logicFrame.getService<BNSpeedService<RGBaseLogicContext>>("BNSpeedService")!!
            .execute(Api.obtain().find(500001).setA(0.03))
        shadowOf(Looper.getMainLooper()).idle()

        val speed = speedView.getChildAt(0) as TextView
        assertEquals("108" to Color.RED, speed.text.toString() to speed.currentTextColor)
    }

    @Test
    fun aSpokenTextsActionMovesTheVirtualHuman() {
        RouteGuideManager.getInstance().setPageContext(uiContext)
        frame.addComponent(RGJMessageComponent(uiContext))
        frame.create()

        BNTTSText.init().playStart(BNTTSText.BNTTSTextModel("前方右转", "turn_right"))
        shadowOf(Looper.getMainLooper()).idle()

        val action = store.getModel(RGVirutalHumanM::class.java).actionLiveData.value!!
        assertEquals("turn_right" to ActionModel.State.DO, action.actionId to action.state)
        RouteGuideManager.getInstance().setPageContext(null)
    }

    private fun send(what: Int, arg1: Int, arg2: Int) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, arg1, arg2, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = root.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun theJPanelShowsTheTurnsDistanceAndRoadAndTheSatellitesCounted() {
        frame.addComponent(RGJGuidePanelComponent(uiContext))
        frame.addComponent(RGJDeviceStateComponent(uiContext))
        frame.create()
        frame.start()
        RouteGuideManager.getInstance().setNaviBegin(true)

        send(4100, bundleOf("resid" to R.drawable.bnav_interval_speed_ss_bg, "road_name" to "中山路", "remain_dist" to 300))
        assertEquals(listOf("300", "米", "中山路"), listOf(text(R.id.bnav_j_guide_dist_text),
            text(R.id.bnav_j_guide_dist_unit_text), text(R.id.bnav_j_guide_next_road_text)))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.bnav_j_guide_turn_ic).visibility)

        store.getModel(RGDeviceStateM::class.java).satelliteNum.value = 8
        val deviceState = root.findViewById<FrameLayout>(R.id.bnav_j_guide_device_state_container)
        // the device state row: satellite icon, satellite count, VDR text, volume icon
        val count = (deviceState.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertEquals(View.VISIBLE to "8", count.visibility to count.text.toString())
    }
}
