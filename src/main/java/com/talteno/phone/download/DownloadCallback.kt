package com.talteno.phone.download

/**
 * Hears how a download goes, on the main thread: progress in percent, the saved file's path when
 * it finishes, or its failure.
 */
interface DownloadCallback {
    fun onProgressChange(progress: Int)

    fun onSuccess(path: String?)

    fun onFailed()
}
