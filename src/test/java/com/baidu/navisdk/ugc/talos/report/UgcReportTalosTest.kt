/*
 * Runs a UGC report made while navigating, end to end. It reads the car's place from the last
 * known GPS fix, takes a screenshot of a laid-out view and uploads both to the local NavServer,
 * which each test instance starts and the @After step closes. The test waits with
 * ViewModelJobs.await until the report has arrived and the screenshot files are gone. It then
 * checks the report's fields and picture, and that the spoken feedback is the success text.
 */
package com.baidu.navisdk.ugc.talos.report

import android.Manifest
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.embed.R
import com.talteno.phone.ui.ViewModelJobs
import navserver.NavServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A UGC report while navigating: the map shot, the car's place and the upload to the navigation server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UgcReportTalosTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = NavServer.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun theReportGoesUpWithTheMapShotAndIsThanked() {
        // The fine location permission and a last known GPS location give getCurrentLocationPoint
        // a fix to convert.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.915; longitude = 116.404 },
        )
        // A 40 × 30 green view, laid out by hand so it has a size and can be drawn into the
        // screenshot.
        val map = View(app).apply { setBackgroundColor(Color.GREEN); layout(0, 0, 40, 30) }
        val talos = UgcReportTalos()

        // The point is in spherical Mercator metres. x = 6378137 × 116.404° in radians ≈ 12958034,
        // and y = 6378137 × ln(tan(45° + 39.915°/2)) ≈ 4853598.
        val point = talos.getCurrentLocationPoint(true, null)
        talos.getScreenShot(0, arrayListOf(map))
        talos.postToServer(1, """{"event_type":"1","point":"$point"}""", "1", true, 2)
        // Waits both for the report and for the ugc_screenshot files to leave the cache directory,
        // so that the upload and its clean-up have both finished before the checks.
        ViewModelJobs.await { server.reports.isNotEmpty() && app.cacheDir.list()!!.none { it.startsWith("ugc_screenshot") } }

        // the spherical Mercator metres of 116.404 E, 39.915 N
        assertEquals("12958034,4853598", point)
        val report = server.reports.single()
        assertEquals(mapOf("event_type" to "1", "point" to point), report.fields)
        assertTrue(report.files.getValue("screenshot_pic").isNotEmpty())
        assertEquals(
            app.getString(R.string.ugc_string_rg_common_notification_report_success_content),
            TTSPlayerControl.getSpokenTexts().last(),
        )
    }
}
