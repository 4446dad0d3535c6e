package com.talteno.phone.ui.sports.viewmodel

import com.obraria.ainex.R
import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class ShowBikingRouteFailure(
    private val syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>,
) {
    /**
     * Only posts the route-plan-failed toast as a one-off side effect. The state is not changed.
     */
    suspend operator fun invoke() {
        syntax.postSideEffect(UiEvent.ToastResId(R.string.sports_route_plan_failed))
    }
}
