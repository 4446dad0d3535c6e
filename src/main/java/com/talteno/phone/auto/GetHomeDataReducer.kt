/*
 * Records eventType 13 with the view model's routeId in one reduce, on the syntax given to the
 * constructor.
 */
package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class GetHomeDataReducer(
    private val syntax: SimpleSyntax<AutoNaviState, UiEvent>,
    private val model: AutoNaviViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        syntax.reduce {
            // model.routeId() is called when the reduce block runs, and all other fields keep
            // their values.
            state.copy(
                eventType = 13,
                routeId = model.routeId(),
            )
        }
    }
}
