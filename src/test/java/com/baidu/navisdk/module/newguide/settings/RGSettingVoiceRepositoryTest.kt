/*
 * Starts RGSettingVoiceRepository against a NavServer and checks the voice list it posts, along
 * with the current voice it leaves unset.
 */
package com.baidu.navisdk.module.newguide.settings

import com.talteno.phone.ui.ViewModelJobs
import navserver.NavServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The navigation settings' voice list, loaded from the navigation server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RGSettingVoiceRepositoryTest {
    /**
     * JUnit builds a new test instance for each test, so each test starts its own server, which
     * tearDown closes again.
     */
    private val server = NavServer.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun theServersVoicesComeWithTheDefaultVoiceSecond() {
        val repository = RGSettingVoiceRepository()

        repository.start()
        // The list arrives after start returns, so the test waits until the voice list live data
        // holds a value.
        ViewModelJobs.await { repository.voiceListLD.value != null }

        assertEquals(
            listOf("voice_gentle_female", "putonghua99", "voice_steady_male", "voice_child"),
            repository.voiceListLD.value!!.map { it.getId() },
        )
        // no voice is in use on this device
        assertNull(repository.currentVoiceLD.value)
    }
}
