/*
 * Checks that the common tip services of a started guidance page write into the shared RGCommonM
 * model. The tips covered are a yellow tip picked by id from the route-result lists held in
 * PbDataProvider, a Bluetooth tip raised while the adapter is off, and a reroute result that also
 * resets the bridge type. Each engine message goes through ServicePage, which idles the main
 * looper so posted values are in the model before the asserts.
 */
package com.baidu.navisdk.pronavi.logic.service

import android.bluetooth.BluetoothAdapter
import android.os.Message
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.pbprocess.PbDataProvider
import com.baidu.navisdk.pronavi.data.model.RGCommonM
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The common tips: yellow tips by id, the Bluetooth tip in tunnels, and the reroute result. */
@RunWith(RobolectricTestRunner::class)
class RGCommonServiceTest {
    private val page = ServicePage()
    private val common = page.context.getModel(RGCommonM::class.java)

    @After
    fun close() {
        page.close()
        // PbDataProvider is reached through its class, not an instance, so its lists are cleared
        // here to keep them from reaching the next test.
        PbDataProvider.setData(null, null)
    }

    private fun tip(id: Int) = YellowTipData().apply { setId(id) }

    @Test
    fun yellowTipIsFoundByIdInTheRouteResult() {
        // Two lists are given, and id 9 sits only in the second. The final assert therefore shows
        // that the lookup reaches past the first list, which holds only id 3.
        PbDataProvider.setData(listOf(listOf(tip(3))), listOf(listOf(tip(9))))
        page.send(4529, 9)
        assertEquals(9, common.yellowTipM.value!!.id)
    }

    @Test
    fun bluetoothTipShowsWhileBluetoothIsOffAndHidesOutOfTheTunnel() {
        // The shadow adapter reports Bluetooth as disabled before the message is sent. With that
        // state, the tip comes out shown with type 1.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        page.send(4530)
        assertTrue(common.blueToothTipM.value!!.isShowTip)
        assertEquals(1, common.blueToothTipM.value!!.type)
        // The same tip model flips to hidden once this message arrives with arg1 0.
        page.send(4473, 0)
        assertFalse(common.blueToothTipM.value!!.isShowTip)
    }

    @Test
    fun rerouteCompleteIsPostedAndClearsTheBridgeType() {
        page.send(4219, 2)
        assertEquals(2, common.mainAuxiliaryBridgeType.value)
        // The reroute callback is invoked directly on the registered listeners. Its arg2 of 3 must
        // appear in reRouteComplete, and the bridge type set to 2 above must drop back to 0.
        BNRouteGuider.getInstance().notifyRouteGuideListeners { it.onReRouteComplete(Message.obtain().apply { arg2 = 3 }) }
        assertEquals(3, common.reRouteComplete.value)
        assertEquals(0, common.mainAuxiliaryBridgeType.value)
    }
}
