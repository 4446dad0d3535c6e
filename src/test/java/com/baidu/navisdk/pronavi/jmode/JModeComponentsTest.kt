/*
 * Turns the TTS player's J mode on before opening the car page, so the page builds its J-mode
 * components. J mode and guidance are turned off again after each test. Tests feed the page with
 * engine messages through Pages.send, the speed service's API, the TTS text model and the
 * device-state model. They then idle the main looper and read the views or models those inputs
 * reach.
 */
package com.baidu.navisdk.pronavi.jmode

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.tts.BNTTSText
import com.baidu.navisdk.comapi.tts.TtsPlayer
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.data.model.RGDeviceStateM
import com.baidu.navisdk.pronavi.data.model.RGVirutalHumanM
import com.baidu.navisdk.pronavi.jmode.panel.ActionModel
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.speed.BNSpeedService
import com.baidu.navisdk.pronavi.widget.BNLottieSpeedView
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The J-mode car page (the TTS player in J mode): its components fed by the guidance engine, the device-state model and the spoken texts. */
@RunWith(RobolectricTestRunner::class)
class JModeComponentsTest {
    /**
     * let runs after setJMode(true), so J mode is already on when the page opens.
     */
    private val controller = TtsPlayer.getInstance().setJMode(true).let { Pages.open(Pages.car()) }
    private val activity = controller.get()

    @After
    fun endGuidance() {
        controller.pause().stop().destroy()
        TtsPlayer.getInstance().setJMode(false)
        RouteGuideManager.getInstance().setNaviBegin(false)
    }

    @Test
    fun theJSpeedViewShowsTheSpeedInRedOverTheLimit() {
        // Sets the speed limit to 100 and the super limit to 120.
        Pages.send(4405, 100, 120)
        Pages.page().getLogicFrame()!!.getService<BNSpeedService<RGBaseLogicContext>>("BNSpeedService")!!
            .execute(Api.obtain().find(500001).setA(0.03))
        Pages.idle()

        val speed = activity.findViewById<BNLottieSpeedView>(R.id.bnav_rg_speed_layout).getChildAt(0) as TextView
        assertEquals("108" to Color.RED, speed.text.toString() to speed.currentTextColor)
    }

    @Test
    fun aSpokenTextsActionMovesTheVirtualHuman() {
        // The spoken text carries the action id turn_right, which reaches the virtual-human model
        // with state DO.
        BNTTSText.init().playStart(BNTTSText.BNTTSTextModel("前方右转", "turn_right"))
        Pages.idle()

        val action = RouteGuideManager.getInstance().getLogicContext()!!.getModel(RGVirutalHumanM::class.java).actionLiveData.value!!
        assertEquals("turn_right" to ActionModel.State.DO, action.actionId to action.state)
    }

    /**
     * Returns null for a view that is not visible, so a hidden view fails the comparison instead
     * of matching stale text.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun theJPanelShowsTheTurnsDistanceAndRoadAndTheSatellitesCounted() {
        RouteGuideManager.getInstance().setNaviBegin(true)

        // resid carries a real drawable id from R, so the turn icon has a resource to show. The
        // distance 300 is split into "300" and "米".
        Pages.send(4100, obj = bundleOf("resid" to R.drawable.bnav_interval_speed_ss_bg, "road_name" to "中山路", "remain_dist" to 300))
        assertEquals(listOf("300", "米", "中山路"), listOf(text(R.id.bnav_j_guide_dist_text),
            text(R.id.bnav_j_guide_dist_unit_text), text(R.id.bnav_j_guide_next_road_text)))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bnav_j_guide_turn_ic).visibility)

        // Setting the LiveData directly is enough for the device-state row to show the count.
        Pages.uiContext().getModel(RGDeviceStateM::class.java).satelliteNum.value = 8
        val deviceState = activity.findViewById<FrameLayout>(R.id.bnav_j_guide_device_state_container)
        // the device state row: satellite icon, satellite count, VDR text, volume icon
        val count = (deviceState.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertEquals(View.VISIBLE to "8", count.visibility to count.text.toString())
    }
}
