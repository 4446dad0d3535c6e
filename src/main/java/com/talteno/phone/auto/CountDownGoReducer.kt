/*
 * Switches the state to eventType 11 with countDownStr "GO" in one reduce.
 */
package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class CountDownGoReducer {
    suspend operator fun invoke(syntax: SimpleSyntax<AutoNaviState, UiEvent>) {
        syntax.reduce {
            // Unlike ContinueSportsReducer, this leaves stepCount as it was.
            state.copy(
                eventType = 11,
                countDownStr = "GO"
            )
        }
    }
}
