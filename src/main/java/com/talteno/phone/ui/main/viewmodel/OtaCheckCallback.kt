/*
 * Turns an OTA check result into UI feedback: each outcome is logged on the view model, then a
 * coroutine posts a matching toast side effect through the captured Orbit syntax.
 */
package com.talteno.phone.ui.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import com.talteno.phone.data.bluetooth.Callback
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class OtaCheckCallback(
    private val model: SettingsViewModel,
    private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
) : Callback<Int> {

    override fun onSuccess(data: Int) {
        model.logDebug("ota check success,data:${data}")
        // The callback methods are not suspending, so the toast runs in a launched coroutine;
        // viewModelScope cancels it once the view model is cleared.
        model.viewModelScope.launch {
            OtaCheckSuccessCoroutine(syntax, data).invoke()
        }
    }

    override fun onFail(code: Int, message: String?) {
        model.logDebug("ota check fail,code:${code},message:${message}")
        model.viewModelScope.launch {
            OtaCheckFailCoroutine(syntax, code, message).invoke()
        }
    }
}
