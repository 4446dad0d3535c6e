package com.obraria.phone.flutter.channels.photoalbum

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.executeWithStoragePermission
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * 相册: saves a picture from Dart ("saveImage" with `data` bytes and `fileName`) into the
 * MediaStore's Pictures, after the storage permission is granted.
 */
class MediaStoreChannel : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    companion object {
        private const val TAG = "MediaStoreChannel"
        const val PLUGIN_NAME = "flutter_media_store_plugin"
    }

    private var context: Context? = null
    private var activity: Activity? = null
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "$PLUGIN_NAME/methods").apply {
            setMethodCallHandler(this@MediaStoreChannel)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "saveImage" -> {
                val data = call.argument<ByteArray>("data")
                val fileName = call.argument<String>("fileName")
                val host = activity as? FragmentActivity
                if (data == null || fileName.isNullOrBlank() || host == null) {
                    result.error("-1", "data, fileName or activity missing", null)
                    return
                }
                host.executeWithStoragePermission(
                    { MediaStoreChannelOnMethodCall2(data, this@MediaStoreChannel, fileName, result).invokeSuspend() },
                    { MediaStoreChannelOnMethodCall3(result).invokeSuspend() }
                )
            }
            else -> result.notImplemented()
        }
    }

    /** Writes data as fileName into Pictures and returns the new item's uri, or null on failure. */
    fun saveImage(data: ByteArray, fileName: String): String? {
        val resolver = context?.contentResolver ?: return null
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeTypeOf(fileName))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                @Suppress("DEPRECATION")
                put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { it.write(data) } ?: throw IllegalStateException("no stream for $uri")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            }
            uri.toString()
        } catch (e: Exception) {
            LawkLogger.logError(TAG, "saveImage: ${e.message}")
            resolver.delete(uri, null, null)
            null
        }
    }

    private fun mimeTypeOf(fileName: String): String =
        when (fileName.substringAfterLast('.', "").lowercase()) {
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            else -> "image/jpeg"
        }
}
