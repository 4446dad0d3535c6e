package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.MinitorSelfMutableLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.asr.AsrItem
import com.baidu.navisdk.model.asr.AsrPayload
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.jmode.asr.RGHumanType
import com.baidu.navisdk.pronavi.jmode.panel.ActionModel
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEvent
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEventType

/**
 * The virtual human's model: its voice events and recommendations, the voice packet in use and
 * the action it shows.
 */
class RGVirutalHumanM : BNBaseM() {

    val voiceEvent = MinitorSelfMutableLiveData(VoiceEvent(VoiceEventType.INVALID))

    val asrResultRecommend = SafeMutableLiveData<AsrPayload>()

    val wakeUpRecommend = SafeMediatorLiveData<List<AsrItem>>()

    val voicePacketLiveData = SafeMutableLiveData<RGVoicePacketMode>()

    val actionLiveData = SafeMutableLiveData<ActionModel>()

    /**
     * The voice packet in use and the kind of human it brings.
     */
    data class RGVoicePacketMode(
        val voiceId: String,
        val humanType: RGHumanType,
        val appearanceId: String? = null,
        val humanVoicePackType: String? = null
    )
}
