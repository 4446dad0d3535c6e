/*
 * Renders scrollable views into off-screen bitmaps, and saves a bitmap as a JPEG in a subfolder of
 * the public DCIM directory. The capture methods size the bitmap to the sum of the children's
 * heights, so content below the visible area fits, and then draw into a canvas. saveBitmap writes
 * the file and broadcasts a media scan so the gallery lists it. It returns the path, or deletes
 * the file and returns null when writing fails.
 */
package com.talteno.phone.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.talteno.base.share.ShareFileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ScreenshotHelper {


    val DCIM_DIRECTORY = Environment.DIRECTORY_DCIM

    /**
     * scrollView 生成Bitmap
     */
    fun captureViewGroup(scrollView: ViewGroup, i: Int): Bitmap { //动态获取scrollView高度
        // The bitmap height is the sum over all children, and the first child is drawn from the
        // top. Each child is painted white and the canvas is filled white, so transparent areas
        // come out white. If the view has not been laid out, the width or height is 0 and
        // Bitmap.createBitmap throws.
        var h = 0
        val childCount = scrollView.childCount
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"))
        }
        //生成对应高度bitmap
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        //生成画布
        canvas.drawColor(Color.WHITE)
        scrollView.getChildAt(0).draw(canvas)
        return bitmap
    }

    /**
     * Draws the scroll view itself rather than its child, and lays down no white fill, so
     * transparent pixels stay transparent in the bitmap.
     */
    fun captureNestedScrollView(scrollView: NestedScrollView): Bitmap { // 获取NestedScrollView内容的总高度
        var h = 0
        val childCount = scrollView.childCount
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).height
        }
        // 创建与内容高度相同的Bitmap
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 绘制NestedScrollView的内容到Bitmap
        scrollView.draw(canvas)
        return bitmap
    }

    /**
     * 保存Bitmap到手机相册
     *
     * @param context
     * @param bitmapToSave
     * @param bitName
     */
    fun saveBitmap(
        context: Context,
        bitmapToSave: Bitmap,
        bitName: String,
        keepName: Boolean
    ): String? {
        // With keepName false, ShareFileUtil derives the name from bitName. With true, an existing
        // file of that name is overwritten.
        val name = if (!keepName) {
            ShareFileUtil.getAvailableFileName(bitName, context)
        } else {
            bitName
        }
        val filePath =
            Environment.getExternalStoragePublicDirectory(DCIM_DIRECTORY).absoluteFile.absolutePath + "/examplecorp/" + name
        val imageFile = File(filePath)
        val parentFile = imageFile.parentFile
        if (parentFile == null || !parentFile.exists()) {
            imageFile.parentFile?.mkdirs()
        }
        try {
            FileOutputStream(imageFile).use { fos ->
            val isSuccess: Boolean
            // Quality is 90 on the 0 to 100 scale. On success the stream is flushed and the scan
            // broadcast is sent before the path is returned, and use still closes the stream on
            // that early return. If compress fails, the file is deleted and null is returned.
            isSuccess = bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            if (isSuccess) {
                fos.flush()
                fos.close()
                //最后通知图库更新
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://$filePath")
                    )
                )
                return filePath
            }
            }
            imageFile.delete()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            imageFile.delete()
            return null
        }
    }
}
