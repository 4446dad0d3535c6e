/*
 * Turns an OTA install result into a debug log and a toast side effect carrying the same text,
 * posted through the stored Orbit syntax.
 */
package com.talteno.phone.ui.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import com.talteno.phone.data.bluetooth.Callback
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Holds a SimpleSyntax so that results arriving through this callback can still emit side effects.
 */
class OtaInstallCallback(
    private val model: SettingsViewModel,
    private val syntax: SimpleSyntax<SettingsFragmentState, UiEvent>
) : Callback<String> {
    override fun onSuccess(data: String?) {
        model.logDebug("ota install success,data:$data")
        // postSideEffect suspends, so it runs in viewModelScope and is cancelled once the view
        // model is cleared.
        model.viewModelScope.launch {
            syntax.postSideEffect(UiEvent.Toast("ota install success,data:$data"))
        }
    }

    override fun onFail(code: Int, message: String?) {
        model.logDebug("ota install fail,code:$code,message:$message")
        model.viewModelScope.launch {
            syntax.postSideEffect(UiEvent.Toast("ota install fail,code:$code,message:$message"))
        }
    }
}
