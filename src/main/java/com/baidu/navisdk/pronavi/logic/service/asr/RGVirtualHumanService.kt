/*
 * Keeps the navigation's virtual-human voice state in step with the selected voice. On start it
 * reads the current voice id, sorts it into a voice packet mode, and passes the J-mode settings to
 * the route guider. It then logs statistics and publishes the mode to the shared RGVirutalHumanM
 * model. When the human type changes to or from YE_YOU_YOU, it switches AsrManager id 11 off and
 * back on. Actions arrive through execute with api id 1 and are published as ActionModel values on
 * the same model. The TTS listener is added in onStart and removed in onDestroy, so those calls
 * must stay paired.
 */
package com.baidu.navisdk.pronavi.logic.service.asr

import android.os.Message
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.digital.DigitalAppearanceInfo
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.comapi.tts.TtsListener
import com.baidu.navisdk.comapi.tts.TtsPlayer
import com.baidu.navisdk.config.CarLifeConfig
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.framework.interfaces.BNInterfaceManager
import com.baidu.navisdk.pronavi.data.model.RGVirutalHumanM
import com.baidu.navisdk.pronavi.jmode.asr.RGHumanType
import com.baidu.navisdk.pronavi.jmode.panel.ActionModel
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.asr.AsrManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.voicesquare.interfaces.VoiceInterfaceImplProxy

class RGVirtualHumanService<C: RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    /**
     * Taken from the context when the service is built; this class writes both voicePacketLiveData
     * and actionLiveData on it, and readers of the same model see those values.
     */
    private val mModel: RGVirutalHumanM = context.getModel(RGVirutalHumanM::class.java)

    /**
     * 获取语音包模式,区分有无虚拟人声音包
     */
    private fun getVoicePacketMode(voiceId: String?, isTtsVirtualHumanMode: Boolean): RGVirutalHumanM.RGVoicePacketMode {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "getVoicePacketMode: $voiceId, $isTtsVirtualHumanMode")
        }

        // In TTS virtual-human mode the appearance info is never read, and the result is always
        // YE_YOU_YOU.
        if (isTtsVirtualHumanMode) {
            return RGVirutalHumanM.RGVoicePacketMode(
                voiceId = voiceId ?: "",
                humanType = RGHumanType.YE_YOU_YOU

            )
        }

        val appearanceInfo = BNBundleSource.getAppearanceInfo()
        val digitalAppearanceInfo = appearanceInfo as? DigitalAppearanceInfo
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "getVoicePacketMode: voiceId=$voiceId, " +
                    "appearanceInfo{id:${digitalAppearanceInfo?.appearanceId}, voiceId:${digitalAppearanceInfo?.voiceId}, name:${digitalAppearanceInfo?.name}, type:${digitalAppearanceInfo?.type}}")
        }

        // 外观类型，无外观信息时按"4"处理
        val type = digitalAppearanceInfo?.type ?: "4"

        // Type "4", or no DigitalAppearanceInfo at all, gives NORMAL, and "5" gives YE_YOU_YOU.
        // Any other type gives DIGITAL_HUMAN with its appearanceId unless CarLife is ready, in
        // which case it gives NORMAL. For example, type "6" with CarLife not ready gives
        // DIGITAL_HUMAN. The non-null assertion in that branch holds because a null info defaults
        // to "4" and returns at the first branch.
        if (type == "4") {
            // 普通声音包
            return RGVirutalHumanM.RGVoicePacketMode(
                voiceId = voiceId ?: "",
                humanType = RGHumanType.NORMAL
            )
        } else if (type == "5") {
            // 有语音包声音包
            return RGVirutalHumanM.RGVoicePacketMode(
                voiceId = voiceId ?: "",
                humanType = RGHumanType.YE_YOU_YOU
            )
        } else if (!CarLifeConfig.getInstance().isCarLifeReady) {
            // 无语音包虚拟人
            return RGVirutalHumanM.RGVoicePacketMode(
                voiceId = voiceId ?: "",
                humanType = RGHumanType.DIGITAL_HUMAN,
                appearanceId = digitalAppearanceInfo?.appearanceId,
                humanVoicePackType = digitalAppearanceInfo!!.type ?: "4"
            )
        } else {
            // 车联下默认普通声音包
            return RGVirutalHumanM.RGVoicePacketMode(
                voiceId = voiceId ?: "",
                humanType = RGHumanType.NORMAL
            )
        }
    }

    private fun onVoicePacketUpdate(voiceId: String?) {
        // Read once so that setJMode and the statistics entry below see the same TTS state.
        val ttsState = TtsPlayer.getInstance().isTtsOpen()
        val isTTSVirtualHumanMode = RouteGuideManager.getInstance().isTTSVirtualHumanMode
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "onVoicePacketUpdate: voiceId=$voiceId, isTTSVirtualHumanMode=$isTTSVirtualHumanMode")
        }

        // 引导设置规律
        BNRouteGuider.getInstance().setJMode(
            isTTSVirtualHumanMode,
            ttsState,
            BNSettingManager.getJStyle(),
            BNSettingManager.getJCall()
        )

        // 上报打点
        UserOpStatistics.getInstance().add(
            "31.0.16.1614",
            if (isTTSVirtualHumanMode) "1" else "0",
            if (ttsState) "1" else "0",
            BNSettingManager.getJCall()
        )

        // A null voiceId becomes "" inside the returned mode.
        val voicePacketMode = getVoicePacketMode(voiceId, isTTSVirtualHumanMode)
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "onVoicePacketUpdate: voicePacketMode=$voicePacketMode")
        }

        // 当前声音包是什么类型
        // 普通声音包或者录音包为RGHumanType.NORMAL
        // 有录音包的虚拟人为RGHumanType.YE_YOU_YOU
        // 无录音包的虚拟人为RGHumanType.DIGITAL_HUMAN
        val curVoicePacketMode: RGVirutalHumanM.RGVoicePacketMode? = mModel.voicePacketLiveData.value as RGVirutalHumanM.RGVoicePacketMode?
        val curHumanType = curVoicePacketMode?.humanType ?: RGHumanType.NORMAL
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "onVoicePacketUpdate: curHumanType=$curHumanType")
        }

        // 是否需要重启，类型发生变化且切换前后有一方为有语音包虚拟人时重启
        var isNeedRestartXiaoDu = false

        // A restart happens only when YE_YOU_YOU is on one side of the change. NORMAL to
        // DIGITAL_HUMAN does not restart, while DIGITAL_HUMAN to YE_YOU_YOU does.
        if (curHumanType != voicePacketMode.humanType) {
            if (curHumanType == RGHumanType.YE_YOU_YOU || voicePacketMode.humanType == RGHumanType.YE_YOU_YOU) {
                isNeedRestartXiaoDu = true
            }
        }

        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "onVoicePacketUpdate: isNeedRestartXiaoDu=$isNeedRestartXiaoDu")
        }

        // Set on every call, even when the mode is unchanged, and LiveData notifies observers on
        // each setValue. This happens before the ASR toggle below.
        mModel.voicePacketLiveData.value = voicePacketMode

        if (isNeedRestartXiaoDu) {
            // Disabling and then enabling id 11 restarts it; swapping the two calls would leave it
            // disabled.
            AsrManager.getInstance().setAsrEnabled(11, false)
            AsrManager.getInstance().setAsrEnabled(11, true)
        }
    }

    /**
     * 声音包切换监听
     */
    private val ttsSwitchListener: TtsListener = object : TtsListener {}

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStart() {
        super.onStart()

        // 主动同步一次当前声音包
        val voiceGuide: VoiceInterfaceImplProxy? = BNInterfaceManager.getInstance().getVoiceInterface()
        // With no voice interface the id is null, and the published mode carries "".
        val currentVoice = voiceGuide?.currentVoice
        onVoicePacketUpdate(currentVoice)

        // 发一次打点日志
        enterNavStatic()

        // Registered only after the initial sync and statistics entry.
        TtsPlayer.getInstance().addListener(ttsSwitchListener)
    }

    /**
     * Removes the listener added in onStart; without this the TtsPlayer singleton would keep a
     * reference to this service.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 停止声音监听
        TtsPlayer.getInstance().removeListener(ttsSwitchListener)
    }

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
    }

    /**
     * Only api id 1 is handled: a non-null "paramA" string is applied through setAction, and a
     * null one is ignored. The method returns null for every id.
     */
    override fun execute(api: Api): Result? {
        when (api.getId()) {
            1 -> {
                val actionId = api.get<String?>("paramA")
                actionId?.let {
                    if (LogModule.JARVIS.isEnabled()) {
                        LogModule.JARVIS.log(tag, "service show action = $actionId")
                    }
                    setAction(actionId)
                }
            }
        }
        return null
    }

    override fun getFuncName(): String {
        return "RGVirtualHumanService"
    }

    /**
     * Subscribes to route-guide message 4171, though handleRouteGuideMsg here only delegates to
     * the base class.
     */
    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(4171)
    }

    /**
     * Publishes a DO action carrying the given id.
     */
    fun setAction(id: String) {
        onChangeAction(id, ActionModel.State.DO)
    }


    /**
     * Publishes a STOP action with a null id.
     */
    fun stopAction() {
        onChangeAction(null, ActionModel.State.STOP)
    }

    private fun onChangeAction(actionId: String?, state: ActionModel.State) {
        // A new ActionModel is built on each call, so successive actions never share an instance.
        val actionModel = ActionModel()
        actionModel.actionId = actionId
        actionModel.state = state
        mModel.actionLiveData.value = actionModel
    }

    /**
     * 上报语音打点信息
     */
    private fun enterNavStatic() {
        val isTTSVirtualHumanMode = RouteGuideManager.getInstance().isTTSVirtualHumanMode
        val voiceGuide: VoiceInterfaceImplProxy? = BNInterfaceManager.getInstance().getVoiceInterface()
        // Falls back to "-1" when there is no voice interface or voice. This differs from
        // onVoicePacketUpdate, which uses "".
        val currentVoice = voiceGuide?.currentVoice ?: "-1"
        //arg1 是否是虚拟数字人的语音  1是  0不是 ，arg2是语音id
        UserOpStatistics.getInstance().add("31.0.31.1612", if (isTTSVirtualHumanMode) "1" else "0", currentVoice.toString())
    }

}
