/*
 * Captures the map screen as an image and shares it, in two stages. When invoked, it asks the map
 * for a snapshot bitmap; showSnapshot shows that bitmap in ivMapView and hides the zoom,
 * componentH, comment and submit views. After a 100 ms delay, saveScreenshot hides the live map,
 * captures the activity, restores those views, and either shares the image path or shows a toast.
 */
package com.talteno.phone.ui.blesports

import com.talteno.base.share.ShareUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Screenshot coroutine that handles capturing a map screenshot and sharing it.
 *
 * Holds references to the [fragment] and the views that need to be
 * hidden/shown during the screenshot capture process.
 */
internal class ScreenshotCoroutine(
    private val fragment: BleCityWalkResultFragment,
    private val componentH: android.view.View,
    private val layoutZoom: android.view.View,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.mapView.map.snapshot { bitmap ->
            showSnapshot(fragment, componentH, layoutZoom, bitmap)
        }
    }

    private fun saveScreenshot(
        fragment: BleCityWalkResultFragment,
        componentH: android.view.View,
        layoutZoom: android.view.View,
    ) {
        val activity = fragment.activity
        // The capture needs BleCityWalkResultActivity's takeScreenshot, so any other or absent
        // activity ends this step here.
        if (activity == null || activity !is BleCityWalkResultActivity) return
        val binding = fragment.binding
        // The live map is hidden so the capture shows the static snapshot in ivMapView in its
        // place.
        binding.mapView.visibility = android.view.View.INVISIBLE
        val screenShot = activity.takeScreenshot(System.currentTimeMillis().toString())
        // This undoes showSnapshot's visibility changes, whatever the capture's outcome.
        componentH.visibility = android.view.View.VISIBLE
        layoutZoom.visibility = android.view.View.VISIBLE
        binding.comment.visibility = android.view.View.VISIBLE
        binding.submit.visibility = android.view.View.VISIBLE
        binding.mapView.visibility = android.view.View.VISIBLE
        binding.ivMapView.visibility = android.view.View.GONE
        // A null or empty path counts as a failed capture.
        if (!screenShot.isNullOrEmpty()) {
            fragment.log("screenShot=$screenShot")
            ShareUtil.shareImage(
                screenShot,
                activity,
                ShareUtil.ToastShareCallback(fragment.activity),
            )
        } else {
            fragment.showToast("保存截图失败")
        }
    }

    private fun showSnapshot(
        fragment: BleCityWalkResultFragment,
        componentH: android.view.View,
        layoutZoom: android.view.View,
        bitmap: android.graphics.Bitmap?,
    ) {
        val binding = fragment.binding
        binding.ivMapView.setImageBitmap(bitmap)
        binding.ivMapView.visibility = android.view.View.VISIBLE
        componentH.visibility = android.view.View.GONE
        layoutZoom.visibility = android.view.View.GONE
        binding.comment.visibility = android.view.View.GONE
        binding.submit.visibility = android.view.View.GONE
        // The delay lets the new image and visibility take effect before the capture.
        binding.ivMapView.postDelayed({
            saveScreenshot(fragment, componentH, layoutZoom)
        }, 100L)
    }
}
