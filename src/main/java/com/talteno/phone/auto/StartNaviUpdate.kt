package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class StartNaviUpdate(private val syntax:SimpleSyntax<AutoNaviState, UiEvent>) {
    /**
     * The status becomes the fixed label "STARTED" under event type 17.
     */
    suspend operator fun invoke() =syntax.reduce { state.copy(eventType = 17, status = "STARTED") }
}
