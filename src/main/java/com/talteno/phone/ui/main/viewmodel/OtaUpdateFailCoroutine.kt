/*
 * Posts a toast side effect reporting a failed OTA update with its error code and message through
 * the captured Orbit syntax.
 */
package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class OtaUpdateFailCoroutine(
    private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
    private val code: Int,
    private val message: String?,
) {
    suspend operator fun invoke() {
        // A null message is rendered as null, for example "ota update fail,code:5,message:null".
        syntax.postSideEffect(UiEvent.Toast("ota update fail,code:${code},message:${message}"))
    }
}
