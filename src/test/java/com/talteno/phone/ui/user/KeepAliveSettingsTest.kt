package com.talteno.phone.ui.user

import android.widget.TextView
import com.talteno.phone.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** The keep-alive settings page, opened as KeepAliveSettingsActivity.start opens it, shows its ROM's steps. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveSettingsTest {

    @Test
    fun aVivoPhoneGetsTheTypeDSteps() {
        ShadowBuild.setManufacturer("vivo")

        val page = Robolectric.buildActivity(KeepAliveSettingsActivity::class.java).setup().get()

        val subtitle = page.findViewById<TextView>(R.id.subtitle)
        assertEquals(page.getString(R.string.keep_alive_subtitle_type_d), subtitle.text.toString())
        // type D has three steps: the extra step is number 3, its animation in the third row
        assertEquals("3." + page.getString(R.string.keep_alive_extra_step), page.findViewById<TextView>(R.id.status).text.toString())
    }
}
