/*
 * Creates a destination Uri for a new JPEG before launching the camera and returns that Uri when
 * the capture result is OK. From Android 10 the Uri is a new MediaStore row under DCIM; earlier it
 * is a FileProvider Uri for a file in the external cache directory. createIntent must run before
 * parseResult on the same instance, since parseResult reads the Uri and context it stores.
 */
package com.talteno.phone.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import com.talteno.base.utils.LawkLogger
import java.io.File
import java.util.Objects
import kotlin.Unit

/**
 * @Description 拍摄照片并返回照片的 Uri
 */
class TakePhotoContract : androidx.activity.result.contract.ActivityResultContract<Unit?, Uri?>() {

    /**
     * The camera writes to this Uri, so the result is taken from here rather than from the
     * returned intent's data.
     */
    private var photoUri: Uri? = null

    private var appContext: Context? = null

    override fun createIntent(context: Context, input: Unit?): Intent {
        val fileName = "${System.currentTimeMillis()}.jpg"
        appContext = context.applicationContext
        photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 开始，EXTERNAL_CONTENT_URI 作用域存储
            val contentValues = contentValuesOf(
                MediaStore.MediaColumns.DISPLAY_NAME to fileName,
                MediaStore.MediaColumns.MIME_TYPE to "image/jpeg",
                MediaStore.MediaColumns.RELATIVE_PATH to Environment.DIRECTORY_DCIM
            )
            context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // Android 10 以前不需要作用域存储
            // 需要注意，一定要在 AndroidManifest 中添加 provider，否则无法获得 Uri
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                File(context.externalCacheDir!!.absolutePath, fileName)
            )
        }
        // EXTRA_OUTPUT tells the camera app where to write the full-size image.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        LawkLogger.logWarn("take photo uri : $photoUri")
        LawkLogger.logWarn("pick photo result:resultCode=${resultCode}, ${intent?.data.toString()}")
        Objects.toString(intent?.data)
        // On Android 10 and later, insert already created a MediaStore row before capture, so a
        // cancelled or failed capture deletes it.
        if (resultCode != Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            photoUri?.let { appContext?.contentResolver?.delete(it, null, null) }
        }
        return if (resultCode == Activity.RESULT_OK) photoUri else null
    }

}
