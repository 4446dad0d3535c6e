/*
 * Reacts to yaw events during guidance through two LiveData streams from the yaw view model. Panel
 * data leads to a message: a bridge-specific text on high roads for route plan states 3 and 4,
 * otherwise a notification with TTS built from the panel fields. Status changes toggle the
 * yaw-failed flag, the fail panel and the yawing state. A success status also notifies route
 * guidance and, while the convoy flag is set, the setting page.
 */
package com.baidu.navisdk.pronavi.ui.yaw

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.modelfactory.ModelFactory
import com.baidu.navisdk.model.modelfactory.RoutePlanModel
import com.baidu.navisdk.pronavi.data.RGYawPanelData
import com.baidu.navisdk.pronavi.data.vm.YawViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiModuleGroup
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.control.RGViewStateController
import com.baidu.navisdk.ui.routeguide.control.RGYawStatusHelper
import com.baidu.navisdk.ui.routeguide.module.convoy.ConvoyModule
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class RGYawComponent(context: RGUiContext) : RGUiModuleGroup<RGUiContext>(context) {

    override fun getFuncName(): String {
        return "RGYawComponent"
    }

    /**
     * Both observers are bound to this component as lifecycle owner, and nothing is observed if
     * the context has no YawViewModel.
     */
    override fun initLiveData() {
        super.initLiveData()
        mContext.getViewModel(YawViewModel::class.java)?.apply {
            yawTransPanelData.observe(this@RGYawComponent) { yawTransPanelInfo ->
                if (yawTransPanelInfo != null) {
                    // Panel data is dropped while message 2 is already shown, and also when
                    // panelDisplayType is anything other than 1.
                    val hasShowLocalMsg = RGPanelController.getInstance().isMessageShown(2)
                    if (LogModule.PRO_NAV.isEnabled()) {
                        LogModule.PRO_NAV.log(tag, "yawTransPanelData : hasShowLocalMsg = $hasShowLocalMsg, data = $yawTransPanelInfo")
                    }
                    // 已显示本地消息时不再显示
                    if (!hasShowLocalMsg) {
                        if(yawTransPanelInfo.panelDisplayType == 1) {
                            handleYawPanelData(yawTransPanelInfo)
                        }
                    }
                }
            }
            yawStatus.observe(this@RGYawComponent) { status ->
                if (status != null) {
                    handleYawStatus(status)
                }
            }
        }
    }

    /**
     * 处理偏航面板数据
     */
    private fun handleYawPanelData(yawTransPanelInfo: RGYawPanelData.YawTransPanelInfo) {
        // Nothing is shown while the yaw animation runs; the update is dropped, not queued.
        if (RGControlManager.getInstance().isYawAnimShowing()) {
            return
        }
        val routePlanModel = ModelFactory.getInstance().getModel("RoutePlanModel") as RoutePlanModel
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("handleYawPanelData high," + routePlanModel.isHighRoad() + ", state:"+routePlanModel.getState())
        }
        val state = routePlanModel.getState()

        // The bridge messages need both a high road and state 3 or 4, and each sets the yaw status
        // to the same number as the state. For example, a high road in any other state, or state 3
        // off a high road, falls to the generic notification.
        if (routePlanModel.isHighRoad() &&
            state == 3) {
            UserOpStatistics.getInstance().onEvent("3.6.4.2")
            val yawMsg = ResUtils.getString(R.string.nsdk_yawing_success_on_bridge)
            RGYawStatusHelper.getInstance().setYawStatus(3)
            RGPanelController.getInstance().showMessage(yawMsg , true)

        } else if (routePlanModel.isHighRoad() &&
            state == 4
        ) {
            UserOpStatistics.getInstance()
                .onEvent("3.6.4.3")
            val yawMsg = ResUtils.getString(R.string.nsdk_yawing_success_under_bridge)
            RGYawStatusHelper.getInstance().setYawStatus(4)
            RGPanelController.getInstance().showMessage(yawMsg , true)
        } else {
            showYawMsg(yawTransPanelInfo)
        }
    }

    private fun showYawMsg(yawTransPanelInfo: RGYawPanelData.YawTransPanelInfo) {
        // Only panelPattern 1 counts as success. It selects priority 300 instead of 100, picks the
        // icon and keeps the panel's own title and TTS text when they are non-empty.
        val isYawSucc = yawTransPanelInfo.yawTransPanelData.panelPattern == 1
        var title = yawTransPanelInfo.yawTransPanelData.panelContent
        val contend = yawTransPanelInfo.yawTransPanelData.panelSubContent
        var tts = yawTransPanelInfo.yawTransPanelData.panelDisplayContent
        val duration = if (isYawSucc) {
            300
        } else {
            100
        }

        val icon: Drawable? = if (isYawSucc) {
            ResUtils.getDrawable(R.drawable.nsdk_notification_yaw)
        } else {
            ResUtils.getDrawable(R.drawable.nsdk_notification_success)
        }
        // 标题或TTS为空，或非绕路成功时，使用默认文案
        if (TextUtils.isEmpty(title) || isYawSucc.not()) {
            title = ResUtils.getString(R.string.nsdk_route_result_yawing_success)
        }
        if (TextUtils.isEmpty(tts) || isYawSucc.not()) {
            tts = ResUtils.getString(R.string.nsdk_route_result_yawing_success)
        }
        TTSPlayerControl.playTTS(tts, 1)

        RGControlManager.getInstance().newNotification(112)
            .setPriority(duration)
            .setIcon(icon)
            .setTitle(title)
            .setContent(contend)
            .apply {
                // panelDisplayDuration is multiplied by 1000, so a value of 5 becomes an auto hide
                // time of 5000.
                setAutoHideTime(yawTransPanelInfo.yawTransPanelData.panelDisplayDuration * 1000)
            }.apply {
                show()
            }
        // Records "2" for a success pattern and "1" otherwise, following isYawSucc.
        UserOpStatistics.getInstance().add("11.0.19.1702", if(isYawSucc) "2" else "1")
    }

    /**
     * 处理偏航状态
     */
    private fun handleYawStatus(status: Int) {
        // Only statuses 65 and 66 are acted on; any other value is ignored.
        if (status == 65) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(tag, "handleYawStatus : " + "YAWING_SUCCESS")
            }

            RGViewStateController.getInstance().setState(10, true)

            RGControlManager.getInstance().showYawFailPanel(false)
            // The failed flag set by the 66 branch is cleared here, and the statistic is recorded
            // only when that flag was set. A success after a failure is therefore counted once,
            // and a success without a prior failure is not counted.
            if (RouteGuideManager.getInstance().isYawFailed()) {
                RouteGuideManager.getInstance().setYawFailed(false)
                UserOpStatistics.getInstance().add("3.6.4.1", null, "1", null)
            }
            RouteGuideManager.getInstance().onYawSuccess()
            RGControlManager.getInstance().updateYawingState(false)

            // 车队模式下通知设置页组件
            if (BNRoutePlaner.getInstance().isConvoyMode() && ConvoyModule.isConvoyOpen) {
                ConvoyModule.isConvoyOpen = false
                mContext.getApiCenter()
                    .target("RGSettingPageComponent")
                    .api(10001)
                    .call()
            }
        } else if (status == 66) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(tag, "handleYawStatus : " + "YAWING_FAILED")
            }
            // The success branch checks the flag set here. Both branches end the yawing state, but
            // only this one shows the fail panel, which the success branch hides.
            RouteGuideManager.getInstance()
                .setYawFailed(true)
            RGControlManager.getInstance().updateYawingState(false)
            RGControlManager.getInstance().showYawFailPanel(true)
        }
    }
}
