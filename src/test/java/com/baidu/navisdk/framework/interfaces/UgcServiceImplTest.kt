/*
 * Checks UgcServiceImpl's location lookup against a Robolectric LocationManager, and its capture
 * of views into bitmaps named after their ids.
 */
package com.baidu.navisdk.framework.interfaces

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.baidu.navisdk.framework.interfaces.impl.UgcServiceImpl
import com.baidu.navisdk.ugc.UgcDisplayProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The UGC providers: the device's location for a report, and the views captured as named images. */
@RunWith(RobolectricTestRunner::class)
class UgcServiceImplTest {
    @Test
    fun givesTheLocationAndCapturesViewsByName() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The fine location permission is granted before the last known GPS fix is set, so the
        // service is allowed to read that fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val service = UgcServiceImpl()

        val location = service.getLocation()
        // Longitude 116.4 is held in micro-degrees: 116.4 × 1,000,000 = 116,400,000.
        assertEquals(116_400_000, location.geoPoint.longitudeE6)
        // getCachedLocation returns the same object that the last getLocation call produced.
        assertSame(location, service.getCachedLocation())

        // The view is laid out at 40 by 20 pixels so the captured bitmap has a size to check; the
        // id android.R.id.title supplies its name.
        val view = View(app).apply { id = android.R.id.title; layout(0, 0, 40, 20) }
        val images = ArrayList<Pair<String?, Bitmap?>>()
        service.displayViews(arrayListOf(view), 80, object : UgcDisplayProvider.Callback {
            override fun onResult(viewName: String?, bitmap: Bitmap?) { images += viewName to bitmap }
        })
        // The name is the entry name of the view's id, title, and the bitmap keeps the view's
        // width of 40.
        assertEquals("title", images.single().first)
        assertEquals(40, images.single().second!!.width)
    }
}
