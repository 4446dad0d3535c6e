/*
 * Takes the Flutter method-channel reply to readySports and passes it to BleSportsViewModel:
 * errors are only logged, and success sets the service to READY and forwards the result map.
 */
package com.talteno.phone.ui.sports.viewmodel

import io.flutter.plugin.common.MethodChannel
import app.model.ServiceState

class ReadySportsCallback(
    private val model: BleSportsViewModel,
) : MethodChannel.Result {
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        model.log("readySports error")
    }

    override fun notImplemented() {
        model.log("readySports notImplemented")
    }

    override fun success(result: Any?) {
        model.log("readySports success $result")
        model.updateServiceState(ServiceState.READY)
        // The result must be a map: a null or non-map value throws here, after the state has
        // already been set to READY.
        val map = result as Map<*, *>
        model.readySportsUpdate(map)
    }
}
