/*
 * Checks that the SDK component is placed in the page's content view when the page opens. It also
 * checks that, with the ASR feature switched off before opening, speech recognition is stopped and
 * disabled.
 */
package com.baidu.navisdk.pronavi.ui

import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.module.asr.AsrManager
import com.baidu.navisdk.pronavi.Pages
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Components of the car page: built in the page's view on their trigger, addressed by func name. */
@RunWith(RobolectricTestRunner::class)
class PageComponentsTest {

    /**
     * Both ASR switches are global and a test turns them off, so they are switched back on after
     * each test.
     */
    @After
    fun restore() {
        NavFeatureSwitch.setAsrEnabled(true)
        AsrManager.getInstance().setEnabled(true)
    }

    @Test
    fun theSdkComponentIsBuiltInThePageAndStopsRecognitionWithoutXiaoDu() {
        // The feature switch is turned off before the page opens, so the component sees it when it
        // is built.
        NavFeatureSwitch.setAsrEnabled(false)
        val controller = Pages.open(Pages.car())

        // The component's container is attached directly to the activity's content view.
        assertSame(controller.get().findViewById(android.R.id.content), Pages.component("RGSDKComponent").containerView.parent)
        assertTrue(AsrManager.getInstance().isStopped)
        assertFalse(AsrManager.getInstance().isEnabled)
        // Each test here opens its own page and must destroy it itself, since no controller field
        // exists for the teardown.
        controller.pause().stop().destroy()
    }
}
