/*
 * Turns an OTA update result into UI feedback: each outcome is logged on the view model, then a
 * coroutine posts a matching toast side effect through the captured Orbit syntax.
 */
package com.talteno.phone.ui.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import com.talteno.phone.data.bluetooth.Callback
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class OtaUpdateCallback(
    private val model: SettingsViewModel,
    private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>,
) : Callback<String> {

    override fun onSuccess(data: String) {
        model.logDebug("ota update success,data:${data}")
        // The callback methods are not suspending, so posting goes through a launched coroutine
        // that viewModelScope cancels once the view model is cleared.
        model.viewModelScope.launch {
            OtaUpdateSuccessCoroutine(syntax, data).invoke()
        }
    }

    override fun onFail(code: Int, message: String?) {
        model.logDebug("ota update fail,code:${code},message:${message}")
        model.viewModelScope.launch {
            OtaUpdateFailCoroutine(syntax, code, message).invoke()
        }
    }
}
