package com.baidu.navisdk.comapi

import android.os.Looper
import com.baidu.navisdk.comapi.tts.TTSModel
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.comapi.tts.TTSTextManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A request whose text may be interrupted is inserted (type 2); the text manager hears its start (with the action mode of its text) and end from the player. */
@RunWith(RobolectricTestRunner::class)
class TtsTextTest {
    @Test
    fun builtRequestPlaysAndTheTextManagerHearsStartAndEnd() {
        val model = TTSModel.Builder("前方右转")
            .setSpeechId("s1")
            .setActionAndDisplayText("turn", "右转", true)
            .build()
        assertEquals(2, model.insertType)

        val heard = ArrayList<String>()
        val manager = TTSTextManager.instance
        manager.init()
        manager.setTextListener(object : TTSTextManager.TTSTextListener {
            override fun onTextStart(model: TTSTextManager.TTSTextModel) { heard += "start ${model.getActionMode()}" }
            override fun onTextEnd(model: TTSTextManager.TTSTextModel) { heard += "end ${model.speechId}" }
        })
        manager.add(TTSTextManager.TTSTextModel("右转", """{"nActionMode":"turn"}""", 1, "s1"))

        TTSPlayerControl.playTTS(model)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("start turn", "end s1"), heard)
    }
}
