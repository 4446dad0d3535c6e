package com.talteno.phone.auto

import com.obraria.ainex.R
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class StopFailedNotice(private val syntax:SimpleSyntax<AutoNaviState, UiEvent>) {
    suspend operator fun invoke() {
        // A failure only posts a toast; state and eventType stay unchanged.
        syntax.postSideEffect(UiEvent.Toast(R.string.sports_operation_failure))
    }
}
