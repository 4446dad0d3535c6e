package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.ui.state.BleSportsFragmentState

suspend fun pauseSportsUpdate(syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>, model: BleSportsViewModel) {
    syntax.reduce { withPausedStatus(model, this) }
}

private fun withPausedStatus(model: BleSportsViewModel, context: SimpleContext<BleSportsFragmentState>): BleSportsFragmentState {
    val previous = context.state
    // Pausing sets status 3 and stores a snapshot of the model's sports data taken when the
    // reducer runs.
    return previous.copy(sportsStatus = 3, sportsData = model.currentSportsData())
}
