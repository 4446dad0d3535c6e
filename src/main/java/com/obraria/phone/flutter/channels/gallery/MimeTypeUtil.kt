/*
 * Maps a file path to a MIME type by its ending and tells whether a path ends like a video.
 */
package com.obraria.phone.flutter.channels.gallery

import java.util.Locale

/**
 * 文件类型判断
 */
object MimeTypeUtil {
	fun getMimeType(path: String): String {
		val lowerCasePath = path.lowercase(Locale.getDefault())
		// Endings are checked in order without a dot, so "clipmp4" counts as mp4, and any
		// unmatched ending such as "a.webp" falls back to "video/mp4".
		return when {
			lowerCasePath.endsWith("mp4", true) || lowerCasePath.endsWith("mpeg4", true) -> "video/mp4"
			lowerCasePath.endsWith("3gp", true) -> "video/3gp"
			lowerCasePath.endsWith("jpg", true) || lowerCasePath.endsWith("jpeg", true) -> "image/jpeg"
			lowerCasePath.endsWith("png", true) -> "image/png"
			lowerCasePath.endsWith("gif", true) -> "image/gif"
			else -> "video/mp4"
		}
	}

	/**
	 * True only for the mp4, mpeg4 and 3gp endings, so an unknown ending is false here even though
	 * getMimeType maps it to video.
	 */
	fun isVideoFile(path: String): Boolean {
		val lowerCasePath = path.lowercase(Locale.getDefault())
		return when {
			lowerCasePath.endsWith("mp4", true) || lowerCasePath.endsWith("mpeg4", true) -> true
			lowerCasePath.endsWith("3gp", true) -> true
			else -> false
		}
	}
}
