/*
 * Adapts a location-provider state listener to the two suspend lambdas: an "open" state launches
 * successReq and any other state launches failReq, each in a new MainScope coroutine.
 */
package com.talteno.base.utils

import app.bytes.LocationServiceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GpsCallback<T>(
    private val successReq: suspend CoroutineScope.() -> T,
    private val failReq: suspend CoroutineScope.() -> T
) : LocationServiceUtils.LocationStateListener {
    override fun onStateChanged(isOpen: Boolean) {
        if (isOpen) {
            MainScope().launch { successReq() }
        } else {
            MainScope().launch { failReq() }
        }

    }
}
