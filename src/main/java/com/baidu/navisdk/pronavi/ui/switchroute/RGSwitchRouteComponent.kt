/*
 * Watches the switch-route view model and, for each non-null result, either reports a route
 * calculation error or confirms the switch to the user. handleSwitchRouteData checks whether a
 * route calculation has succeeded, then records statistics and speaks a voice prompt. For
 * switchType 1 it uses plain TTS. For any other switchType it handles a pending ASR reply, XD TTS
 * and behavior events. Both success branches call showSwitchRouteSuccess, which shows a
 * notification with the default success icon at once. NotificationIconTarget later swaps that icon
 * for the image loaded from imageUrl.
 */
package com.baidu.navisdk.pronavi.ui.switchroute

import android.graphics.drawable.Drawable
import com.baidu.navisdk.behavrules.event.AsrBehaviorEvent
import com.baidu.navisdk.behavrules.event.MultiRouteSwitchEvent
import com.baidu.navisdk.behavrules.util.BehaviorRuleManager
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.imageloader.ImageLoader
import com.baidu.navisdk.imageloader.target.ImageLoaderCustomTarget
import com.baidu.navisdk.module.asr.busi.AsrBusinessManager
import com.baidu.navisdk.pronavi.data.RoutePanelSwitchData as RGRoutePanelSwitchRouteData
import com.baidu.navisdk.pronavi.data.vm.SwitchRouteViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiModuleGroup
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.asr.instruction.AsrInstructionManager
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.mapmode.MapModeController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.NotificationSubview
import com.baidu.navisdk.ui.routeguide.model.RGConfigManager
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.RouteCalcErrorReporter
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

/**
 * 文件描述:
 * 多路线切换界面
 */
class RGSwitchRouteComponent(uiContext: RGUiContext) : RGUiModuleGroup<RGUiContext>(uiContext) {

    override fun getFuncName(): String {
        return "RGSwitchRouteComponent"
    }

    override fun initLiveData() {
        super.initLiveData()
        // The safe calls mean nothing is observed when the view model is absent. The observer uses
        // this component as its lifecycle owner and drops null values.
        uiContext.getViewModel(SwitchRouteViewModel::class.java)?.getSwitchRouteData()?.observe(this) { switchRouteData ->
            if (switchRouteData != null) {
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.e(tag, "switchRouteData = $switchRouteData")
                }
                handleSwitchRouteData(switchRouteData)
            }
        }
    }

    /**
     * 处理多路线切换结果
     */
    private fun handleSwitchRouteData(switchRouteData: RGRoutePanelSwitchRouteData) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                tag,
                "handleSwitchRouteData: hasCalcRouteOk = ${RouteGuideManager.getInstance().hasCalcRouteOk()}"
            )
        }
        // When no route calculation has succeeded, no prompt or notification is shown. Code 502 is
        // cleared and then reported again, so every failed switch reaches reportError afresh.
        if (RouteGuideManager.getInstance().hasCalcRouteOk()) {
            // switchType 1 speaks only its own voiceText. Any other value always speaks something:
            // a pending ASR reply, voiceText or a default string.
            if (switchRouteData.switchType == 1) {
                // selectMethod 0 records "1", 1 or 2 record "2", and any other value records no
                // event.
                if (switchRouteData.selectMethod == 0) {
                    UserOpStatistics.getInstance().onEvent("3.s.3", null, "1", null)
                } else if (switchRouteData.selectMethod == 1
                    || switchRouteData.selectMethod == 2
                ) {
                    UserOpStatistics.getInstance().onEvent("3.s.3", null, "2", null)
                }
                // Current speech is cut off unless map mode asks to keep it. A short fixed cue is
                // then queued ahead of voiceText.
                if (!switchRouteData.voiceText.isNullOrEmpty()) {
                    if (!MapModeController.getInstance().shouldKeepVoiceOutput()) {
                        TTSPlayerControl.stopVoiceTTSOutput()
                    }
                    TTSPlayerControl.playTTS("叮", 1)
                    TTSPlayerControl.playTTS(switchRouteData.voiceText, 1)
                }
                // The notification is shown even when voiceText is null or empty.
                showSwitchRouteSuccess(switchRouteData)
            }
            else {
                // The flag is reset after one record, so a later switch without a new trigger is
                // not counted again.
                if (AsrInstructionManager.isTriggered()) {
                    UserOpStatistics.getInstance().onEvent("3.c.j.7.5", AsrInstructionManager.getTriggerSource(), "1", null)
                    AsrInstructionManager.setTriggered(false)
                }
                showSwitchRouteSuccess(switchRouteData)

                // A pending ASR reply wins over the default text. The flag is cleared so the reply
                // is spoken once, and the voice controller is paused for 4000 ms while XD TTS
                // plays it.
                if (AsrBusinessManager.getInstance().hasPendingResponse()) {
                    AsrBusinessManager.getInstance().setPendingResponse(false)
                    RouteGuideManager.getInstance().getVoiceController().pauseFor(4000L)
                    TTSPlayerControl.playXDTTSText(AsrBusinessManager.getInstance().getResponseText(), 1)
                } else {
                    // The resource string is the fallback. A non-empty voiceText replaces it.
                    var ttsText = ResUtils.getString(R.string.asr_rg_switch_route_success)
                    if (!switchRouteData.voiceText.isNullOrEmpty()) {
                        ttsText = switchRouteData.voiceText
                    }
                    // Behavior events are dispatched only on the plain TTS path, never when XD TTS
                    // is enabled.
                    if (RGConfigManager.getInstance().isXdTtsEnabled()) {
                        TTSPlayerControl.playXDTTSText(ttsText, 1)
                    } else {
                        TTSPlayerControl.playTTS(ttsText, 1)
                        // ttsType 0 and 9 each dispatch one event. Every other value dispatches
                        // nothing.
                        when (switchRouteData.ttsType) {
                            0 -> {
                                BehaviorRuleManager.getInstance()
                                    .dispatchEvent(MultiRouteSwitchEvent("asr_e_c_multi_route_switch"))
                            }
                            9 -> {
                                BehaviorRuleManager.getInstance()
                                    .dispatchEvent(AsrBehaviorEvent("asr_e_s_weak_fast_route_yes"))
                            }
                            else -> {}
                        }
                    }
                }
            }
        } else {
            RouteCalcErrorReporter.getInstance().clearError(502)
            RouteCalcErrorReporter.getInstance().reportError(502)
        }
    }

    /**
     * An empty or null title is replaced in the data object itself, so the caller's object keeps
     * the default title afterwards.
     */
    private fun showSwitchRouteSuccess(switchRouteData: RGRoutePanelSwitchRouteData) {
        if (switchRouteData.title.isNullOrEmpty()) {
            val defaultTitle = ResUtils.getString(R.string.nsdk_string_rg_rp_build_success)
            switchRouteData.title = defaultTitle
        }
        // notificationStyle 1 gives priority 300. Any other value, including 0, gives 100.
        val isLongNotification =
            switchRouteData.notificationStyle == 1
        val imageUrl = switchRouteData.imageUrl
        val notificationType =
            if (isLongNotification) 300
            else 100

        // 创建通知
        val subview = RGControlManager.getInstance().newNotification(108)
        // The notification hides itself after 10000 ms, which is 10 s. It is shown before the
        // image loads, so the user sees the success icon at once.
        subview.setPriority(notificationType)
            .setAutoHideTime(10000)
            .setIcon(ResUtils.getDrawable(R.drawable.nsdk_notification_success))
            .setTitle(switchRouteData.title)
            .show()
        // The placeholder is the same success icon. A missing or failing imageUrl therefore leaves
        // the notification looking as it did when first shown.
        ImageLoader.with(uiContext.getContext())
            .load(imageUrl)
            .placeHolder(ResUtils.getDrawable(R.drawable.nsdk_notification_success))
            .into(NotificationIconTarget(subview))

        // 记录展示的样式
        UserOpStatistics.getInstance()
            .add("11.0.19.1703", if (isLongNotification) "2" else "1")
    }

    /**
     * Binds one loaded image to the notification subview it was created for.
     */
    class NotificationIconTarget constructor(
        private val notificationSubview: NotificationSubview
    ) : ImageLoaderCustomTarget<Drawable>() {

        override fun onImageLoaderResourceReady(resource: Drawable?) {
            // A null resource falls back to the default success icon, so the icon is never left
            // empty by this target.
            if (resource == null) {
                notificationSubview.setIcon(ResUtils.getDrawable(R.drawable.nsdk_notification_success))
            } else {
                notificationSubview.setIcon(resource)
            }
        }
    }
}
