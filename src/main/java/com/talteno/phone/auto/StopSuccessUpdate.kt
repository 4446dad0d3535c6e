package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class StopSuccessUpdate(private val syntax:SimpleSyntax<BleSportsFragmentState,UiEvent>) {
     suspend operator fun invoke() =syntax.reduce {
        // Only updateType changes to 8; every other field carries over.
        state.copy(updateType = 8)
    }
}
