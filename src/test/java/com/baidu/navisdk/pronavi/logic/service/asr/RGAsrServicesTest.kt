/*
 * Starts the car page's logic frame against a NavServer created for each test instance and checks
 * two of its registered services. The voice assistant service is driven by Api ids through
 * execute. Its effects show in AsrController's listeners, the framework center's message log and
 * the virtual human model, and its relisten after a reject is timed on the main looper. The
 * virtual human service already reflects the current voice packet and the TTS virtual-human mode
 * right after the frame starts, so those statics are set before PageFrames.start and restored in
 * finally.
 */
package com.baidu.navisdk.pronavi.logic.service.asr

import android.os.Looper
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.framework.BNFrameworkCenter
import com.baidu.navisdk.framework.interfaces.BNInterfaceManager
import com.baidu.navisdk.model.asr.AsrPayload
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.PageFrames
import com.baidu.navisdk.pronavi.data.model.RGVirutalHumanM
import com.baidu.navisdk.pronavi.jmode.asr.RGHumanType
import com.baidu.navisdk.pronavi.jmode.panel.ActionModel
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.asr.AsrManager
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEvent
import com.baidu.navisdk.ui.routeguide.asr.viewmodel.VoiceEventType
import navserver.NavServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The guidance page's voice assistant and virtual human services, as the car page's logic frame registers them. */
@RunWith(RobolectricTestRunner::class)
class RGAsrServicesTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, which tearDown
     * closes after destroying the frame.
     */
    private val server = NavServer.start()
    private lateinit var frame: RGBaseLogicFrame

    @After
    fun tearDown() {
        frame.destroy()
        server.close()
    }

    @Test
    fun asrServiceStartsListeningKeepsRecommendationsAndRelistensAfterAReject() {
        frame = PageFrames.start(BNavigatorModel())
        // Idled so that work the frame posts at start has run before the service is used.
        shadowOf(Looper.getMainLooper()).idle()
        val service = frame.getService<RGAsrService<RGLogicContext>>("RGAsrService")!!
        val humanM = frame.context.getModel(RGVirutalHumanM::class.java)

        // Api id 1 starts listening. One UI event listener is registered with the controller, and
        // "15:16" becomes the center's last message.
        service.execute(Api.obtain().find(1))
        assertEquals(1, AsrController.getInstance().uiEventListeners.size)
        assertEquals("15:16", BNFrameworkCenter.getInstance().messages.last())
        val payload = AsrPayload("去加油站")
        // Api id 3 stores the payload object itself as the recommendation, which assertSame checks
        // by identity.
        service.execute(Api.obtain().find(3).setA(payload))
        assertSame(payload, humanM.asrResultRecommend.value)

        humanM.voiceEvent.value = VoiceEvent(VoiceEventType.REJECT)
        // After a REJECT the service waits before relistening. At 2900 ms the event is still
        // REJECT, and 200 ms later (3100 ms in all) it is RELISTEN, so the delay ends between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(VoiceEventType.REJECT, humanM.voiceEvent.value!!.type)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(VoiceEventType.RELISTEN, humanM.voiceEvent.value!!.type)
    }

    @Test
    fun virtualHumanFollowsTheVoicePacketAndShowsActions() {
        // Set before the frame starts, because the voice packet assert below follows the start
        // with no further call.
        BNInterfaceManager.getInstance().voiceInterface.currentVoice = "v1"
        RouteGuideManager.getInstance().setTTSVirtualHumanMode(true)
        try {
            frame = PageFrames.start(BNavigatorModel())
            val service = frame.getService<RGVirtualHumanService<RGLogicContext>>("RGVirtualHumanService")!!
            val humanM = frame.context.getModel(RGVirutalHumanM::class.java)

            // Voice "v1" is paired with the YE_YOU_YOU human type in the voice packet model.
            assertEquals(RGVirutalHumanM.RGVoicePacketMode("v1", RGHumanType.YE_YOU_YOU), humanM.voicePacketLiveData.value)
            // entering a virtual human with its own voice restarts the assistant
            assertEquals(listOf("11:false", "11:true"), AsrManager.getInstance().switches.takeLast(2))
            assertEquals("true,true,0,0", BNRouteGuider.getInstance().jMode)

            // Api id 1 with an action id starts that action in the DO state. stopAction then moves
            // the same action to STOP.
            service.execute(Api.obtain().find(1).setA("wave"))
            assertEquals("wave", humanM.actionLiveData.value!!.actionId)
            assertEquals(ActionModel.State.DO, humanM.actionLiveData.value!!.state)
            service.stopAction()
            assertEquals(ActionModel.State.STOP, humanM.actionLiveData.value!!.state)
        } finally {
            // Both settings are static, so they are restored even if an assert fails.
            RouteGuideManager.getInstance().setTTSVirtualHumanMode(false)
            BNInterfaceManager.getInstance().voiceInterface.currentVoice = null
        }
    }
}
