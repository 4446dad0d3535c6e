package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class SportsStartedUpdate(private val syntax:SimpleSyntax<AutoNaviState,UiEvent>,private val model:AutoNaviViewModel) {
    /**
     * The status comes from model.routeStatus() each time this reduce runs.
     */
    suspend operator fun invoke() =syntax.reduce {  state.copy(eventType = 3, status = model.routeStatus()) }
}
