package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class ContinueSportsReducer(
    private val stepCount: Int
) {
    suspend operator fun invoke(syntax: SimpleSyntax<AutoNaviState, UiEvent>) {
        syntax.reduce {
            // Other fields keep their values; stepCount comes from the constructor and countDownStr is
            // reset to "GO".
            state.copy(
                eventType = 11,
                stepCount = stepCount,
                countDownStr = "GO"
            )
        }
    }
}
