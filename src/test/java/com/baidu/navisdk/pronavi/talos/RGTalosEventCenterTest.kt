package com.baidu.navisdk.pronavi.talos

import android.app.Activity
import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.nplatform.comapi.MapItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Talos event center hands the page's lifecycle to the listener it keeps for each event type. */
@RunWith(RobolectricTestRunner::class)
class RGTalosEventCenterTest {

    @Test
    fun theIdssListenerFollowsTheCentersPauseAndResume() {
        val events = ArrayList<String>()
        val callback = object : TalosCallback {
            override fun onEvent(groupId: Int, event: String, param: MutableMap<String, Any>) {
                events += "$event ${param["mgDataId"]}"
            }
        }
        val center = RGTalosEventCenter.Builder()
            .setName("CS")
            .setUiContext(RGUiContext(Robolectric.buildActivity(Activity::class.java).get(), DataCenter.create(), BNModelStore()))
            .setCallback(callback)
            .build()
        val overlay = BNMapController.getDynamicOverlay()
        overlay.onItemClicked(0, 1, "cs", MapItem())
        // "idss" stops listening to map clicks while the page is paused
        center.onPause()
        overlay.onItemClicked(0, 2, "cs", MapItem())
        center.onResume()
        overlay.onItemClicked(0, 3, "cs", MapItem())
        // the "map" entry is the Talos map listener (the later registration): destroy and pause cast it as such
        center.onDestroy()
        center.onPause()
        assertEquals(listOf("idss_click_mgdata_id 1", "idss_click_mgdata_id 3"), events)
    }
}
