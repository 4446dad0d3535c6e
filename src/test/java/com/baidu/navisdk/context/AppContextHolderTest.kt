/*
 * Checks that AppContextHolder hands out one shared SDK context built from the first context it is
 * given. That context wraps the application context but sends permission requests through the
 * activity.
 */
package com.baidu.navisdk.context

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK context built once from the first context it is given: the application context and its permission helper. */
@RunWith(RobolectricTestRunner::class)
class AppContextHolderTest {
    @Test
    fun holderBuildsOneContextOverTheApplication() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Although it is given an activity, the holder stores the application context as its
        // context.
        val appContext = AppContextHolder.getInstance().getAppContext(activity)

        assertSame(activity.applicationContext, appContext.context)
        // A later call with a different context returns the same instance instead of building a
        // new one.
        assertSame(appContext, AppContextHolder.getInstance().getAppContext(activity.applicationContext))
        assertTrue(appContext.isMainThread)

        // The request is recorded on the activity's shadow, so it goes through the activity first
        // passed in.
        appContext.requestPermissions(Manifest.permission.RECORD_AUDIO)
        assertArrayEquals(
            arrayOf(Manifest.permission.RECORD_AUDIO),
            shadowOf(activity).lastRequestedPermission?.requestedPermissions
        )
    }
}
