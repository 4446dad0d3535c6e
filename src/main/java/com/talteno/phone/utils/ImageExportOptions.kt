/*
 * Bundles the settings for exporting the image at uri: scale factors, size bounds, aspect-ratio
 * and upscale flags, EXIF and source handling, and the output format and destination.
 */
package com.talteno.phone.utils

import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.IntRange

class ImageExportOptions(
    val uri: Uri,
    val widthScale: Int = 1,
    val heightScale: Int = 1,
    @IntRange(from = 0, to = 1080) val maxWidth: Int = 250,
    @IntRange(from = 0, to = 1080) val maxHeight: Int = 250,
    val keepAspectRatio: Boolean = true,
    val allowUpscale: Boolean = true,
    val preserveExif: Boolean = true,
    val deleteSource: Boolean = false,
    val outputFormat: String = Bitmap.CompressFormat.JPEG.toString(),
    val outputUri: Uri? = null
)
