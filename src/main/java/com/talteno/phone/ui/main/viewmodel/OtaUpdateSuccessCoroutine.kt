/*
 * Posts a toast side effect reporting a successful OTA update, embedding the string returned by
 * the update callback.
 */
package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class OtaUpdateSuccessCoroutine(
    private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    private val data: String,
) {
    suspend operator fun invoke() {
        syntax.postSideEffect(UiEvent.Toast("ota update success,data:${data}"))
    }
}
