package com.talteno.phone.ui.user

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.talteno.phone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        // the page's rows lie one below the other, the step images with their height
        val rows = listOf(R.id.subtitle, R.id.positiveButton, R.id.firstRow, R.id.negativeButton, R.id.secondRow,
            R.id.status, R.id.thirdRow, R.id.footer).map { page.findViewById<View>(it) }
        rows.zipWithNext().forEach { (above, below) -> assertTrue(below.top >= above.bottom && below.top > above.top) }
        assertTrue(rows[2].height > 0)
    }

    @Test
    fun aHuaweiPhoneGetsAButtonThatOpensTheSystemSettings() {
        ShadowBuild.setManufacturer("huawei")

        val page = Robolectric.buildActivity(KeepAliveSettingsActivity::class.java).setup().get()

        val button = page.findViewById<TextView>(R.id.neutralButton)
        assertEquals(page.getString(R.string.open_system_settings), button.text.toString())
        button.performClick()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(page).nextStartedActivity.action)
    }
}
