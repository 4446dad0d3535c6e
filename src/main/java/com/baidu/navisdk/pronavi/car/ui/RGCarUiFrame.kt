package com.baidu.navisdk.pronavi.car.ui

import android.view.View
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame
import com.baidu.navisdk.comapi.tts.TtsPlayer
import com.baidu.navisdk.pronavi.car.CarUiContext
import com.baidu.navisdk.pronavi.car.ui.notification.RGNotificationComponent
import com.baidu.navisdk.pronavi.icar.ui.fragment.RGICarFragmentAdapterComponent
import com.baidu.navisdk.pronavi.icar.ui.fixedbtn.RGICarBottomFixedBtnComponent
import com.baidu.navisdk.pronavi.icar.ui.multimap.RGICar2D3DBtnComponent
import com.baidu.navisdk.pronavi.icar.ui.naviplay.RGICarNaviPlayComponent
import com.baidu.navisdk.pronavi.jmode.ui.bottom.RGJMessageComponent
import com.baidu.navisdk.pronavi.jmode.ui.devicestate.RGJDeviceStateComponent
import com.baidu.navisdk.pronavi.jmode.ui.guidepanel.RGJGuidePanelComponent
import com.baidu.navisdk.pronavi.jmode.ui.notification.RGJNotificationComponent
import com.baidu.navisdk.pronavi.jmode.ui.speed.RGJSpeedComponent

/**
 * The main UI frame of the car guidance page: the common components, then the car's own: the J-mode
 * (simplified guidance) ones while the TTS player is in J mode, the iCar ones on a car machine's screen.
 */
class RGCarUiFrame(context: CarUiContext, ownerView: View?) : RGDefaultBaseUiFrame("RGCarUi", context, ownerView) {

    override fun initCommonModule() {
        super.initCommonModule()
        // the car's own components are added here
        if (TtsPlayer.getInstance().isJMode()) {
            addComponent(RGJGuidePanelComponent(uiContext))
            addComponent(RGJDeviceStateComponent(uiContext))
            addComponent(RGJSpeedComponent(uiContext))
            addComponent(RGJNotificationComponent(uiContext))
            addComponent(RGJMessageComponent(uiContext))
        }
        if (!TtsPlayer.getInstance().isJMode()) {
            addComponent(RGNotificationComponent(uiContext))
        }
        if (uiContext.isICarMode) {
            addComponent(RGICarFragmentAdapterComponent(uiContext))
            addComponent(RGICarBottomFixedBtnComponent(uiContext))
            addComponent(RGICar2D3DBtnComponent(uiContext))
            addComponent(RGICarNaviPlayComponent(uiContext))
        }
    }
}
