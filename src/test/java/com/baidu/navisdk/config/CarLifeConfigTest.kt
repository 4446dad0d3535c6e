package com.baidu.navisdk.config

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** CarLife is not connected here: nothing is ready, no toast is made, and quitting keeps it so. */
@RunWith(RobolectricTestRunner::class)
class CarLifeConfigTest {
    @Test
    fun notConnectedCarLifeIsNeverReady() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = CarLifeConfig.getInstance()
        config.setCloudCarLifeMode(true)

        assertFalse(config.isCarLifeReady)
        assertFalse(config.isNaviRunning)
        assertNull(config.getCarLifeToast(activity, "已连接", 0))
        config.quitNavi()
        assertFalse(config.isNaviStarted)
    }
}
