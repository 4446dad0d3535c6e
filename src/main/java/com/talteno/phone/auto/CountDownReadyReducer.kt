package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class CountDownReadyReducer(private val countDownStr: String) {
    suspend operator fun invoke(ktx: SimpleSyntax<BleSportsFragmentState, UiEvent>) {
        ktx.reduce {
            // maxPace holds the countdown string here, paired with status "READY"; eventType 5
            // matches CountDownFinishReducer.
            state.copy(
                eventType = 5,
                status = "READY",
                maxPace = countDownStr
            )
        }
    }
}
