/*
 * Handles the reply to a startSports method-channel call: on success it runs SportsTypeUpdate
 * inside an orbit intent on the view model, while error and notImplemented only log.
 */
package com.talteno.phone.auto

import io.flutter.plugin.common.MethodChannel
import org.orbitmvi.orbit.syntax.simple.intent

class SportsResultListener(private val model:AutoNaviViewModel) :MethodChannel.Result{

    override fun success(result: Any?) {
        model.logDebug("startSports success $result")
        // A null or non-map result fails this cast before the intent starts.
        result as Map<*, *>
        model.intent {
            SportsTypeUpdate(model,result).invoke(this)
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        model.logDebug("startSports error")
    }

    override fun notImplemented() {
        model.logDebug("startSports notImplemented")
    }
}
