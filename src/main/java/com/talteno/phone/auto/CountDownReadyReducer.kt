package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class CountDownReadyReducer(private val countDownStr: String) {
    suspend operator fun invoke(syntax: SimpleSyntax<AutoNaviState, UiEvent>) {
        syntax.reduce {
            // countDownStr holds the countdown string here, paired with status "READY"; eventType 5
            // matches CountDownFinishReducer.
            state.copy(
                eventType = 5,
                status = "READY",
                countDownStr = countDownStr
            )
        }
    }
}
