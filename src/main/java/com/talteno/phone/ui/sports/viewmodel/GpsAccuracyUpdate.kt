package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.ui.state.BleSportsFragmentState

suspend fun gpsAccuracyUpdate(syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>, map: Map<Any, Any>?) {
    syntax.reduce { withGpsAccuracy(map, this) }
}

private fun withGpsAccuracy(map: Map<Any, Any>?, context: SimpleContext<BleSportsFragmentState>): BleSportsFragmentState {
    val previous = context.state
    // A null map or a missing key gives 0.0. Any Number is accepted, so Double 4.7 becomes 4.7f; a
    // non-number throws.
    return previous.copy(
        sportsStatus = 14,
        gpsAccuracy = (map?.get("gpsAccuracy") ?: 0.0).let { value -> (value as Number).toFloat() },
    )
}
