package com.obraria.phone.flutter.channels.photoalbum

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaStoreChannelOnMethodCall21(
    private val data: ByteArray,
    private val mediaStoreChannel: MediaStoreChannel,
    private val fileName: String,
    private val result: MethodChannel.Result
) {
    // Saves off the main thread, then answers once on the main thread: the new item's uri, or
    // error "-1".
    suspend fun invokeSuspend() {
        val uri = mediaStoreChannel.saveImage(data, fileName)
        withContext(Dispatchers.Main) {
            if (uri != null) {
                result.success(uri)
            } else {
                result.error("-1", "save failed", null)
            }
        }
    }
}
