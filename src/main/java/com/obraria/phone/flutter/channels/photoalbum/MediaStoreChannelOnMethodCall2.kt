/*
 * Saves the given bytes under a file name on the IO dispatcher by handing the channel and Flutter
 * result to MediaStoreChannelOnMethodCall21 inside a launched coroutine.
 */
package com.obraria.phone.flutter.channels.photoalbum

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaStoreChannelOnMethodCall2(
    private val data: ByteArray,
    private val mediaStoreChannel: MediaStoreChannel,
    private val fileName: String,
    private val result: MethodChannel.Result
) {
    // Starts the save in its own coroutine scope and hands back the started coroutine.
    fun invokeSuspend(): Any? {
        // Each call builds a new scope, so this returns at once without waiting for the save to
        // finish.
        return CoroutineScope(Dispatchers.IO).launch {
            MediaStoreChannelOnMethodCall21(
                data,
                mediaStoreChannel,
                fileName,
                result
            ).invokeSuspend()
        }
    }
}
