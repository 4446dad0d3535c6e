/*
 * Returns a File in the app cache directory named by a random UUID; nothing is created on disk.
 */
package app.cache

import android.content.Context
import java.io.File
import java.util.UUID

object TempFileCreator {

    fun createTempFile(context: Context): File {
        val filename = UUID.randomUUID().toString() // 确保每次都是新的
        return File(context.cacheDir, filename)
    }

}
