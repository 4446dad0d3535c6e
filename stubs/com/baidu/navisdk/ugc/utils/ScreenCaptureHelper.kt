// Stand-in for the navigation SDK's UGC screen capture: draws the given views into one bitmap, saves it as a JPEG in the app's cache, and gives the current location.
package com.baidu.navisdk.ugc.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.baidu.navisdk.model.datastruct.LocationInfo
import com.baidu.navisdk.ugc.UgcCallbacks
import com.baidu.navisdk.util.logic.LocationLogic
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ScreenCaptureHelper {

    /** Where the car is now (the location service's latest fix), or null without one. */
    val currentLocation: LocationInfo?
        get() = LocationLogic.getInstance().getLocation()

    /**
     * Draws [views] one over another (the map and its layers) into a bitmap the size of the largest,
     * saves it and hands its path and the bitmap to [callback]; null and null when the views have no size
     * or the file can't be written.
     */
    fun captureViews(views: ArrayList<View>, type: Int, callback: UgcCallbacks.ScreenShotCallback?) {
        val width = views.maxOfOrNull { it.width } ?: 0
        val height = views.maxOfOrNull { it.height } ?: 0
        if (width <= 0 || height <= 0) {
            callback?.onBitmapSaved(null, null)
            return
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        views.forEach { it.draw(canvas) }
        val file = File(views[0].context.cacheDir, "ugc_screenshot_${System.currentTimeMillis()}.jpg")
        try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: IOException) {
            bitmap.recycle()
            callback?.onBitmapSaved(null, null)
            return
        }
        callback?.onBitmapSaved(file.absolutePath, bitmap)
    }
}
