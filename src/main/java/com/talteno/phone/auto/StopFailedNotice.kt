package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.obraria.ainex.R
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class StopFailedNotice(private val syntax:SimpleSyntax<BleSportsFragmentState, UiEvent>) {
    suspend operator fun invoke() {
        // A failure only posts a toast; state and updateType stay unchanged.
        syntax.postSideEffect(UiEvent.ToastResId(R.string.sports_operation_failure))
    }
}
