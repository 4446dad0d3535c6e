/*
 * Runs an image-refining library over a capture pack file and writes the result as a JPEG,
 * returning an integer status through a future. processImageAsync starts runProcess on a
 * background thread, which allocates a frame buffer and hands it to processImage. processImage
 * picks a tuning XML from the pack path, copies it and the LDC asset into app storage, and lets
 * the refiner fill the buffer. saveJpeg then rotates, encodes, crops and rescales that buffer into
 * the output file. After a successful save, the unpacked directory beside the pack is removed.
 */
package app.dravelio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import com.talteno.base.utils.LawkLogger
import com.galvetec.dravelio.sdk.MorphoDraveLio
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CompletableFuture

class DraveLio(private val context: Context) {
    private val successCode = 0
    private val tag = "DraveLioUtil"
    private val refiner: MorphoDraveLio
    private val ldcFileName = "morpho_ldc.bin"

    init {
        refiner = MorphoDraveLio()
    }

    // Copy assets from app package to use in the following steps later (Shall only want to copy once)
    private fun copyAssetToFiles(name: String): String {
        val outDir = File(context.filesDir, "morpho")
        if (!outDir.exists()) {
            outDir.mkdirs()
        }
        val out = File(outDir, name)
        if (out.exists() && out.length() > 0) return out.absolutePath
        val tmp = File(outDir, "$name.${Thread.currentThread().id}.tmp")
        try {
            context.assets.open(name).use { `is` ->
                FileOutputStream(tmp).use { os ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while ((`is`.read(buf).also { len = it }) > 0) {
                        os.write(buf, 0, len)
                    }
                }
            }
            if (!tmp.renameTo(out)) throw IOException("Failed to rename $tmp to $out")
            return out.absolutePath
        } catch (e: IOException) {
            tmp.delete()
            LawkLogger.logError(tag, "Failed to copy $name from assets to files dir $e")
        }
        return ""
    }

    private fun runProcess(inputPackPath: String, outputImagePath: String): Int {
        // NV21 output buffer for a 4032x3024 frame
        val processBytes = ByteArray(4032 * 3024 * 3 / 2)

        return processImage(inputPackPath, outputImagePath, processBytes)
    }

    private fun processImage(
        packPath: String,
        outputImagePath: String,
        processBytes: ByteArray,
    ): Int {
        // Codes -1 to -5 are local failures. Any other non-zero value is passed through unchanged
        // from the refiner.
        val pack = File(packPath)
        if (!pack.exists()) {
            LawkLogger.logError(
                tag,
                "Input pack file not found: $packPath"
            )
            return -1
        }
        var tuningXmlPath = ""
        // "llhdr" is tested before "hdr_", so a name such as "x_llhdr_1" gets the llhdr tuning and
        // not the hdr one.
        if (packPath.contains("llhdr")) {
            tuningXmlPath =
                copyAssetToFiles("morpho_image_refiner_tuning_params_llhdr_sample_20250714.xml")
        } else if (packPath.contains("hdr_")) {
            tuningXmlPath =
                copyAssetToFiles("morpho_image_refiner_tuning_params_hdr_sample_20250528.xml")
        } else if (packPath.contains("mfnr_")) {
            tuningXmlPath =
                copyAssetToFiles("morpho_image_refiner_tuning_params_mfnr_sample_20250714.xml")
        } else {
            LawkLogger.logError(
                tag,
                "Unknown pack type for $packPath"
            )
            return -2
        }
        if (tuningXmlPath.isEmpty()) {
            LawkLogger.logError(tag, "Failed to copy tuning XML file")
            return -3
        }
        val morphoLdcPath = copyAssetToFiles(ldcFileName)
        if (morphoLdcPath.isEmpty()) {
            LawkLogger.logError(tag, "Failed to copy morpho ldc file")
            return -4
        }
        // The output path must have a parent directory; a bare file name makes this throw.
        val saveDir = File(outputImagePath).parentFile!!
        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }

        LawkLogger.logWarn(
            tag,
            "Processing image with packPath=$packPath,\n outputImagePath=$outputImagePath,\n tuningXml=$tuningXmlPath,\n ldcFile=$morphoLdcPath,\n saveDir=$saveDir,\n saveDir.path=${saveDir.path}"
        )

        // The refiner writes its result into processBytes, and saveJpeg reads that same array
        // afterwards.
        val ret =
            refiner.processWithLdcByZip(
                processBytes,
                packPath,
                tuningXmlPath,
                saveDir.path,
                morphoLdcPath
            )
        if (ret != successCode) {
            LawkLogger.logError(
                tag,
                "Morpho image processing failed with code $ret"
            )
            return ret
        }
        if (!saveJpeg(processBytes, outputImagePath)) {
            return -5
        }
        // Delete unpacked dir after processing
        val unpackDir = File(pack.parent, pack.nameWithoutExtension)
        if (unpackDir.exists() && unpackDir.isDirectory) {
            LawkLogger.logWarn(
                tag,
                "Delete unpackDir: $unpackDir"
            )
            unpackDir.deleteRecursively()
        } else {
            LawkLogger.logWarn(
                tag,
                "unpackDir not exists: $unpackDir"
            )
        }
        return successCode
    }

    // MFNR还原为原始图片格式, 默认都是90度旋转的
    // YUV旋转, 这里需要和i_image的宽高, 进行对调
    private fun rotateYuv(yuv: ByteArray, width: Int, height: Int): ByteArray {
        // Rotates a width x height NV21 frame by 90 degrees counterclockwise: the output has rows
        // of length height, and there are width of them.
        val rotated = ByteArray(yuv.size)
        // Y平面
        var i = 0
        // Output row r holds source column width-1-r read top to bottom. For example, output row 0
        // is source column 4031.
        for (x in width - 1 downTo 0) {
            for (y in 0 until height) {
                rotated[i++] = yuv[y * width + x]
            }
        }
        // 交错UV平面，每次处理两个字节
        var uvIndex = i
        // Chroma is stored as interleaved byte pairs, so columns step by two, and each pair is
        // copied in its stored order to keep the two samples together.
        for (x in width - 1 downTo 0 step 2) {
            for (y in 0 until height / 2) {
                val src = width * height + y * width + x
                rotated[uvIndex++] = yuv[src - 1] // U
                rotated[uvIndex++] = yuv[src] // V
            }
        }
        return rotated
    }

    private fun saveJpeg(data: ByteArray, path: String): Boolean {
        val file = File(path)
        try {
            file.createNewFile()
            val w: Int
            val h: Int
            w = 4032
            h = 3024
            val rotated = rotateYuv(data, w, h)
            // Width and height are swapped here because the rotated frame is 3024 wide and 4032
            // tall.
            val yuv = YuvImage(rotated, ImageFormat.NV21, h, w, null)
            val baos = ByteArrayOutputStream()
            yuv.compressToJpeg(Rect(0, 0, h, w), 80, baos)
            val jpegBytes = baos.toByteArray()
            val orig = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
            // 裁切
            val cropX = 377
            val cropY = 437
            val targetWidth = 2529
            val targetHeight = 3372
            // The crop fits exactly at these bounds: 377 + 2529 = 2906 and 437 + 3372 = 3809.
            val cropped = if (2906 <= orig.width && 3809 <= orig.height) {
                Bitmap.createBitmap(orig, cropX, cropY, targetWidth, targetHeight)
            } else {
                orig
            }
            // 放大
            val matrix = Matrix()
            // Both factors are about 1.1957 (3024/2529 and 4032/3372), so the crop is scaled back
            // to 3024x4032 without changing its aspect ratio.
            val scaleX = 3024f / targetWidth
            val scaleY = 4032f / targetHeight
            matrix.postScale(scaleX, scaleY)
            val scaled = Bitmap.createBitmap(cropped, 0, 0, targetWidth, targetHeight, matrix, true)
            FileOutputStream(file).use { out ->
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
            }
            LawkLogger.logWarn(tag, "Image saved to $path")
            return true
        } catch (e: IOException) {
            LawkLogger.logError(tag, "Failed to save image to $path $e")
        }
        return false
    }

    // Public async method
    //inputPackPath: Pack file path for processing
    //outputImagePath:  Output image path
    fun processImageAsync(inputPackPath: String, outputImagePath: String): CompletableFuture<Int> {
        // Without an executor argument, supplyAsync runs on the common ForkJoinPool. The future's
        // value is 0 on success, or a status code otherwise.
        return CompletableFuture.supplyAsync { runProcess(inputPackPath, outputImagePath) }
    }
}
