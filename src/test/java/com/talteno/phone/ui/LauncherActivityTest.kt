/*
 * Launches the launcher through Robolectric's full lifecycle and taps the agreement dialog's
 * button. It then checks that analytics starts only after that tap, that the Flutter page host is
 * the next activity started, that the launcher finishes, and that the agreement flag is stored in
 * shared preferences.
 */
package com.talteno.phone.ui

import android.os.Looper
import com.obraria.phone.flutter.FlutterPageActivity
import com.talteno.phone.R
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The launcher as the manifest starts it: agreeing starts the analytics SDK (not before) and opens
 * the Flutter host, and the agreement is remembered.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @Test
    fun agreeingStartsAnalyticsOpensTheFlutterHostAndIsRemembered() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Analytics must still be uninitialised here, while the dialog is waiting for an answer.
        assertFalse(UMConfigure.isInit)

        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.button2).performClick()
        // Idling the main looper runs whatever the click posted there, before the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UMConfigure.isInit)

        assertEquals(FlutterPageActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("lawk_prefer", 0).getBoolean("is_agree_protocol", false))
    }
}
