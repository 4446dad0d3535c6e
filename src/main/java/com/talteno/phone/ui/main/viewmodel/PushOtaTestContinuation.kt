package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

// Does nothing; kept as an empty test hook.
internal suspend fun SettingsViewModel.pushOtaTestContinuation(syntax: SimpleSyntax<SettingsFragmentState, UiEvent>) {
}
