/*
 * Checks the guide panel's services on a page built by ServicePage. Engine guide messages, VDR
 * updates and route-guide listener callbacks all end up in RGRouteGuideM, whose guide style live
 * data carries normal and fuzzy info. The next-road fields are also passed to the open SDK
 * interface. Static inputs such as that SDK hook and the turn-icon tables are set before the page
 * is created and cleared in close, which is why page is lateinit and each test creates it after
 * its own setup.
 */
package com.baidu.navisdk.pronavi.logic.service.guidepanel

import android.os.Message
import androidx.core.os.bundleOf
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeguide.RouteGuideParams
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.framework.interfaces.BNInterfaceManager
import com.baidu.navisdk.framework.interfaces.IBNOpenSdkInterface
import com.baidu.navisdk.module.pronavi.constant.ProNaviConstant
import com.baidu.navisdk.pronavi.data.guide.RGGuideStyle
import com.baidu.navisdk.pronavi.data.model.RGGuidePanelModelM
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.data.model.VdrModel
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.ServicePage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guide panel's services: the engine's guide messages and the VDR state fill the route-guide model, api calls set the panel mode parameter. */
@RunWith(RobolectricTestRunner::class)
class RGRouteGuideServiceTest {
    /**
     * Records each next-road call from the SDK hook as "name distance desc".
     */
    private val nextRoads = ArrayList<String>()
    private lateinit var page: ServicePage

    @After
    fun close() {
        page.close()
        BNInterfaceManager.getInstance().openSdkInterface = null
        // These tables are static and the turn-icon test fills them, so they are emptied after
        // every test.
        RouteGuideParams.gTurnIconName = arrayOf()
        ProNaviConstant.gTurnIconID = intArrayOf()
    }

    @Test
    fun guideMessagesAndVdrStateFillTheGuidePanel() {
        BNInterfaceManager.getInstance().openSdkInterface = object : IBNOpenSdkInterface {
            override fun updateNextRoadInfo(roadName: String?, distance: Int, roadDesc: String?) {
                nextRoads += "$roadName $distance $roadDesc"
            }

            override fun updateNextRoadIcon(iconId: Int) {}
        }
        page = ServicePage()
        val model = page.context.getModel(RGRouteGuideM::class.java)

        // resid 12 becomes the turn icon id and road_name fills normalInfo.nextRoadName. The next_
        // fields are forwarded to the SDK hook, which records them as "人民路 800 右转".
        page.send(4100, obj = bundleOf(
            "resid" to 12, "road_name" to "中山路", "remain_dist" to 300,
            "next_road_name" to "人民路", "next_remain_dist" to 800, "next_road_desc" to "右转"
        ))
        val panel = model.guideStyleLiveData.value!!
        assertEquals("中山路", panel.normalInfo.nextRoadName)
        assertEquals(12, panel.normalInfo.turnIconId)
        assertEquals(listOf("人民路 800 右转"), nextRoads)

        val vdr = page.context.getModel(VdrModel::class.java)
        // A VDR next road name followed by updateVdrData(5, 0) switches the panel to the VDR_FUZZY
        // style. The idle is needed because the panel update is posted.
        vdr.updateVdrStartMiddleLowData(nextRoadName = "机场出口")
        vdr.updateVdrData(5, 0)
        page.idle()
        assertTrue(model.guideStyleLiveData.value!!.hasStyle(RGGuideStyle.VDR_FUZZY))
        assertEquals("机场出口", model.guideStyleLiveData.value!!.fuzzyInfo.vdrFuzzyNextRoadName)
    }

    @Test
    fun routeEventsSetYawingAndFuzzyGuidance() {
        page = ServicePage()
        val model = page.context.getModel(RGRouteGuideM::class.java)
        // The listeners are called directly, without idling, and the yaw flag is already set
        // afterwards.
        BNRouteGuider.getInstance().notifyRouteGuideListeners { it.onRoutePlanYawing(Message.obtain()) }
        assertTrue(model.getGuideData().isYawing())

        // arg2 5 on the sight change gives the FUZZY style, whose next-road text is a fixed string
        // not taken from the message.
        BNRouteGuider.getInstance().notifyRouteGuideListeners { it.onNaviSightChanged(Message.obtain().apply { arg2 = 5 }) }
        assertTrue(model.guideStyleLiveData.value!!.hasStyle(RGGuideStyle.FUZZY))
        assertEquals("沿当前道路行驶", model.guideStyleLiveData.value!!.fuzzyInfo.fuzzyNextRoadName)

        // the rerouted route ends yawing
        BNRouteGuider.getInstance().notifyRouteGuideListeners { it.onReRouteComplete(Message.obtain()) }
        assertFalse(model.getGuideData().isYawing())
    }

    @Test
    fun panelModeParamComesFromTheApi() {
        page = ServicePage()
        // Api id 30001 with 2 sets the panel mode parameter to 2.
        page.frame.getService<RGGuidePanelModelService<RGBaseLogicContext>>("RGGuidePanelModelService")!!
            .execute(Api.obtain().find(30001).setA(2))
        assertEquals(2, page.context.getModel(RGGuidePanelModelM::class.java).modelParam.value)
    }

    @Test
    fun turnIconApiReturnsTheIconOfTheTurn() {
        // The name and id tables pair by index: "turn_left" at index 0 pairs with 7, which the
        // service returns for Api id 600008.
        RouteGuideParams.gTurnIconName = arrayOf("turn_left")
        ProNaviConstant.gTurnIconID = intArrayOf(7)
        page = ServicePage()
        val service = page.frame.getService<RGRouteGuideService<RGBaseLogicContext>>("RGRouteGuideService")!!
        assertEquals(7, service.execute(Api.obtain().find(600008).setA("turn_left"))?.data)
    }
}
