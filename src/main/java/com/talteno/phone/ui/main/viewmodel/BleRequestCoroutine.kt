/*
 * Supplies a suspending extension on the settings Orbit syntax whose body posts no state change or
 * side effect.
 */
package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class BleRequestCoroutine {
    suspend fun SimpleSyntax<SettingsFragmentState, UiEvent>.invoke() {
        // Intentionally does nothing.
    }
}
