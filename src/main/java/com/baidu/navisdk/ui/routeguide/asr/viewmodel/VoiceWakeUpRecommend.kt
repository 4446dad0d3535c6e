/*
 * Publishes a random wake-up recommendation every five seconds while the latest voice event has
 * type START. observe() must be called first. It adds the RGAsrM voice event and recommend list as
 * sources of one mediator LiveData, so each voice event starts or stops the looper and each list
 * change refreshes the cached list. The looper's tick reads that cached list and the model's
 * current event. stop() halts the timer from outside.
 */
package com.baidu.navisdk.ui.routeguide.asr.viewmodel

import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.model.asr.AsrItem
import com.baidu.navisdk.pronavi.data.model.RGAsrM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable
import java.util.Random

/**
 * @Description 唤醒场景下推荐项
 */
class VoiceWakeUpRecommend(val context: RGUiContext) {

    /**
     * 推荐列表
     */
    var wakeUpRecommends: List<AsrItem>? = null
    private val newWakeUpRecommend = SafeMediatorLiveData<AsrItem>()
    fun getLiveData() = newWakeUpRecommend

    /**
     * 定时推荐
     */
    private val looper = BNVoiceSimpleLooper(object : BNWorkerRunnable("BNWorkerCenter") {
        override fun run() {
            wakeUpRecommends?.let { list ->
                if (list.isNotEmpty()) {
                    context.getModel(RGAsrM::class.java)?.let { asrModel ->
                        if (isWakeUpScene(asrModel.voiceEvent.value)) {
                            // For example, with three items nextInt(3) yields 0, 1 or 2, so the
                            // same item can be picked on consecutive ticks.
                            newWakeUpRecommend.value = list[Random().nextInt(list.size)]
                        }
                    }
                }
            }
        }
    }, 5 * 1000L)

    fun getNewWakeUpRecommend() = newWakeUpRecommend

    fun stop() {
        looper.stop()
    }

    private fun onVoiceEvent(voiceEvent: VoiceEvent?) {
        //判断唤醒动画回调
        if (isWakeUpScene(voiceEvent = voiceEvent)){
            looper.start()
        }else{
            looper.stop()
        }
    }

    /**
     * 唤醒场景判断
     */
    private fun isWakeUpScene(voiceEvent: VoiceEvent?) : Boolean{
        return voiceEvent?.type == VoiceEventType.START
    }

    private fun onWakeUpRecommendsChanged(liveData: SafeMediatorLiveData<List<AsrItem>>, recommends: List<AsrItem>?) {
        wakeUpRecommends = liveData.value
    }

    fun observe() {
        // If RGAsrM or its voiceEvent is absent, nothing is registered and the looper never
        // starts.
        context.getModel(RGAsrM::class.java)?.voiceEvent?.let {
            newWakeUpRecommend.addSource(it){ voiceEvent ->
                onVoiceEvent(voiceEvent)
            }

            // 推荐列表只在语音事件源存在时才监听
            context.getModel(RGAsrM::class.java)?.wakeUpRecommend?.let { recommendList ->
                newWakeUpRecommend.addSource(recommendList) {
                    onWakeUpRecommendsChanged(recommendList, it)
                }
            }
        }
    }

}
