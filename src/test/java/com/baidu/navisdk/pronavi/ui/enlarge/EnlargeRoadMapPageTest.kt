/*
 * Opens a car page and calls the enlarged-junction-map component's api 10001 twice. Only the
 * second call raises operable notification 148. Confirming that notification turns the real
 * enlargement setting off and posts notification 131 with a hint on how to reopen it.
 */
package com.baidu.navisdk.pronavi.ui.enlarge

import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The enlarged junction map's close button asks before it turns the enlargement off. */
@RunWith(RobolectricTestRunner::class)
class EnlargeRoadMapPageTest {

    /**
     * The setting manager and panel controller are singletons, so the setting is turned back on
     * and notification 148 hidden to keep them from leaking into later tests.
     */
    @After
    fun restore() {
        BNCommSettingManager.getInstance().setPrefRealEnlargementNavi(true)
        RGPanelController.getInstance().hideOperableNotification(148)
    }

    @Test
    fun theSecondCloseClickAsksAndConfirmingTurnsTheEnlargementOff() {
        val controller = Pages.open(Pages.car())
        val close = { Pages.uiContext().getApiCenter().target("RGEnlargeRoadMapComponent").api(10001).call() }
        val panels = RGPanelController.getInstance()

        // The first close only counts; notification 148 must not be showing yet.
        close()
        assertFalse(panels.isOperableNotificationShowing(148))
        close()
        panels.getOperableNotification(148).clickConfirm()

        assertFalse(BNCommSettingManager.getInstance().prefRealEnlargementNavi)
        assertEquals("可在导航设置中重新打开路口放大图", panels.getNotification(131).title)
        controller.pause().stop().destroy()
    }
}
