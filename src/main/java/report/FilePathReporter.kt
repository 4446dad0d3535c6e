package report

import com.talteno.base.utils.LawkLogger
import java.io.File

/**
 * Reports a file that is about to be used (its path, whether it exists and its size) to the log.
 */
class FilePathReporter {

    fun report(path: String) {
        val file = File(path)
        LawkLogger.logInfo(TAG, "file: $path, exists: ${file.exists()}, length: ${file.length()}")
    }

    private companion object {
        const val TAG = "FilePathReporter"
    }
}
