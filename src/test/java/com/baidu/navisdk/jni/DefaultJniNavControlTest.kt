package com.baidu.navisdk.jni

import com.baidu.navisdk.jni.nativecontrol.DefaultJniNavControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native-control facade over the engine stand-in: init and sub-systems, and bindings that hold no native engine. */
@RunWith(RobolectricTestRunner::class)
class DefaultJniNavControlTest {
    @Test
    fun facadeForwardsToTheEngineAndBindingsRunWithoutNativeCode() {
        val control = DefaultJniNavControl.sInstance
        assertEquals(-1, control.initSubSystem(1))
        assertEquals(0, control.init(Any()))
        assertEquals(0, control.initSubSystem(1))
        assertEquals(0L, control.jniEngineAddr)

        assertNull(control.trajectoryInterface!!.getUrlParamsSign("cuid=1"))
        assertEquals(-1, control.statisticsInterface!!.recordStatisticsItem("start"))

        assertEquals(0, control.unInit())
        assertEquals(-1, control.unInit())
    }
}
