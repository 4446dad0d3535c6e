package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class CountDownFinishReducer {
    suspend operator fun invoke(ktx: SimpleSyntax<BleSportsFragmentState, UiEvent>) {
        ktx.reduce {
            // Status is not touched, so any "READY" set earlier stays; only eventType and maxPace
            // change.
            state.copy(
                eventType = 5,
                maxPace = "GO"
            )
        }
    }
}
