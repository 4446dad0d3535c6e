package com.talteno.phone.ui.sports.viewmodel

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class ResetBikingRouteAction(
    private val syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>,
    private val model: BleSportsViewModel,
) {
    suspend operator fun invoke() {
        syntax.reduce { reduceBikingRoute(model, this) }
    }

    private companion object {
        /**
         * Sets naviMode to 9 and re-reads naviGuideSubInfo from the model. Unlike the clear
         * actions, the route track and line are left in place.
         */
        private fun reduceBikingRoute(
            model: BleSportsViewModel,
            context: SimpleContext<BleSportsFragmentState>,
        ): BleSportsFragmentState {
            return context.state.copy(
                naviMode = 9,
                naviGuideSubInfo = model.getNaviGuideSubInfo()
            )
        }
    }
}
