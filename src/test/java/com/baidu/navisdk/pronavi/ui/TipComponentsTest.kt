/*
 * Checks the car page's tips. These are the Bluetooth tip for a tunnel ahead, a local
 * traffic-limit tip backed by pre-set yellow-tip data, and the BeiDou and yellow-bar tips at the
 * start of guidance. Inputs read at page start are set before open(), so the page is opened inside
 * each test. Engine messages and api calls trigger each tip, and Robolectric's clock drives the
 * tip that hides on a timer. close() resets the Bluetooth dialog time and the provider data.
 */
package com.baidu.navisdk.pronavi.ui

import android.bluetooth.BluetoothAdapter
import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.pbprocess.PbDataProvider
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.data.model.RGDeviceStateM
import com.baidu.navisdk.pronavi.data.vm.RGEnterTipsVM
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipInfo
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The car page's tips: the Bluetooth tip in tunnels, the local traffic-limit tip and the tips at the start of guidance. */
@RunWith(RobolectricTestRunner::class)
class TipComponentsTest {
    /**
     * Null until open(), because some inputs must be in place before the page starts.
     */
    private var controller: ActivityController<*>? = null

    private fun open() {
        controller = Pages.open(Pages.car())
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        BNSettingManager.putBluetoothDialogShowTime(0)
        // The provider's data is global, so it is cleared after each test.
        PbDataProvider.setData(null, null)
    }

    @Test
    fun aTunnelAheadWithBluetoothOffOpensTheBluetoothNotification() {
        // Bluetooth is turned off before the page opens, so message 4530 opens operable
        // notification 129. Message 4473 with 0 then closes it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        open()
        Pages.send(4530)
        val tip = RGPanelController.getInstance().getOperableNotification(129)
        assertEquals("途径隧道，建议开启蓝牙体验增强定位", tip.mainTitle)
        Pages.send(4473, 0)
        assertFalse(RGPanelController.getInstance().isOperableNotificationShowing(129))
    }

    @Test
    fun aLocalTrafficLimitTipOpensAClosablePanelWithTheRouteBubblesUntilClosed() {
        // The tip's id 7 matches the id sent with message 4529, which opens panel 145. The same
        // tip is given in both provider lists before the page opens.
        val tip = YellowTipData().apply { setId(7); setYellowTipInfo(YellowTipInfo(4, "限行", "前方进入限行区域", true)) }
        PbDataProvider.setData(listOf(listOf(tip)), listOf(listOf(tip)))
        open()
        Pages.send(4529, 7)
        val panel = RGPanelController.getInstance().getOperableNotification(145)
        assertEquals("前方进入限行区域", panel.mainTitle)
        // While the panel shows, map element 6 is on. Closing the panel turns it off again after
        // the looper runs the posted work.
        assertTrue(BNMapController.getInstance().isMapElementShow(6))

        panel.clickClose()
        Pages.idle()

        assertFalse(RGPanelController.getInstance().isOperableNotificationShowing(145))
        assertFalse(BNMapController.getInstance().isMapElementShow(6))
    }

    @Test
    fun withBeiDouSignalTheStartShowsTheYellowBarTipsAndTheBeiDouTipForFourSeconds() {
        open()
        val deviceState = Pages.uiContext().getModel(RGDeviceStateM::class.java)
        // BeiDou support and signal level 2 are set before api 10001, which evaluates the start
        // tips from the device-state model.
        deviceState.supportBeiDou.value = true
        deviceState.satelliteSignal.value = 2
        Pages.call("RGEnterTipsComponent", 10001)
        val beiDouTip = Pages.uiContext().getViewModel(RGEnterTipsVM::class.java).getShowBeiDouTips()
        assertTrue(beiDouTip.value!!)
        // The panel controller's recorded tips include the yellow-bar tip state update made at the
        // start.
        assertTrue(RGPanelController.getInstance().getTips().contains("updateTipState:1,false"))

        // Advancing the main looper's clock by four seconds runs the delayed hide, so the BeiDou
        // tip is then false.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertFalse(beiDouTip.value!!)
    }
}
