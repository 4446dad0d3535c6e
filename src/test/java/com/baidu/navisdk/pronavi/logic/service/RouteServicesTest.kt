/*
 * Exercises the route-related services of a started guidance page through ServicePage.
 * Remaining-route info from JNIGuidanceControl becomes route tabs, and a route-plan notice offers
 * another route only after RouteGuideManager's flags are set. A yaw pulls an explanation card out
 * of the cloud data, and a route-change message makes the dialogs model hide everything. Each test
 * seeds static singletons before the trigger and reads the page's models after it. close resets
 * those singletons so flags and route info do not carry into the next test.
 */
package com.baidu.navisdk.pronavi.logic.service

import android.os.Message
import androidx.core.os.bundleOf
import com.baidu.entity.pb.NaviRpCloudData
import com.baidu.entity.pb.TransCloudExplainInfo
import com.baidu.entity.pb.TransDynamicInfo
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.jni.nativecontrol.DefaultJniNavControl
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl
import com.baidu.navisdk.pronavi.data.model.RGDialogsM
import com.baidu.navisdk.pronavi.data.model.RGSwitchRouteM
import com.baidu.navisdk.pronavi.data.model.YawModel
import com.baidu.navisdk.pronavi.data.model.multiroute.MultiRouteStateModel
import com.baidu.navisdk.pronavi.data.model.multiroute.RGMultiRouteTabM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.service.multiroute.RGMultiRouteService
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.google.protobuf.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alternative routes, route switching, yaw explanations and dialogs, from the engine's messages and the route planner. */
@RunWith(RobolectricTestRunner::class)
class RouteServicesTest {
    private val page = ServicePage()

    @After
    fun close() {
        page.close()
        JNIGuidanceControl.getInstance().setRemainRouteInfo(null)
        // Both flags gate the other-route offer, so they are reset even when a test set only one
        // of them.
        RouteGuideManager.getInstance().setHasCalcRoute(false)
        RouteGuideManager.getInstance().setHasCallCheckOtherRoute(false)
    }

    @Test
    fun remainingRoutesBecomeTabs() {
        JNIGuidanceControl.getInstance().setRemainRouteInfo(bundleOf(
            "remainDis" to 12000, "remainTime" to 1500, "cur_route_mrsl" to "m0", "cur_route_md5" to "r0",
            "auxiliary_md5" to arrayOf("r1", "r2"), "auxiliary_mrsl" to arrayOf("m1", ""),
            "auxiliary_remaining_distance" to intArrayOf(13000, 9000), "auxiliary_label" to arrayOf("27分钟", "20分钟"),
            "auxiliary_tab_label" to arrayOf("时间少", "距离短")
        ))
        page.send(4107)
        val tabs = page.context.getModel(RGMultiRouteTabM::class.java).getRouteTabLiveData().value!!
        // the second alternative has no mrsl and is left out
        assertEquals(listOf("m0", "m1"), tabs.map { it.routeMrsl })
        // The current route's remainTime of 1500 shows as 25 (1500 / 60). The value is therefore
        // taken as seconds and shown in whole minutes.
        assertEquals("25分钟", tabs[0].remainTime)
        // tabs[1] is the first alternative, and it keeps its own tab label.
        assertEquals("时间少", tabs[1].label)

        val state = page.context.getModel(MultiRouteStateModel::class.java)
        // This message puts the multi-route state at 1. Executing the service with the Api id
        // below sets it back to 0.
        page.send(4527)
        assertEquals(1, state.getStateLiveData().value)
        page.frame.getService<RGMultiRouteService<RGBaseLogicContext>>("RGMultiRouteService")!!
            .execute(Api.obtain().find(69633))
        assertEquals(0, state.getStateLiveData().value)
    }

    @Test
    fun otherRouteCheckedAfterCalculationIsOffered() {
        // Route info stored under key 3 is what the switch model later receives, with the plan
        // notice's second argument (2) added as subType.
        BNRouteGuider.getInstance().putRouteInfoInUniform(3, bundleOf("route_label" to "新路线"))
        val route = page.context.getModel(RGSwitchRouteM::class.java).getRouteLiveData()
        // With neither RouteGuideManager flag set, the same notice leaves the switch route empty.
        BNRoutePlaner.getInstance().notifyRoutePlan(18, 2, null, null)
        assertNull(route.value)

        RouteGuideManager.getInstance().setHasCalcRoute(true)
        RouteGuideManager.getInstance().setHasCallCheckOtherRoute(true)
        BNRoutePlaner.getInstance().notifyRoutePlan(18, 2, null, null)
        assertEquals("新路线", route.value!!.getString("route_label"))
        assertEquals(2, route.value!!.getInt("subType"))
    }

    @Test
    fun yawExplanationAndResultReachTheYawModel() {
        // A card with a single dynamic info of type 1 is serialised into the second cloud entry.
        // That entry's base id 1200 matches the key stored below, while the first entry (1100) has
        // empty bytes.
        val card = TransCloudExplainInfo(listOf(TransDynamicInfo(1, null, null)))
        val cloud = NaviRpCloudData(null, listOf(NaviRpCloudData.RouteData("r0", listOf(
            NaviRpCloudData.Data(NaviRpCloudData.Base(1100L), ByteString.EMPTY),
            NaviRpCloudData.Data(NaviRpCloudData.Base(1200L), card.toByteString())
        ))))
        val cloudData = DefaultJniNavControl.sInstance.cloudDataInterface!!
        cloudData.setCloudDataPB(1200L, cloud.toByteArray())
        val yaw = page.context.getModel(YawModel::class.java)

        BNRouteGuider.getInstance().notifyRouteGuideListeners { it.onRoutePlanYawing(Message.obtain()) }
        assertEquals(1, yaw.getTransCloudExplainLiveData().value!!.dynamicInfoList.single().type)
        // After the yaw the key 1200 holds nothing, so reading the explanation also removes the
        // stored cloud data.
        assertNull(cloudData.getCloudDataPB(1200L))

        // The notice value 66 reaches the yaw status only after the looper is idled, so that
        // update is posted rather than set inline.
        BNRoutePlaner.getInstance().notifyRoutePlan(66, 0, null, null)
        page.idle()
        assertEquals(66, yaw.getYawStatusLiveData().value)
    }

    @Test
    fun routeChangeHidesDialogs() {
        val hide = page.context.getModel(RGDialogsM::class.java).hideAllDialog
        // arg1 0 leaves hideAllDialog unset. With arg1 11 it becomes true.
        page.send(4172, 0, 0)
        assertNull(hide.value)
        page.send(4172, 11)
        assertEquals(true, hide.value)
    }
}
