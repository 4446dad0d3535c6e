package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class CountDownFinishReducer {
    suspend operator fun invoke(syntax: SimpleSyntax<AutoNaviState, UiEvent>) {
        syntax.reduce {
            // Status is not touched, so any "READY" set earlier stays; only eventType and countDownStr
            // change.
            state.copy(
                eventType = 5,
                countDownStr = "GO"
            )
        }
    }
}
