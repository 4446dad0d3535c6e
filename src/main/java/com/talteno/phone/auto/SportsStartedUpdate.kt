package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class SportsStartedUpdate(private val syntax:SimpleSyntax<BleSportsFragmentState,UiEvent>,private val model:AutoNaviViewModel) {
    /**
     * The button text comes from model.routeStatus() each time this reduce runs.
     */
    suspend operator fun invoke() =syntax.reduce {  state.copy(updateType = 3, bottomStartButtonText = model.routeStatus()) }
}
