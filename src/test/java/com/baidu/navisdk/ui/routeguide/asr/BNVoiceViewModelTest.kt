/*
 * Drives BNVoiceViewModel with the voice events of the page's ASR model and checks the display
 * states it emits. The view model gets the UI context that holds that model, and an observer set
 * up in init records every emitted state. send sets one event and reads the newest state at once,
 * and after5s advances the main looper's clock by five seconds so delayed updates fire. The
 * recommendation list and the default wake text are set before the events that use them.
 */
package com.baidu.navisdk.ui.routeguide.asr

import android.app.Activity
import android.os.Looper
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.model.asr.AsrItem
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.data.model.RGAsrM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.BNVoiceViewModel
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceDisplayState
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceDisplayState.DisplayMode
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEvent
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEventType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The voice bar's view model: each voice event of the page's ASR model becomes what the bar shows. */
@RunWith(RobolectricTestRunner::class)
class BNVoiceViewModelTest {
    private val uiContext = RGUiContext(Robolectric.buildActivity(Activity::class.java).get(), DataCenter.create(), BNModelStore())
    private val asr = uiContext.getModel(RGAsrM::class.java)
    private val viewModel = BNVoiceViewModel().also { it.setVMContext(uiContext) }
    private val shown = ArrayList<VoiceDisplayState>()

    init {
        // The default text lives on a shared singleton; the LISTEN state below expects it as its
        // subText.
        RouteGuideManager.getInstance().defaultText = "小度小度"
        // observeForever needs no lifecycle owner, so every state is recorded from the first
        // emission on; shown.last() can be read only after at least one state has arrived.
        viewModel.displayState.observeForever { shown.add(it) }
    }

    private fun send(type: VoiceEventType, mainText: String? = null, hintText: String? = null): VoiceDisplayState {
        asr.voiceEvent.value = VoiceEvent(type, mainText, hintText = hintText)
        // The state is read straight after the assignment with no looper step, so the test relies
        // on it being emitted within that assignment.
        return shown.last()
    }

    private fun after5s(): VoiceDisplayState {
        // Delayed tasks on Robolectric's main looper run only when its clock moves; 5000 ms
        // matches one recommendation interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        return shown.last()
    }

    @Test
    fun voiceEventsBecomeDisplayStates() {
        // Set before START so that the wake-up scene has an item to show when the five seconds
        // pass.
        asr.wakeUpRecommend.value = listOf(AsrItem("导航去公司", "你可以说"))
        val start = send(VoiceEventType.START, "你好", "有什么可以帮你")
        assertEquals(DisplayMode.TWO_LINE_RECOMMEND, start.mode)
        assertEquals("你好" to "有什么可以帮你", start.text to start.hintText)
        // while the wake-up scene lasts, a recommendation follows every 5 s
        val recommend = after5s()
        assertEquals("导航去公司" to "你可以说", recommend.text to recommend.hintText)

        val listen = send(VoiceEventType.LISTEN, "去公司")
        assertEquals(DisplayMode.NORMAL_TEXT, listen.mode)
        assertEquals("去公司" to "小度小度", listen.text to listen.subText)
        assertTrue(listen.isShowIcon && listen.isVisible)
        // the mini bar shows the same event in its own mode
        viewModel.useMiniBar(true)
        assertEquals(DisplayMode.MINI_TEXT to "去公司", shown.last().mode to shown.last().text)
        // Switching back restores the normal mode for the events that follow.
        viewModel.useMiniBar(false)

        val reject = send(VoiceEventType.REJECT, "没听清")
        assertEquals(VoiceDisplayState.DisplayAction.REJECT to "没听清", reject.action to reject.text)
        assertEquals("小度正在说", send(VoiceEventType.PLAY).text)

        // relistening shows the first order recommendation, then the next one every 5 s
        assertEquals("你可以继续说", send(VoiceEventType.RELISTEN).text)
        assertEquals("或者说\"退出\"", after5s().text)
    }

    @Test
    fun aDestroyedViewModelStopsTheWakeUpRecommendations() {
        asr.wakeUpRecommend.value = listOf(AsrItem("导航去公司", "你可以说"))
        val start = send(VoiceEventType.START, "你好", "有什么可以帮你")
        viewModel.onDestroy()
        // The last recorded state is still the START one, so destroying the view model must have
        // cancelled the pending five-second recommendation.
        assertEquals(start, after5s())
    }
}
