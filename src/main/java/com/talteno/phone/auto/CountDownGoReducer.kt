package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class CountDownGoReducer {
    suspend operator fun invoke(ktx: SimpleSyntax<BleSportsFragmentState, UiEvent>) {
        ktx.reduce {
            // Like CountDownFinishReducer but with eventType 11, the value ContinueSportsReducer
            // also sets.
            state.copy(
                eventType = 11,
                maxPace = "GO"
            )
        }
    }
}
