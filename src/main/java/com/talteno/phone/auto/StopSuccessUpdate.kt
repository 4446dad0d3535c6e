package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class StopSuccessUpdate(private val syntax:SimpleSyntax<AutoNaviState,UiEvent>) {
     suspend operator fun invoke() =syntax.reduce {
        // Only eventType changes to 8; every other field carries over.
        state.copy(eventType = 8)
    }
}
