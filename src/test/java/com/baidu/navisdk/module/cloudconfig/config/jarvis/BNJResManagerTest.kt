package com.baidu.navisdk.module.cloudconfig.config.jarvis

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The digital-human ("Jarvis") config is kept in the "navi_jarvis" preferences and read back from them. */
@RunWith(RobolectricTestRunner::class)
class BNJResManagerTest {

    @Test
    fun theStoredConfigIsReadBackAndACloudUpdateStored() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("navi_jarvis", Context.MODE_PRIVATE)
        prefs.edit().putString("j_cloud_config",
            """{"rec_call": ["导航回家", "查看路况"], "duplex": {"duplex_setting_support": true}, "actions": {"wake": "open"}}""").commit()

        // the manager reads the stored config when it is first made
        val manager = BNJResManager.instance
        assertEquals(listOf("导航回家", "查看路况"), manager.getRecCallList())
        assertTrue(manager.isSupportSettingDuplex())

        manager.setSupportVirtualHuman(true)
        assertTrue(manager.supportVirtualHuman)
        assertTrue(prefs.getBoolean("digital_man_used", false))

        // a cloud update is stored for the next start
        val update = JSONObject("""{"rec_call": ["打开音乐"]}""")
        manager.onCloudUpdate(update)
        assertEquals(update.toString(), prefs.getString("j_cloud_config", null))
    }
}
