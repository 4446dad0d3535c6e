package com.baidu.navisdk.pronavi.ui

import android.bluetooth.BluetoothAdapter
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.pronavi.data.model.RGDeviceStateM
import com.baidu.navisdk.pronavi.data.vm.RGEnterTipsVM
import com.baidu.navisdk.pronavi.ui.entertips.RGEnterTipsComponent
import com.baidu.navisdk.pronavi.ui.other.RGCommonComponent
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The guidance page's tips: the Bluetooth tip in tunnels and the tips at the start of guidance. */
@RunWith(RobolectricTestRunner::class)
class TipComponentsTest {
    private var page: ComponentPage? = null

    @After
    fun close() {
        page?.destroy()
        BNSettingManager.putBluetoothDialogShowTime(0)
    }

    @Test
    fun aTunnelAheadWithBluetoothOffOpensTheBluetoothNotification() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val page = ComponentPage(::RGCommonComponent).start().also { page = it }
        page.send(4530)
        val tip = RGPanelController.getInstance().getOperableNotification(129)
        assertEquals("途径隧道，建议开启蓝牙体验增强定位", tip.mainTitle)
        page.send(4473, 0)
        assertFalse(RGPanelController.getInstance().isOperableNotificationShowing(129))
    }

    @Test
    fun withBeiDouSignalTheStartShowsTheYellowBarTipsAndTheBeiDouTipForFourSeconds() {
        val page = ComponentPage(::RGEnterTipsComponent).start().also { page = it }
        val deviceState = page.uiContext.getModel(RGDeviceStateM::class.java)
        deviceState.supportBeiDou.value = true
        deviceState.satelliteSignal.value = 2
        page.call("RGEnterTipsComponent", 10001)
        val beiDouTip = page.uiContext.getViewModel(RGEnterTipsVM::class.java).getShowBeiDouTips()
        assertTrue(beiDouTip.value!!)
        assertTrue(RGPanelController.getInstance().getTips().contains("updateTipState:1,false"))

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertFalse(beiDouTip.value!!)
    }
}
