package com.talteno.phone.ui.sports.viewmodel

import com.obraria.ainex.R
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import app.ui.state.BleSportsFragmentState

/**
 * Shows the route-planning failure toast and does not touch the fragment state.
 */
suspend fun routeFailedNotice(syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>) {
    syntax.postSideEffect(UiEvent.ToastResId(R.string.sports_route_plan_failed))
}
