/*
 * With the cloud Talos switch turned on before the car page opens, a report is started through the
 * UGC group component's api 10002 with 1 and false. Afterwards the group's api 10001 must return
 * null and the RGUgcComponent's api 10001 must return false. The @After step turns the switch off
 * again because CloudConfig is a singleton.
 */
package com.baidu.navisdk.pronavi.ui.ugc

import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pronavi.Pages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The UGC group's Talos report panel, which the cloud switch picks over the native one. */
@RunWith(RobolectricTestRunner::class)
class UgcTalosPanelTest {

    @After
    fun tearDown() {
        CloudConfig.getInstance().ugcTalosConfig.enable = false
    }

    @Test
    fun withTheTalosSwitchOnTheReportGoesToTheTalosPanel() {
        CloudConfig.getInstance().ugcTalosConfig.enable = true
        val controller = Pages.open(Pages.car())

        Pages.call("RGUgcGroupComponent", 10002, 1, false)

        assertNull(Pages.call("RGUgcGroupComponent", 10001))
        assertEquals(false, Pages.component("RGUgcComponent").execute(Api.obtain().find(10001))!!.data)
        controller.pause().stop().destroy()
    }
}
