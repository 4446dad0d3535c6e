package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * data receives the data value from OtaCheckCallback.onSuccess and is shown as "data" in the
 * toast.
 */
class OtaCheckSuccessCoroutine(
    private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    private val data: Int,
) {
    suspend operator fun invoke() {
        syntax.postSideEffect(UiEvent.Toast("ota check success,data:${data}"))
    }
}
