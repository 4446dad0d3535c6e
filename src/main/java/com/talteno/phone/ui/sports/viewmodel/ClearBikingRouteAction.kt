package com.talteno.phone.ui.sports.viewmodel

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class ClearBikingRouteAction(
    private val syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>,
    private val model: BleSportsViewModel,
) {
    suspend operator fun invoke() {
        // The model's track and line are nulled inside the reducer, before naviGuideSubInfo is
        // read.
        syntax.reduce { reduceClearedRoute(model, this) }
    }

    private companion object {
        /**
         * Clears the route track and route line, then resets the navigation mode.
         */
        private fun reduceClearedRoute(
            model: BleSportsViewModel,
            context: SimpleContext<BleSportsFragmentState>,
        ): BleSportsFragmentState {
            // Clear the route track.
            model.setRouteTrack(null)
            // Clear the route line.
            model.setRouteLine(null)

            // The sub-info is read after the clear, so moving this read above the two setters
            // would copy the value from before the clear.
            return context.state.copy(
                naviMode = 12,
                naviGuideSubInfo = model.getNaviGuideSubInfo()
            )
        }
    }
}
