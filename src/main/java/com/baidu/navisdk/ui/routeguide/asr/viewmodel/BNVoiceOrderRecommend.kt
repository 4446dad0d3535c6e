/*
 * Supplies a rotating stream of voice command suggestions, shown one at a time through a mediator
 * LiveData. observe hooks into the voice events of RGAsrM. Each event first refreshes the
 * suggestion list from the current recognition result, then starts or stops a looper that pushes
 * the next list entry into the LiveData every 5000 ms. Whether an event refreshes the list and
 * whether it starts the looper follow the same rules, which differ by whether the ASR controller
 * is in duplex mode. Outside those events the list holds two built-in prompts.
 */
package com.baidu.navisdk.ui.routeguide.asr.viewmodel

import com.baidu.mapframework.voice.sdk.model.VoiceResult
import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.model.asr.BNAsrRecommendModel
import com.baidu.navisdk.model.asr.BNAsrResult
import com.baidu.navisdk.pronavi.data.model.RGAsrM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

/**
 * 车主令推荐的数据源封装
 */
class BNVoiceOrderRecommend(private val context: RGUiContext) {
    companion object {
        val tag: String =
            "BNVoiceOrderRecommend"
    }
    /**
     * The shown code never leaves this list empty: it starts with the two local prompts and is
     * only ever replaced by a non-empty list, so the modulo in the looper never divides by zero.
     */
    private var orderRecommendList: ArrayList<BNAsrRecommendModel> = arrayListOf()
    private val liveData = SafeMediatorLiveData<BNAsrRecommendModel>()

    /**
     * 获取到车主令的推荐数据
     */
    val orderRecommend: SafeMediatorLiveData<BNAsrRecommendModel>
        get() = liveData

    fun getLiveData(): SafeMediatorLiveData<BNAsrRecommendModel> {
        return liveData
    }

    /**
     * The index is pre-incremented and kept across list replacements, so with the two default
     * prompts the ticks publish entry 1, 0, 1, 0. Nothing is published on start, so the first
     * suggestion appears one interval after the looper starts.
     */
    private var looper = BNVoiceSimpleLooper(object : BNWorkerRunnable(tag) {
        private var index = 0
        override fun run() {
            orderRecommend.value = orderRecommendList[++index % orderRecommendList.size]
        }
    }, 5000)

    fun stop() {
        looper.stop()
    }

    fun getFirstOrder(): BNAsrRecommendModel? {
        // Returns the head only when the list holds at least two entries; a one-entry list gives
        // null.
        return if (orderRecommendList.size > 1) orderRecommendList[0] else null
    }

    init {
        orderRecommendList.addAll(createLocalModel())
    }

    fun observe() {
        context?.getModel(RGAsrM::class.java)?.voiceEvent?.let { event ->
            liveData.addSource(event) {
                orderRecommend(it)
                updateLooper(it)
            }
        }
    }

    private fun updateLooper(event: VoiceEvent?) {
        val bnaLogPrintSwitch = LogModule.ASR.isEnabled()
        if (bnaLogPrintSwitch) {
            LogModule.ASR.log(
                tag,
                "onOrder, event = " + event + ", isDuplex = " + AsrController.getInstance().isDuplex
            )
        }
        val isStartLooper = if (AsrController.getInstance().isDuplex) {
            when (event?.type) {
                // In duplex mode, the end of a multi-play leaves the looper in whatever state it
                // already had.
                VoiceEventType.MUTIPLY_PLAY_END -> return
                VoiceEventType.PLAY -> true
                VoiceEventType.MUTIPLY_PLAY -> event?.multiPlayListenText.isNullOrBlank()
                VoiceEventType.RELISTEN -> true
                else -> false
            }
        } else {
            when (event?.type) {
                VoiceEventType.RELISTEN -> true
                else -> false
            }
        }
        if (isStartLooper) {
            looper.start()
        } else {
            looper.stop()
        }
    }

    fun orderRecommend(event: VoiceEvent?) {
        val bnaLogPrintSwitch = LogModule.ASR.isEnabled()
        if (bnaLogPrintSwitch) {
            LogModule.ASR.log(tag, "orderRecommend, $event")
        }
        if (AsrController.getInstance().isDuplex) {
            when (event?.type) {
                VoiceEventType.MUTIPLY_PLAY_END -> return
                VoiceEventType.PLAY -> Unit
                VoiceEventType.MUTIPLY_PLAY -> {
                    if (!event?.multiPlayListenText.isNullOrBlank())
                        return
                }
                VoiceEventType.RELISTEN -> Unit
                else -> return
            }
            updateRecommendList(BNAsrResult.fromJson(VoiceResult.getInstance().resultsJson))
        } else {
            when (event?.type) {
                VoiceEventType.RELISTEN -> {
                    updateRecommendList(BNAsrResult.fromJson(VoiceResult.getInstance().resultsJson))
                }
                else -> return
            }
        }
    }

    /**
     * A null result keeps the current list unchanged.
     */
    private fun updateRecommendList(asrResult: BNAsrResult?) {
        if (asrResult != null) {
            if (!asrResult.recommendModels.isNullOrEmpty()) {
                orderRecommendList.clear()
                orderRecommendList.addAll(asrResult.recommendModels)
                // 推荐数据
            } else {
                orderRecommendList.clear()
                orderRecommendList.addAll(createLocalModel())
                // 默认值
            }
        }
    }

    private fun createLocalModel(): List<BNAsrRecommendModel> {
        val order = arrayListOf<BNAsrRecommendModel>()
        val item = BNAsrRecommendModel()
        item.text = "你可以继续说"
        order.add(item)
        var tvItem = BNAsrRecommendModel()
        tvItem.text = "或者说\"退出\""
        order.add(tvItem)
        return order
    }

}
