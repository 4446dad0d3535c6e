package com.talteno.phone.ui.sports.viewmodel

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class ClearWalkingRouteAction(
    private val syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>,
    private val model: BleSportsViewModel,
) {
    suspend operator fun invoke() {
        // The model's track and line are nulled inside the reducer, before naviGuideSubInfo is
        // read.
        syntax.reduce { reduceClearedWalkingRoute(model, this) }
    }

    private companion object {
        /**
         * Clears the route track and route line, then resets the navigation mode.
         */
        private fun reduceClearedWalkingRoute(
            model: BleSportsViewModel,
            context: SimpleContext<BleSportsFragmentState>,
        ): BleSportsFragmentState {
            // Clear the route track.
            model.setRouteTrack(null)
            // Clear the route line.
            model.setRouteLine(null)

            // This gives the same result as the biking clear: naviMode 12, with sub-info read
            // after the clear.
            return context.state.copy(
                naviMode = 12,
                naviGuideSubInfo = model.getNaviGuideSubInfo()
            )
        }
    }
}
