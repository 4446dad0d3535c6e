/*
 * Groups the voice-recognition live data used during guidance: the current voice event, one
 * recommended result and a list of recommendations without wake-up. Each holder is created lazily
 * on first access. getSource returns the same voiceEvent instance rather than a new one.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.MinitorSelfMutableLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.asr.AsrItem
import com.baidu.navisdk.model.asr.BNAsrResult
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEvent
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEventType

class RGAsrM : BNBaseM() {
    /**
     *  语音事件
     */
    val voiceEvent: MinitorSelfMutableLiveData<VoiceEvent> by lazy {
        // Seeded with an INVALID event instead of being created empty.
        MinitorSelfMutableLiveData(VoiceEvent(VoiceEventType.INVALID))
    }

    /**
     * 受控唤醒推荐结果
     */
    val asrResultRecommend: SafeMutableLiveData<BNAsrResult> by lazy {
        // Created with no initial value, unlike voiceEvent.
        SafeMutableLiveData()
    }

    /**
     * 无唤醒推荐结果， 有可能多条推荐结果
     */
    val wakeUpRecommend: SafeMediatorLiveData<List<AsrItem>> by lazy {
        // A mediator holder that may carry several recommendations at once, created with no
        // initial value.
        SafeMediatorLiveData()
    }

    /**
     * What the wake-up recommendations follow: each new voice event asks for fresh ones.
     */
    fun getSource(): MinitorSelfMutableLiveData<VoiceEvent> = voiceEvent

    companion object

}
