/*
 * Receives the stopNavigation result as a Callback and applies it through the shared SimpleSyntax:
 * success runs StopSuccessUpdate's reduce, and failure posts StopFailedNotice's toast.
 */
package com.talteno.phone.auto

import androidx.lifecycle.viewModelScope
import com.talteno.phone.data.bluetooth.Callback
import com.talteno.phone.ui.UiEvent
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class StopNaviCallback(private val model:AutoNaviViewModel,private val syntax:SimpleSyntax<AutoNaviState,UiEvent>) : Callback<Int> {

    override fun onSuccess(value: Int) {
        model.logDebug("stopNavigation onSuccess")
        model.launchInScope({ StopSuccessUpdate(syntax).invoke() })
    }

    override fun onFail(code: Int, msg: String?) {
        model.logDebug("stopNavigation onFail code = $code,  msg = $msg")
        // onFail is not a suspend function, so the suspend notice runs in a coroutine launched in
        // viewModelScope.
        model.viewModelScope.launch { StopFailedNotice(syntax).invoke() }
    }
}
