/*
 * Answers a Flutter method call with a permission-denied error and no details.
 */
package com.obraria.phone.flutter.channels.photoalbum

import io.flutter.plugin.common.MethodChannel

class MediaStoreChannelOnMethodCall3(
    private val result: MethodChannel.Result
) {
    fun invokeSuspend() {
        result.error("-2", "Permission denied", null)
    }
}
