/*
 * Starts a sports session through the shared SportsController instance, passing the stored value
 * and a VirtualHumanCallback tied to the view model.
 */
package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import com.talteno.phone.data.bluetooth.SportsController
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class CheckVirtualHumanCoroutine(
    private val value: String,
    private val model: SettingsViewModel
) {
    /**
     * The Orbit syntax receiver is not used, so this call itself posts no state or side effect.
     */
    suspend operator fun SimpleSyntax<SettingsFragmentState, UiEvent>.invoke(){
        SportsController.instance.startSports(value, VirtualHumanCallback(model))
    }
}
