package com.talteno.phone.download

/**
 * One file to download: where from, the md5 it must have (which also names the task so that a
 * later start resumes it), and the file name it is saved under.
 */
data class DownLoadData(
    val url: String,
    val md5: String,
    val fileName: String
)
