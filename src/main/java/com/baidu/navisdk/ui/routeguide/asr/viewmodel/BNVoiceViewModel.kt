/*
 * Turns voice-assistant activity into one stream of VoiceDisplayState values for the
 * route-guidance voice panel. setVMContext creates the wake-up and order recommenders, then
 * registers them, the RGAsrM voice event and the mini-bar flag as sources of displayState, so each
 * change reaches one of the on… handlers. onStatusChanged reads the current event and switches on
 * its type to pick a show… method. Each show… method builds a fresh state and posts it with
 * setValue, reading mini and duplex mode at that moment. onDestroy stops both recommenders.
 */
package com.baidu.navisdk.ui.routeguide.asr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.model.asr.AsrItem
import com.baidu.navisdk.model.asr.BNAsrRecommendModel
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGAsrM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule

class BNVoiceViewModel : RGBaseVM() {

    /**
     * Null until setVMContext creates it and starts it observing; onDestroy stops it through a
     * safe call.
     */
    private var wakeUpRecommend: VoiceWakeUpRecommend? = null

    private var orderRecommend: BNVoiceOrderRecommend? = null

    /**
     * Every update replaces the whole value with a new object, so whichever source fired last
     * decides what is shown.
     */
    val displayState: SafeMediatorLiveData<VoiceDisplayState> = SafeMediatorLiveData()

    /**
     * Starts false, so isMiniMode is false until useMiniBar is called; it is also a displayState
     * source, so toggling it redraws the current event.
     */
    private val miniBarState: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * Starts at 1 and is only stored and exposed here; no display logic in this class reads it.
     */
    private val orientationState: MutableLiveData<Int> by lazy { MutableLiveData(1) }

    override fun setVMContext(uiContext: RGUiContext?) {
        super.setVMContext(uiContext)

        // The !! throws on a null context, so the safe calls on uiContext below never see null.
        wakeUpRecommend = VoiceWakeUpRecommend(uiContext!!).apply { observe() }
        orderRecommend = BNVoiceOrderRecommend(uiContext).apply { observe() }

        // 唤醒推荐
        displayState.addSource(wakeUpRecommend!!.getNewWakeUpRecommend()) { onWakeUpRecommend(it) }

        // 指令推荐
        displayState.addSource(orderRecommend!!.getLiveData()) { onOrderRecommend(it) }

        // 状态改变，显示当前状态
        uiContext?.getModel(RGAsrM::class.java)?.voiceEvent?.let {
            // The emitted value is ignored; onStatusChanged reads the event again through the
            // event getter.
            displayState.addSource(it) { onStatusChanged() }
        }

        // 是否是极简模式
        displayState.addSource(miniBarState) { onStatusChanged() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the recommenders so their sources no longer feed displayState.
        wakeUpRecommend?.stop()
        orderRecommend?.stop()
    }

    // 获取当前事件
    private val event: VoiceEvent?
        get() = uiContext?.getModel(RGAsrM::class.java)?.voiceEvent?.value

    /**
     * A null model is ignored; otherwise content and shell go to showStartRecommend as the main
     * and hint lines.
     */
    private fun onWakeUpRecommend(model: AsrItem?) {
        if (LogModule.ASR.isEnabled) {
            LogModule.ASR.log(TAG, "newWakeUpRecommend, model = $model")
        }

        if (model != null) {
            showStartRecommend(model.content, model.shell)
        }
    }

    /**
     * A null model is ignored; otherwise its text is shown as grey play text for the current
     * duplex and mini flags.
     */
    private fun onOrderRecommend(model: BNAsrRecommendModel?) {
        if (LogModule.ASR.isEnabled) {
            LogModule.ASR.log(TAG, "newOrderRecommend, model = $model, ${isDuplexMode}, ${isMiniMode}")
        }

        if (model != null) {
            showPlayStatusText(isDuplexMode, isMiniMode, model.text)
        }
    }

    private fun onStatusChanged() {
        val currentEvent = event
        // With no current event, the display is left as it is.
        if (currentEvent != null) {
            if (LogModule.ASR.isEnabled) {
                LogModule.ASR.log(TAG, "newStatus, event = ${event} , isMini = ${isMiniMode}, isDuplex = ${isDuplexMode}")
            }
            when (currentEvent.type) {
                // RECOGNIZE and LISTEN share the same listen display, and any type not matched
                // below leaves the display unchanged.
                VoiceEventType.START ->
                    showStartRecommend("${currentEvent.mainText}", "${currentEvent.hintText}")
                VoiceEventType.RECOGNIZE ->
                    showListenState(isMiniMode, currentEvent)
                VoiceEventType.LISTEN ->
                    showListenState(isMiniMode, currentEvent)
                VoiceEventType.PLAY -> {
                    // With no custom view, the first order recommendation's text is shown instead.
                    if (currentEvent.view == null) {
                        showPlayTextState(isDuplexMode, isMiniMode, "${orderRecommend?.getFirstOrder()?.text}")
                    } else {
                        showPlayWithView(currentEvent)
                    }
                }
                VoiceEventType.RELISTEN ->
                    showPlayStatusText(isDuplexMode, isMiniMode, "${orderRecommend?.getFirstOrder()?.text}")
                VoiceEventType.REJECT ->
                    onRejectStatus()
                VoiceEventType.MUTIPLY_PLAY ->
                    showMultiPlay(currentEvent, isDuplexMode, isMiniMode)
                else -> Unit
            }
        }
    }

    // 多选项理解播报状态
    private fun showMultiPlay(event: VoiceEvent, isDuplex: Boolean, isMini: Boolean) {

        // Null or blank listen text falls back to the first order recommendation as play text;
        // otherwise that listen text is shown as a listen state.
        if (event.multiPlayListenText.isNullOrBlank()) {
            val firstOrder = orderRecommend?.getFirstOrder()
            showPlayTextState(isDuplex, isMini, "${firstOrder?.text}")
        } else {
            showListenState(isMini, event)
        }
    }

    // 即时显示的状态
    private fun showListenState(isMini: Boolean, event: VoiceEvent) {
        // Mini mode also sets a colour: MUTIPLY_PLAY shows multiPlayListenText in black without an
        // icon, and other types show mainText in grey with the icon.
        if (isMini) {
            val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.MINI_TEXT)
            if (event.type == VoiceEventType.MUTIPLY_PLAY) {
                state.setText("${event.multiPlayListenText}")
                state.setTextColor(ResUtils.getColor(R.color.xd_duplex_text_black))

            } else {
                state.setText("${event.mainText}")
                state.setTextColor(ResUtils.getColor(R.color.xd_duplex_text_gray))
                state.setShowIcon(true)
            }
            state.setVisible(true)
            // The sub-line always comes from RouteGuideManager's default text in both modes.
            state.setSubText(RouteGuideManager.getInstance().defaultText)
            displayState.setValue(state)
        } else {
            val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.NORMAL_TEXT)
            if (event.type == VoiceEventType.MUTIPLY_PLAY) {
                state.setText("${event.multiPlayListenText}")
            } else {
                state.setText("${event.mainText}")
                state.setShowIcon(true)
            }
            state.setVisible(true)
            state.setSubText(RouteGuideManager.getInstance().defaultText)
            displayState.setValue(state)
        }
    }

    // 使用自定义view播报时
    private fun showPlayWithView(event: VoiceEvent) {
        // Only the view is set, so this state carries no text or colour.
        val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.PLAY_WITH_VIEW)
        state.setView(event.view)
        displayState.setValue(state)
    }


    // 重听状态
    private fun showPlayStatusText(isDuplex: Boolean, isMini: Boolean, content: String?) {
        // A null content becomes an empty string. For the same mini flag, both duplex branches
        // build identical states: for example, duplex false and mini true still gives MINI_TEXT in
        // duplex grey.
        if (isDuplex) {
            if (isMini) {
                val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.MINI_TEXT)
                state.setText(content ?: "")
                state.setTextColor(ResUtils.getColor(R.color.xd_duplex_text_gray))
                displayState.setValue(state)
            } else {
                val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.NORMAL_TEXT)
                state.setText(content ?: "")
                state.setTextColor(ResUtils.getColor(R.color.xd_text_gray))
                displayState.setValue(state)
            }
        } else {
            if (isMini) {
                val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.MINI_TEXT)
                state.setText(content ?: "")
                state.setTextColor(ResUtils.getColor(R.color.xd_duplex_text_gray))
                displayState.setValue(state)
            } else {
                val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.NORMAL_TEXT)
                state.setText(content ?: "")
                state.setTextColor(ResUtils.getColor(R.color.xd_text_gray))
                displayState.setValue(state)
            }
        }
    }

    // 理解后播报
    private fun showPlayTextState(isDuplex: Boolean, isMini: Boolean, recTxt: String) {
        // Only duplex mode shows recTxt. In non-duplex mode, mini posts an EMPTY state and normal
        // shows a fixed string, ignoring recTxt.
        if (isDuplex) {
            if (isMini) {
                val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.MINI_TEXT)
                state.setText(recTxt)
                state.setTextColor(ResUtils.getColor(R.color.xd_duplex_text_gray))
                displayState.setValue(state)
            } else {
                val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.NORMAL_TEXT)
                state.setText(recTxt)
                state.setTextColor(ResUtils.getColor(R.color.xd_text_gray))
                displayState.setValue(state)
            }
        } else {
            if (isMini) {
                displayState.setValue(VoiceDisplayState(VoiceDisplayState.DisplayMode.EMPTY))
            } else {
                val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.NORMAL_TEXT)
                state.setText("\u5c0f\u5ea6\u6b63\u5728\u8bf4")
                state.setTextColor(ResUtils.getColor(R.color.xd_text_gray))
                displayState.setValue(state)
            }
        }
    }

    // 开启唤醒推荐列表
    private fun showStartRecommend(main: String, sub: String) {
        // In mini mode, main and sub are dropped and an empty MINI_TEXT is posted; otherwise both
        // lines are shown with the icon.
        if (isMiniMode) {
            val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.MINI_TEXT)
            state.setText("")
            displayState.setValue(state)
        } else {
            val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.TWO_LINE_RECOMMEND)
            state.setText(main)
            state.setHintText(sub)
            state.setShowIcon(true)
            displayState.setValue(state)
        }
    }

    // 拒识状态
    private fun onRejectStatus() {
        // Both branches tag the state with the REJECT action, make it visible and take the text
        // from the current event's mainText; only the mode and colour differ.
        if (isMiniMode) {
            val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.MINI_TEXT)
            state.setText("${event?.mainText}")
            state.setTextColor(ResUtils.getColor(R.color.xd_duplex_text_gray))
            state.setSubText(RouteGuideManager.getInstance().defaultText)
            state.setAction(VoiceDisplayState.DisplayAction.REJECT)
            state.setVisible(true)
            displayState.setValue(state)
        } else {
            val state = VoiceDisplayState(VoiceDisplayState.DisplayMode.NORMAL_TEXT)
            state.setText("${event?.mainText}")
            state.setTextColor(ResUtils.getColor(R.color.xd_text_gray))
            state.setSubText(RouteGuideManager.getInstance().defaultText)
            state.setAction(VoiceDisplayState.DisplayAction.REJECT)
            state.setVisible(true)
            displayState.setValue(state)
        }
    }

    /**
     * Exposed as read-only LiveData so only useMiniBar can change the flag.
     */
    fun getMiniBar(): LiveData<Boolean> {
        return miniBarState
    }

    fun getOrientation(): LiveData<Int> {
        return orientationState
    }

    /**
     * Because miniBarState is a displayState source, setting it makes onStatusChanged redraw the
     * current event in the new mode.
     */
    fun useMiniBar(mini: Boolean) {
        if (LogModule.ASR.isEnabled) {
            LogModule.ASR.log(TAG, "useMiniBar: mini = $mini")
        }

        // The LiveData value setter must be called on the main thread.
        miniBarState.value = mini
    }

    fun setOrientation(orientation: Int) {
        orientationState.value = orientation
    }

    /**
     * Read from AsrController on every access, so each update uses the duplex flag current at that
     * moment.
     */
    private val isDuplexMode: Boolean
        get() = AsrController.getInstance().isDuplex

    /**
     * A null value counts as not mini.
     */
    private val isMiniMode: Boolean
        get() = miniBarState.value ?: false

    companion object {

        private const val TAG = "BNVoiceViewModel"
    }
}
