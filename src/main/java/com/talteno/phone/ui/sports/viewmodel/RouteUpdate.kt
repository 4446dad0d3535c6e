package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.ui.state.BleSportsFragmentState

suspend fun routeUpdate(model: BleSportsViewModel, syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>) {
    syntax.reduce { model.reduceRoute(this) }
}

private fun BleSportsViewModel.reduceRoute(context: SimpleContext<BleSportsFragmentState>): BleSportsFragmentState {
    val previous = context.state
    // Sets status 9 and replaces the route with the model's waypoints, read at the moment the
    // reducer runs.
    return previous.copy(sportsStatus = 9, route = waypoints)
}
