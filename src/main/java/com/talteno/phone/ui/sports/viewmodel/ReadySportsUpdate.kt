package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.model.SportType
import app.ui.state.BleSportsFragmentState

suspend fun readySportsUpdate(
    syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>,
    model: BleSportsViewModel,
    map: Map<*, *>,
) {
    // A missing sportsType counts as riding. The value is upper-cased before the comparison, so
    // case is ignored; a non-string value throws.
    val sportsType = ((map["sportsType"] ?: SportType.RIDE.toString()) as String).uppercase()
    // riding is stored as 0, any other sport as 1
    model.sportsType = if (sportsType != SportType.RIDE.toString()) 1 else 0
    // model.sportsType is assigned first because the reducer reads it.
    syntax.reduce { withReadyState(model, this) }
}

private fun withReadyState(model: BleSportsViewModel, context: SimpleContext<BleSportsFragmentState>): BleSportsFragmentState {
    val previous = context.state
    return previous.copy(sportsStatus = 1, sportsType = model.sportsType)
}
