package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.ui.state.BleSportsFragmentState

suspend fun resumeSportsUpdate(syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>, model: BleSportsViewModel) {
    syntax.reduce { withResumedStatus(model, this) }
}

private fun withResumedStatus(model: BleSportsViewModel, context: SimpleContext<BleSportsFragmentState>): BleSportsFragmentState {
    val previous = context.state
    // Resuming also uses status 3, with a sports-data snapshot taken when the reducer runs.
    return previous.copy(sportsStatus = 3, sportsData = model.currentSportsData())
}
