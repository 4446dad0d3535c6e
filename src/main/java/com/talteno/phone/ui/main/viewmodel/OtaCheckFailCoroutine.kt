/*
 * Posts a toast side effect reporting a failed OTA check with its error code and message through
 * the captured Orbit syntax.
 */
package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class OtaCheckFailCoroutine(
    private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    private val code: Int,
    private val message: String?,
) {
    suspend operator fun invoke() {
        // A null message appears in the toast as the text null, for example "ota check
        // fail,code:3,message:null".
        syntax.postSideEffect(UiEvent.Toast("ota check fail,code:${code},message:${message}"))
    }
}
