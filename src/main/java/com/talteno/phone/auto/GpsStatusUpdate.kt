/*
 * Sets the navigation state to event type 14 and copies the map's gpsAccuracy entry into it as a
 * Float.
 */
package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class GpsStatusUpdate(private val syntax:SimpleSyntax<AutoNaviState,UiEvent>,private val map:Map<Any,Any>?) {
    suspend operator fun invoke() =syntax.reduce {
        // A null map or a missing key falls back to 0.0, which gives 0f; a value that is not
        // numeric fails the cast below.
        val gpsAccuracy = map?.get("gpsAccuracy") ?: 0.0
        state.copy(eventType = 14, gpsAccuracy = (gpsAccuracy as Number).toFloat())
    }
}
